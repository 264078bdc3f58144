package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.lannetec.app.MainActivity;

import app.iap.IAPManager;

/**
 * One listener for two actions. Type 0 checks the active subscription, and any other type calls
 * onBackPressed() on the activity's back-pressed dispatcher.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;

    public ActivityClickListener(MainActivity mainActivity, int i) {
        this.type = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.type) {
            case 0:
                IAPManager.Companion.checkActiveSubscription(mainActivity);
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "$activity");
                mainActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
