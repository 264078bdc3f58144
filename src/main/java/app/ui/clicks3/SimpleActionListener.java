/*
 * Runs a navigation action on click: actionType 0 opens the home screen through the navigator with
 * arguments 3 and false, and any other value does nothing.
 */
package app.ui.clicks3;

import android.view.View;

import navigation.Navigator;

public final class SimpleActionListener implements View.OnClickListener {
    public final int actionType;

    public SimpleActionListener(int actionType) {
        this.actionType = actionType;
    }

    private final void handleClick(View view) {
        // no-op
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                Navigator.INSTANCE.openHome(3, false);
                break;
            }
        }
    }
}
