/*
 * Hosts the login flow inside a full-screen layout. onCreateView hides the root fragment's top and
 * bottom navigation, shows a randomly chosen background and records any pending world ID from the
 * arguments. It also wires the close button and places either LoginFragment or LoginSignUpFragment
 * in the content container through the activity's fragment manager. The "worldId" and "login"
 * arguments steer this setup, and the world ID is removed once read. onDestroyView detaches the
 * close listener, drops the binding and cancels pendingJobs.
 */
package com.lannetec.app.fragments.login;

import F4.WorldInstancesBinding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import b4.Logger;

import b6.AppLogger;
import b6.PreferenceStore;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.fragments.LoginFragment;
import com.lannetec.app.fragments.root.RootLayoutFragment;
import com.lannetec.app.util.TopCropImageView;

import E5.ClickListener;

import e7.ViewFinder;

import g6.ListUtils;

import l7.Cancelable;

import t6.Intrinsics;

import W3.DrawableHelper;

import Y4.ActivityProvider;

import v6.RandomGenerator;
import v6.Randoms;

import java.util.ArrayList;
import java.util.Iterator;

public final class LoginFlowContainerFragment extends Fragment {
    public WorldInstancesBinding binding;
    /**
     * Six drawable resource IDs, one of which is picked at random for each newly built view; the
     * list is fixed in the constructor.
     */
    public final ArrayList imageList;
    /**
     * Tag for the log lines written when the view is created and destroyed.
     */
    public final String logTag = "LoginFlowContainerFragment";
    public final ArrayList<Cancelable> pendingJobs = new ArrayList();

    public LoginFlowContainerFragment() {
        this.imageList = ListUtils.toArrayList(new Integer[]{Integer.valueOf(2131230845), Integer.valueOf(2131230846), Integer.valueOf(2131230847), Integer.valueOf(2131230848), Integer.valueOf(2131230849), Integer.valueOf(2131230850)});
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        BackStackRecord backStackRecord;
        FragmentManager fragmentManager;
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);
        Logger logger = AppLogger.logger;
        // Logged on every call, including the early return that reuses an existing view.
        AppLogger.log(this.logTag, "LoginFlowContainerFragment():onCreateView()");
        WorldInstancesBinding worldInstancesBinding = this.binding;
        // A stored binding means the view is still alive, so none of the setup below (navigation,
        // background, world ID, child screen) is repeated.
        if (worldInstancesBinding != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) worldInstancesBinding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", coordinatorLayout);
            return coordinatorLayout;
        }
        View inflate = layoutInflater.inflate(2131558515, viewGroup, false);
        // missingId follows the lookup in progress, so when a required view is absent the
        // exception below names exactly that view; e.g. a missing close button leaves missingId at
        // the close button's ID.
        int missingId = 2131362000;
        ImageView closeButton = (ImageView) ViewFinder.findChildViewById(inflate, 2131362000);
        if (closeButton != null) {
            missingId = 2131362486;
            TopCropImageView backgroundImage = (TopCropImageView) ViewFinder.findChildViewById(inflate, 2131362486);
            if (backgroundImage != null) {
                missingId = 2131362487;
                // This ConstraintLayout is not kept in the binding, but its ID is the container
                // the login screen is placed into further down.
                if ((ConstraintLayout) ViewFinder.findChildViewById(inflate, 2131362487) != null) {
                    missingId = 2131362492;
                    if ((ImageView) ViewFinder.findChildViewById(inflate, 2131362492) != null) {
                        missingId = 2131363113;
                        View childView = ViewFinder.findChildViewById(inflate, 2131363113);
                        if (childView != null) {
                            missingId = 2131363114;
                            View childView2 = ViewFinder.findChildViewById(inflate, 2131363114);
                            if (childView2 != null) {
                                WorldInstancesBinding binding = new WorldInstancesBinding((CoordinatorLayout) inflate, closeButton, backgroundImage, childView, childView2, 10);
                                this.binding = binding;
                                RootLayoutFragment rootFragment = MainActivity.rootFragment;
                                // MainActivity.rootFragment may be null, in which case there is no
                                // navigation to hide and both steps are skipped.
                                if (rootFragment != null) {
                                    rootFragment.setTopNavVisible(false);
                                }
                                RootLayoutFragment rootFragment2 = MainActivity.rootFragment;
                                if (rootFragment2 != null) {
                                    rootFragment2.setBottomNavVisible(false);
                                }
                                // The index is passed straight to get, so it must lie between 0
                                // and 5 for the six-entry list; a draw of 4, for instance, selects
                                // the fifth ID.
                                if (this.binding != null) {
                                    RandomGenerator defaultRandom = Randoms.defaultRandom;
                                    ArrayList arrayList = this.imageList;
                                    int size = arrayList.size();
                                    // getClass() only forces a NullPointerException if
                                    // defaultRandom is null; the number itself comes from
                                    // Randoms.implementation.
                                    defaultRandom.getClass();
                                    Object obj = arrayList.get(Randoms.implementation.nextInt(size));
                                    Intrinsics.checkNotNullExpressionValue("imageList[randomIndex]", obj);
                                    int intValue = ((Number) obj).intValue();
                                    NativeAndroidLayerApplication instance = NativeAndroidLayerApplication.instance;
                                    // The drawable is loaded through the instance from
                                    // ActivityProvider, not through this fragment's own context.
                                    Drawable drawable = DrawableHelper.getDrawable(ActivityProvider.getInstance(), intValue);
                                    WorldInstancesBinding worldInstancesBinding2 = this.binding;
                                    Intrinsics.checkNotNull(worldInstancesBinding2);
                                    ((TopCropImageView) worldInstancesBinding2.backgroundImage).setImageDrawable(drawable);
                                }
                                PreferenceStore preferenceStore = PreferenceStore.instance;
                                Bundle bundle2 = this.mArguments;
                                backStackRecord = null;
                                // With no arguments, or no worldId key, null is stored as the
                                // pending world ID.
                                PreferenceStore.setPendingWorldId(bundle2 != null ? bundle2.getString("worldId") : null);
                                Bundle bundle3 = this.mArguments;
                                if (bundle3 != null) {
                                    // Removing the key means a later onCreateView after the view
                                    // is destroyed stores null instead of the same world ID again.
                                    bundle3.remove("worldId");
                                }
                                WorldInstancesBinding worldInstancesBinding3 = this.binding;
                                Intrinsics.checkNotNull(worldInstancesBinding3);
                                // The listener, built with this fragment, is removed again in
                                // onDestroyView.
                                ClickListener clickListener = new ClickListener(15, this);
                                ((ImageView) worldInstancesBinding3.closeButton).setOnClickListener(clickListener);
                                Bundle bundle4 = this.mArguments;
                                // The login flag selects LoginFragment; when it is false or there
                                // are no arguments, LoginSignUpFragment is used.
                                Fragment loginFragment = (bundle4 != null ? bundle4.getBoolean("login") : false) ? new LoginFragment() : new LoginSignUpFragment();
                                FragmentActivity activity = r();
                                if (activity != null) {
                                    fragmentManager = activity.getSupportFragmentManager();
                                } else {
                                    fragmentManager = null;
                                }
                                // With no activity or no fragment manager, no transaction is
                                // built, both null checks below are skipped, and the view is
                                // returned with an empty container.
                                if (fragmentManager != null) {
                                    backStackRecord = new BackStackRecord(fragmentManager);
                                }
                                // puts the chosen login screen into the content container
                                if (backStackRecord != null) {
                                    backStackRecord.j(2131362487, loginFragment);
                                }
                                if (backStackRecord != null) {
                                    backStackRecord.e(false);
                                }
                                WorldInstancesBinding worldInstancesBinding4 = this.binding;
                                Intrinsics.checkNotNull(worldInstancesBinding4);
                                CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) worldInstancesBinding4.root;
                                Intrinsics.checkNotNullExpressionValue("binding.root", coordinatorLayout2);
                                return coordinatorLayout2;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the stored ID is turned into its resource name for
        // the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Sets the flag the base Fragment.onDestroyView sets, which the fragment framework checks
        // after this callback returns.
        this.mCalled = true;
        Logger logger = AppLogger.logger;
        AppLogger.log(this.logTag, "LoginFlowContainerFragment():onDestroyView()");
        WorldInstancesBinding worldInstancesBinding = this.binding;
        // The click listener is removed before the binding is dropped, because the binding is the
        // only reference to the close button held here; without the binding, the next onCreateView
        // repeats the whole setup.
        if (worldInstancesBinding != null) {
            ((ImageView) worldInstancesBinding.closeButton).setOnClickListener(null);
            this.binding = null;
        }
        ArrayList<Cancelable> arrayList = this.pendingJobs;
        Iterator<Cancelable> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            Cancelable cancelable = iterator.next();
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        // Cleared after cancelling so a later destroy does not cancel the same jobs again.
        arrayList.clear();
    }
}
