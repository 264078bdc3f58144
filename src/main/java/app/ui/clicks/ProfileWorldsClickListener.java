package app.ui.clicks;

import android.view.View;

import navigation.Navigator;


/**
 * Ignores the clicked view and always calls Navigator.INSTANCE.openHome(3, false).
 */
public final class ProfileWorldsClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Navigator.INSTANCE.openHome(3, false);
    }
}
