/*
 * Hosts the login flow: it inflates a layout, checks that each required child view exists, wraps
 * them in a ContainerBinding, hides the root layout's navigation and toolbar, shows a randomly
 * chosen background image, and hands LoginFragment or LoginSignUpFragment to a transaction for the
 * view id 2131362489. The binding is cached across onCreateView calls and cleared only in
 * onDestroyView, which also detaches the image button listener and cancels each non-null
 * PendingRequest in requests. Arguments feed the flow: a "worldId" string is saved to
 * PreferenceStore and removed, and a "login" boolean picks the child screen.
 */
package com.lannetec.app.ui.sections.loginFlow;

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

import application.AppInstance;

import bindings.ContainerBinding;

import collections.Lists;

import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.customViews.TopCropImageView;
import com.lannetec.app.ui.sections.LoginFragment;
import com.lannetec.app.ui.sections.root.RootLayoutFragment;

import drawables.DrawableLoader;

import handlers.ContainerClickListener;

import java.util.ArrayList;
import java.util.Iterator;

import logging.Logger;

import preferences.PreferenceStore;

import randomness.RandomSource;

import requests.PendingRequest;

import viewlookup.ViewLookup;

public final class LoginFlowContainerFragment extends Fragment {
    /**
     * Holds the inflated views while a view exists; non-null means onCreateView returns the cached
     * root instead of inflating again, and onDestroyView sets it back to null.
     */
    public ContainerBinding binding;
    /**
     * Cancelled and emptied in onDestroyView; null entries are tolerated and skipped.
     */
    public final ArrayList<PendingRequest> requests;
    /**
     * Six candidate background entries, each usable as the argument to DrawableLoader.getDrawable;
     * one is drawn at random per fresh inflate.
     */
    public final ArrayList<Integer> imageList;
    public final String tag = "LoginFlowContainerFragment";

    public LoginFlowContainerFragment() {
        ArrayList<PendingRequest> arrayList = new ArrayList<>();
        this.requests = arrayList;
        this.imageList = Lists.arrayListOf(new Integer[]{2131230845, 2131230846, 2131230847, 2131230848, 2131230849, 2131230850});
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.log(this.tag, "onCreateView()");
        ContainerBinding currentBinding = this.binding;
        // A cached binding short-circuits the whole setup, so arguments are not read again and no
        // new child transaction is built.
        if (currentBinding != null) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) currentBinding.root;
            return coordinatorLayout;
        }
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View inflate = inflater.inflate(2131558515, container, false);
        // missingId always holds the id checked next, so whichever lookup returns null leaves its
        // id for the exception at the end; e.g. if 2131362002 is found but 2131362488 is not, the
        // message names the resource of 2131362488.
        int missingId = 2131362002;
        ImageView imageView = (ImageView) ViewLookup.findChildViewById(inflate, 2131362002);
        if (imageView != null) {
            missingId = 2131362488;
            TopCropImageView topCropImageView = (TopCropImageView) ViewLookup.findChildViewById(inflate, 2131362488);
            if (topCropImageView != null) {
                missingId = 2131362489;
                if ((ConstraintLayout) ViewLookup.findChildViewById(inflate, 2131362489) != null) {
                    missingId = 2131362494;
                    if ((ImageView) ViewLookup.findChildViewById(inflate, 2131362494) != null) {
                        missingId = 2131363115;
                        View contentView = ViewLookup.findChildViewById(inflate, 2131363115);
                        if (contentView != null) {
                            missingId = 2131363116;
                            View helperView = ViewLookup.findChildViewById(inflate, 2131363116);
                            if (helperView != null) {
                                this.binding = new ContainerBinding((CoordinatorLayout) inflate, imageView, topCropImageView, contentView, helperView, 6);
                                // MainActivity's static root fragment may not be set, so each hide
                                // call is guarded; the flow screens appear without navigation or
                                // toolbar.
                                RootLayoutFragment rootLayoutFragment = MainActivity.rootLayoutFragment;
                                if (rootLayoutFragment != null) {
                                    rootLayoutFragment.setNavigationVisible(false);
                                }
                                RootLayoutFragment rootLayoutFragment2 = MainActivity.rootLayoutFragment;
                                if (rootLayoutFragment2 != null) {
                                    rootLayoutFragment2.setToolbarVisible(false);
                                }
                                // Pick a random background image
                                if (this.binding != null) {
                                    // nextInt(size) gives 0 to 5 for six entries, e.g. 3 selects
                                    // the fourth entry, so each fresh inflate can show a different
                                    // background.
                                    Object obj = this.imageList.get(RandomSource.defaultRandom.nextInt(this.imageList.size()));
                                    int imageRes = ((Number) obj).intValue();
                                    Drawable drawable = DrawableLoader.getDrawable(AppInstance.get(), imageRes);
                                    ContainerBinding imageBinding = this.binding;
                                    ((TopCropImageView) imageBinding.backgroundImage).setImageDrawable(drawable);
                                }
                                // Hand the world id over once, then drop it from the arguments
                                Bundle arguments = this.mArguments;
                                // The id is stored only when the key is present. The key is
                                // removed below, so a later onCreateView with the same arguments
                                // keeps the stored id.
                                if (arguments != null && arguments.containsKey("worldId")) {
                                    PreferenceStore.setWorldId(arguments.getString("worldId"));
                                }
                                Bundle bundle = this.mArguments;
                                if (bundle != null) {
                                    bundle.remove("worldId");
                                }
                                // The listener is given this fragment; onDestroyView sets the
                                // button's listener to null so the button no longer holds the
                                // fragment once the view is gone.
                                ContainerBinding clickBinding = this.binding;
                                ((ImageView) clickBinding.imageButton).setOnClickListener(new ContainerClickListener(1, this));
                                Bundle bundle2 = this.mArguments;
                                // Missing arguments or a missing "login" key give false, e.g. no
                                // arguments leads to LoginSignUpFragment, while true leads to
                                // LoginFragment.
                                boolean showLogin = bundle2 != null ? bundle2.getBoolean("login") : false;
                                FragmentActivity activity = getActivity();
                                FragmentManager supportFragmentManager = activity != null ? activity.getSupportFragmentManager() : null;
                                // With no activity, or when the activity manager restores the
                                // placed screen itself, there is no transaction, so no child
                                // fragment is placed, but the view is still returned.
                                BackStackRecord transaction = supportFragmentManager != null && savedInstanceState == null ? new BackStackRecord(supportFragmentManager) : null;
                                Fragment nextFragment = showLogin ? new LoginFragment() : new LoginSignUpFragment();
                                if (transaction != null) {
                                    // The id is the ConstraintLayout checked above, the same id
                                    // LoginSignUpFragment.openLoginFragment passes with its
                                    // LoginFragment.
                                    transaction.j(2131362489, nextFragment);
                                }
                                if (transaction != null) {
                                    transaction.e(false);
                                }
                                ContainerBinding rootBinding = this.binding;
                                CoordinatorLayout coordinatorLayout2 = (CoordinatorLayout) rootBinding.root;
                                return coordinatorLayout2;
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; getResourceName turns missingId into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        this.mCalled = true;
        Logger.log(this.tag, "onDestroyView()");
        ContainerBinding currentBinding = this.binding;
        if (currentBinding != null) {
            ((ImageView) currentBinding.imageButton).setOnClickListener(null);
            this.binding = null;
        }
        // Every non-null request is cancelled before the list is cleared, so none outlives the
        // view and a later onCreateView starts with an empty list.
        Iterator<PendingRequest> it = this.requests.iterator();
        while (it.hasNext()) {
            PendingRequest next = it.next();
            if (next != null) {
                next.cancel();
            }
        }
        this.requests.clear();
    }
}
