/*
 * Adapts one (kind, target) pair to many single-method callback interfaces from camera, player,
 * billing, task and refresh code. Each method casts target to the type it needs, so a mismatched
 * target fails with ClassCastException only when that method runs. CaptureCompleter hands a kind-0
 * instance to U.b_2.a, and h stores the completer it receives on that CaptureCompleter. The
 * billing callback logs each returned purchase, then passes the list, or null on failure, to a
 * PurchaseReconciler.
 */
package app.dispatch;

import T0.j0_2;

import androidx.camera.view.PreviewView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.Logger;
import app.iap.PurchaseReconciler;
import app.init.PlatformHelper;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.Task;
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationDialog;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

public final class CallbackAdapter implements U.b_2.c_2, o.a_2, k5.c_2, M0.i_2, M0.m_2.a_2, PurchasesResponseListener, N0.j_2.b_2,
        SwipeRefreshLayout.f_2, x4.a_2.a_3 {
    /**
     * Read only by h, which tests for 0, and by invoke, which tests for 6; every other method
     * ignores it.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public Object a() {
        return ((w4.c_2) this.target).e();
    }

    @Override
    public void accept(Object value) {
        ((b6.M_2.b_2) this.target).d((Q1.d_2) value);
    }

    @Override
    public Object apply(Object input) {
        Void unused = (Void) input;
        PreviewView.StreamState streamState = PreviewView.StreamState.STREAMING;
        ((androidx.camera.view.a_2) this.target).a(streamState);
        return null;
    }

    @Override
    public void b(long delayMs, M0.w_2 callback) {
        t1.f_2.a(delayMs, callback, ((a2.F_2) this.target).b);
    }

    @Override
    public void g() {
        final UserProfileCustomizationDialog userProfileCustomizationDialog = (UserProfileCustomizationDialog) this.target;
        Intrinsics.checkNotNullParameter(userProfileCustomizationDialog, "this$0");
        userProfileCustomizationDialog.loadOptions();
    }

    @Override
    public Object h(U.b_2.a_2 completer) {
        // Kind 0 puts the completer in a CaptureCompleter's captureCompleter field. Any other kind
        // puts it in field p of a K.s_2.a_2 and labels it by hash code, so a hashCode of 42 gives
        // "SettableFuture hashCode: 42".
        switch (this.kind) {
            case 0: {
                ((CaptureCompleter) this.target).captureCompleter = completer;
                return "CaptureCompleteFuture";
            }
            default: {
                K.s_2.a_2 future = (K.s_2.a_2) this.target;
                future.p = completer;
                return "SettableFuture hashCode: " + future.hashCode();
            }
        }
    }

    @Override
    public void invoke(Object input) {
        // Kind 6 passes the target's l and e fields to the listener given as input as a player
        // state change; every other kind sends the target itself as a video size change.
        switch (this.kind) {
            case 6: {

                final j0_2 playbackInfo = (j0_2) this.target;
                ((K0.x_2.c_2) input).onPlayerStateChanged(playbackInfo.l, playbackInfo.e);
                return;
            }
            default: {
                ((K0.x_2.c_2) input).onVideoSizeChanged((K0.H_2) this.target);
            }
        }
    }

    /**
     * Whatever the task's outcome, the scheduled future is cancelled, and a run already in
     * progress is not interrupted.
     */
    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        final PurchaseReconciler purchaseReconciler = (PurchaseReconciler) this.target;
        Intrinsics.checkNotNullParameter(purchaseReconciler, "$callback");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "purchasesList");
        // Response code 0 is the billing library's OK, and only then is the list read.
        if (billingResult.getResponseCode() == 0) {
            for (final Purchase purchase : (List<Purchase>) list) {
                final List<String> products = purchase.getProducts();
                Intrinsics.checkNotNullExpressionValue(products, "purchase.products");
                final Object p = P9.s_2.P(products);
                final int purchaseState = purchase.getPurchaseState();
                final boolean acknowledged = purchase.isAcknowledged();
                // For product "premium" in state 1, unacknowledged, this builds "Found purchase
                // for premium (state: 1, acknowledged: false)".
                final StringBuilder sb = new StringBuilder("Found purchase for ");
                sb.append(p);
                sb.append(" (state: ");
                sb.append(purchaseState);
                sb.append(", acknowledged: ");
                sb.append(acknowledged);
                sb.append(")");
                Logger.log("IAPManager", sb.toString());
            }
            purchaseReconciler.invoke(list);
        } else {
            PlatformHelper.logError("Failed to get purchases: ", billingResult.getDebugMessage(), "message", "IAPManager", null);
            // On failure the reconciler receives null rather than an empty list, so it can tell a
            // failed query from having no purchases.
            purchaseReconciler.invoke(null);
        }
    }
}
