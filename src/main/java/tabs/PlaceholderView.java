/*
 * A plain View that only adds the context-only constructor.
 */
package tabs;

import android.content.Context;
import android.view.View;

public final class PlaceholderView extends View {

    public PlaceholderView(Context context) {
        super(context);
    }
}
