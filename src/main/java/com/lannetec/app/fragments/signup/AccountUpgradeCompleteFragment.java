/*
 * Builds a full-screen view with a single button and hides the root layout's top and bottom
 * navigation bars while it is shown. onCreateView inflates the layout once and keeps it in
 * binding, so later calls return the same root view until onDestroyView clears it. onDestroyView
 * detaches the button's click listener, drops the binding and cancels every job held in
 * pendingJobs.
 */
package com.lannetec.app.fragments.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import logging.Logger;

import utils.AppLogger;

import com.lannetec.app.MainActivity;
import com.lannetec.app.fragments.root.RootLayoutFragment;

import views.ViewFinder;

import bindings.BannerBinding;

import java.util.ArrayList;
import java.util.Iterator;

import tasks.Cancelable;

import runtime.Intrinsics;

import listeners.ClickListener;

public final class AccountUpgradeCompleteFragment extends Fragment {
    public final String tag = "AccountUpgradeCompleteFragment";
    /**
     * Holds cancelable jobs tied to the view's lifetime. Null entries are tolerated, and the list
     * is emptied on each onDestroyView.
     */
    public final ArrayList pendingJobs = new ArrayList();
    /**
     * Non-null only between a successful onCreateView and the next onDestroyView. It holds the
     * inflated root and the button.
     */
    public BannerBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);
        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "AccountUpgradeCompleteFragment():onCreateView()");
        // Reuses the existing view while the binding survives, which skips inflation, the
        // navigation changes and listener setup.
        BannerBinding bannerBinding = this.binding;
        if (bannerBinding != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) bannerBinding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", constraintLayout);
            return constraintLayout;
        }
        View inflate = layoutInflater.inflate(2131558451, viewGroup, false);
        // i always holds the ID being checked, so the thrown error names the first missing view.
        // For example, if the view looked up with 2131361929 is absent, the message carries that
        // ID's resource name.
        int i = 2131361911;
        // All seven views must exist even though only the root and the button are kept. Any null
        // lookup falls through to the exception below.
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, 2131361911);
        if (imageView != null) {
            i = 2131361929;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131361929);
            if (textView != null) {
                i = 2131362005;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, 2131362005);
                if (linearLayout != null) {
                    i = 2131362006;
                    LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(inflate, 2131362006);
                    if (linearLayout2 != null) {
                        i = 2131362020;
                        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(inflate, 2131362020);
                        if (appCompatButton != null) {
                            i = 2131362973;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, 2131362973);
                            if (textView2 != null) {
                                i = 2131363126;
                                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, 2131363126);
                                if (imageView2 != null) {
                                    this.binding = new BannerBinding((ConstraintLayout) inflate, 21, appCompatButton);
                                    // rootFragment is static on MainActivity and may be null, in
                                    // which case each navigation change is skipped.
                                    RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
                                    if (rootLayoutFragment != null) {
                                        rootLayoutFragment.setTopNavVisible(false);
                                    }
                                    RootLayoutFragment rootLayoutFragment2 = MainActivity.rootFragment;
                                    if (rootLayoutFragment2 != null) {
                                        rootLayoutFragment2.setBottomNavVisible(false);
                                    }
                                    // The click listener is attached only on a fresh inflation;
                                    // the reuse path above keeps the earlier listener.
                                    BannerBinding bannerBinding2 = this.binding;
                                    Intrinsics.checkNotNull(bannerBinding2);
                                    ((AppCompatButton) bannerBinding2.child).setOnClickListener(new ClickListener(20, this));
                                    BannerBinding bannerBinding3 = this.binding;
                                    Intrinsics.checkNotNull(bannerBinding3);
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) bannerBinding3.root;
                                    Intrinsics.checkNotNullExpressionValue("binding.root", constraintLayout2);
                                    return constraintLayout2;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName can itself throw
        // Resources.NotFoundException if the ID is unknown to the resources.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Sets the fragment framework's super-call flag directly; the framework checks this flag
        // after onDestroyView returns.
        this.mCalled = true;
        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "AccountUpgradeCompleteFragment():cleanUp()");
        BannerBinding bannerBinding = this.binding;
        // Removing the listener drops the button's reference to this fragment. Nulling the binding
        // forces the next onCreateView to inflate anew.
        if (bannerBinding != null) {
            ((AppCompatButton) bannerBinding.child).setOnClickListener(null);
            this.binding = null;
        }
        // Cancels every non-null job, then clears the list so a later destroy does not cancel them
        // twice.
        ArrayList arrayList = this.pendingJobs;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Cancelable cancelable = (Cancelable) it.next();
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        arrayList.clear();
    }
}
