/*
 * Adapts ViewTagCompat's tag handling to Boolean values. Reads and writes go through
 * ViewTagCompat.Api, and change detection treats null as false.
 */
package app.ui.viewtag;

import android.view.View;

public final class BooleanViewTagHandler extends ViewTagCompat.ViewTagHandler {
    @Override // app.ui.viewtag.ViewTagCompat.ViewTagHandler
    public final Object getValue(View view) {
        return ViewTagCompat.Api.getTagValue(view);
    }

    @Override // app.ui.viewtag.ViewTagCompat.ViewTagHandler
    public final void setValue(View view, Object obj) {
        ViewTagCompat.Api.setTagValue(view, (Boolean) obj);
    }

    @Override // app.ui.viewtag.ViewTagCompat.ViewTagHandler
    public final boolean areValuesDifferent(Object obj, Object obj2) {
        // Both inputs are collapsed to plain true or false, with null counting as false. So null
        // versus FALSE reports no change, while null versus TRUE reports one.
        Boolean bool;
        Boolean bool2 = (Boolean) obj;
        Boolean bool3 = (Boolean) obj2;
        if (bool2 == null || !bool2.booleanValue()) {
            bool = Boolean.FALSE;
        } else {
            bool = Boolean.TRUE;
        }
        boolean z = true;
        if (bool3 == null || !bool3.booleanValue()) {
            z = false;
        }
        return !bool.equals(Boolean.valueOf(z));
    }

    /**
     * The four arguments are passed to ViewTagHandler unchanged.
     */
    public BooleanViewTagHandler(int i, Class booleanType, int i2, int i3) {
        super(i, booleanType, i2, i3);
    }
}
