/*
 * Implements several listener interfaces in one object, and each callback casts target to the type
 * it needs before acting on it. Only g() and h() read action. g() refreshes either a home feed or
 * a group list. h() stores a completer in either a deferrable surface or a session and returns a
 * descriptive label. The other methods ignore action, so one instance can serve any of them as
 * long as target has the matching type.
 */
package app.callbacks2;

import C.J_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.GroupListBinding;

import kotlin.jvm.internal.Intrinsics;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.android.material.tabs.TabLayout;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.home.feed.HomeFeedFragment;
import com.lannetec.app.ui.sections.search.groups.GroupListFragment;

import io.sentry.SentryOptions;

/**
 * Callback object implementing several listener interfaces; {@code action} picks the
 * behaviour where one method serves more than one use.
 */
public final class MultiCallbackDispatcher implements U.b_2.c_2, SwipeRefreshLayout.f_2, F.a_2, c.b_2, r0.d_2,
        com.google.android.material.tabs.c_2.b_2, N0.j_2.b_2, io.sentry.util.d_2.a_2, J_2.a_2 {

    /**
     * Read only by g() and h(). In g(), 1 selects the home-feed refresh; in h(), 0 selects the
     * surface completer. Any other value takes the remaining branch.
     */
    public final int action;
    public final Object target;

    public MultiCallbackDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public f6.b_2 apply(Object obj) {
        // The Void argument is ignored, and the result is always t.j from the target.
        Void it = (Void) obj;
        z.t_2 t = (z.t_2) target;
        return t.j;
    }

    @Override
    public void b(long j, M0.w_2 netType) {
        t1.f_2.b(j, netType, ((a2.K_2) target).b);
    }

    @Override
    public Object d() {
        return SentryOptions.d((SentryOptions) target);
    }

    @Override
    public void e(J_2 image) {
        androidx.camera.core.e_2 t = (androidx.camera.core.e_2) target;
        // c is raised under the t.a lock before j(image) runs, so the count already includes this
        // image when j is called.
        synchronized (t.a) { t.c++; }
        t.j(image);
    }

    @Override
    public void f(com.google.android.material.tabs.TabLayout.f_2 tab, int position) {
        Context t = (MainActivity) target;
        String str;
        // Positions 0 to 3 map to four string resources. Any other position throws, so a pager
        // with more than four pages fails here.
        switch (position) {
            case 0:
                str = t.getString(2131952378);
                break;
            case 1:
                str = t.getString(2131952376);
                break;
            case 2:
                str = t.getString(2131951958);
                break;
            case 3:
                str = t.getString(2131951993);
                break;
            default:
                throw new IllegalArgumentException("Invalid Notifications View Pager Position");
        }
        tab.a(str);
    }

    @Override
    public void g() {
        Object t = target;
        switch (action) {
            case 1:
                HomeFeedFragment fragment = (HomeFeedFragment) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.loadFeed();
                break;
            default:
                GroupListFragment groupList = (GroupListFragment) t;
                // While a load is in progress, a pull only stops the refresh spinner, so a second
                // load is not started. Otherwise groups reload for the current query, with 1 as
                // the third argument.
                if (!groupList.isLoading) {
                    GroupListFragment.loadGroups(groupList, groupList.query, 1);
                } else {
                    GroupListBinding binding = groupList.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                break;
        }
    }

    @Override
    public Object h(U.b_2.a_2 completer) {
        int kind = action;
        Object t = target;
        switch (kind) {
            case 0:
                DeferrableSurface surface = (DeferrableSurface) t;
                synchronized (surface.a) { surface.f = completer; }
                return "DeferrableSurface-close(" + surface + ")";
            default:
                s.M_2 session = (s.M_2) t;
                synchronized (session.a) {
                    // i3.e_2.k receives the message and whether n is still null, before n is
                    // replaced.
                    i3.e_2.k("Release completer expected to be null", session.n == null);
                    session.n = completer;
                    return "Release[session=" + session + "]";
                }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        c.a_2 result = (c.a_2) obj;
        N3.r_2 t = (N3.r_2) target;
        Intrinsics.checkNotNullParameter(t, "this$0");
        int resultCode = result.a;
        CropImageActivity cropImageActivity = (CropImageActivity) t.a.a;
        // -1 is Activity.RESULT_OK. Any other result code goes straight to o().
        if (resultCode == -1) {
            Intent intent = result.b;
            Uri uri;
            // The returned intent's data is preferred. t.d is used when the intent or its data is
            // null, and o() runs when neither gives a URI.
            if (intent == null || (uri = intent.getData()) == null) {
                uri = t.d;
            }
            if (uri == null) {
                cropImageActivity.o();
                return;
            } else {
                // h is set before loading begins, and loading into the crop view is skipped if
                // that view is null.
                cropImageActivity.h = uri;
                CropImageView cropImageView = cropImageActivity.j;
                if (cropImageView != null) { cropImageView.setImageUriAsync(uri); }
            }
        } else { cropImageActivity.o(); }
    }
}
