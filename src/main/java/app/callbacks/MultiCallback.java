/*
 * Implements several unrelated callback interfaces on one class, so that one object can be handed
 * to swipe refresh, billing purchase queries, camera image readers and other listener APIs. Each
 * instance holds a kind and a target. The callback method that is called decides how target is
 * cast, and only h() also looks at kind. Pairing a callback with a target other than the type that
 * method casts to fails with ClassCastException.
 */
package app.callbacks;

import B.C_2;

import C.J_2;

import android.hardware.camera2.CameraCharacteristics;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.lannetec.app.ui.sections.groupDetails.instances.GroupInstancesFragment;

import io.sentry.X_2;
import io.sentry.Y_2;

import java.util.List;

import s.s0_2;

import t.j_2;

import w.c_2;

import x6.d_2;
import x6.p_2;
import x6.q_2;

import z.M_2;

import app.files.Logger;
import app.iap.SubscriptionMatchLambda;
import app.init.PlatformHelper;
import subscription.ApiClient;

public final class MultiCallback implements SwipeRefreshLayout.OnRefreshListener, U.b_2.c_2, d_2, PurchasesResponseListener, X_2.b_2, c_2, J_2.a_2, x4.a_2.a_3 {

    /**
     * Read only by h(), where 1 selects the request branch and every other value selects the
     * texture-view branch.
     */
    public final int kind;
    /**
     * Each callback method casts this to the one type it expects, and none checks the type first.
     */
    public final Object target;

    public MultiCallback(int callbackType, Object target) {
        this.kind = callbackType;
        this.target = target;
    }

    @Override
    public Object a() {
        return ((w4.d_2) this.target).i();
    }

    @Override
    public Object b(q_2 task) {
        // Hands the task and the target to the registrar's static handler and returns its result.
        return FirebaseMessagingRegistrar.a((p_2) this.target, task);
    }

    @Override
    public Object c() {
        return ((Y_2) this.target).a.e0();
    }

    @Override
    public void e(J_2 reader) {
        s0_2 zslControl = (s0_2) this.target;
        zslControl.getClass();
        // A failure to acquire an image is logged and swallowed, so this callback does not throw
        // IllegalStateException to the reader, and a null image is skipped.
        try {
            androidx.camera.core.d_2 image = reader.a();
            if (image != null) {
                zslControl.b.b(image);
            }
        } catch (IllegalStateException e) {
            M_2.b("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
        }
    }

    @Override
    public void onRefresh() {
        GroupInstancesFragment.Companion companion = GroupInstancesFragment.Companion;
        GroupInstancesFragment fragment = (GroupInstancesFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Pull-to-refresh reloads the group's instance list.
        fragment.loadGroupInstances();
    }

    @Override
    public Object get() {
        CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
        return ((j_2) this.target).a(key);
    }

    @Override
    public Object h(U.b_2.a_2 completer) {
        switch (this.kind) {
            case 1: {
                C_2 request = (C_2) this.target;
                // Stores the completer in the request's field f for later completion and returns a
                // fixed name string.
                request.f = completer;
                return "RequestCompleteFuture";
            }
            default: {
                O.q_2 textureView = (O.q_2) this.target;
                // Any kind other than 1 puts the completer into the target's k holder instead.
                textureView.k.set(completer);
                return "textureViewImpl_waitForNextFrame";
            }
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List list) {
        PurchaseListener2 listener = (PurchaseListener2) this.target;
        Intrinsics.checkNotNullParameter(result, "billingResult");
        Intrinsics.checkNotNullParameter(list, "purchasesList");
        // Response code 0 is the billing library's OK; any other code reports null to the
        // listener, which is distinct from the false meaning no active subscription.
        if (result.getResponseCode() == 0) {
            if (!list.isEmpty()) {
                // Each purchase is handled on its own: one that is purchased (state 1) and
                // acknowledged starts a server match request, and any other reports false, so a
                // list of several purchases can call the listener several times.
                for (Purchase purchase : (List<Purchase>) list) {
                    if (purchase.getPurchaseState() == 1 && purchase.isAcknowledged()) {
                        // Only the first product of the purchase is logged.
                        Object subscription = purchase.getProducts().get(0);
                        String purchaseToken = purchase.getPurchaseToken();
                        Logger.log("IAPManager", "User has an active subscription to " + subscription + " with purchase token: " + purchaseToken);
                        ApiClient.shared.request(new SubscriptionMatchLambda(listener, purchase));
                    } else {
                        Logger.log("IAPManager", "User does not have an active subscription");
                        listener.invoke(false);
                    }
                }
            } else {
                Logger.log("IAPManager", "User has no active subscriptions");
                listener.invoke(false);
            }
        } else {
            String debugMessage = result.getDebugMessage();
            PlatformHelper.logError("Failed to get purchases: ", debugMessage, "message", "IAPManager", null);
            listener.invoke(null);
        }
    }
}
