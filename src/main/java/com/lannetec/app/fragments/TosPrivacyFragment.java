/*
 * Shows the terms and privacy consent screen. onCreateView inflates the layout once per binding
 * and hides the top and bottom navigation when ActivityProvider asks for it. It renders the terms
 * string as HTML with clickable links and wires the agree checkbox, the accept button and the
 * decline button. Accepting leads through TosAcceptCallback and TosUpdateCallback, and finally to
 * updateCallback. onDestroyView unhooks the buttons, drops the binding and cancels pending calls.
 */
package com.lannetec.app.fragments;

import bindings.WorldInstancesBinding;

import activity.ActivityProvider;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import logs.Logger;

import logging.AppLogger;

import banners.BannerDismissListener;

import calls.Cancelable;

import com.lannetec.app.MainActivity;
import com.lannetec.app.fragments.root.RootLayoutFragment;

import views.ViewFinder;

import java.util.ArrayList;

import t6.i_2;
import t6.j_2;

import toggles.CheckedListener;

import model.CurrentUser;

public final class TosPrivacyFragment extends Fragment {
    public final String tag = "TosPrivacyFragment";

    /**
     * Non-null only while the view exists; set in onCreateView and cleared in onDestroyView.
     */
    public WorldInstancesBinding binding;
    public final ArrayList pendingCalls = new ArrayList();

    /**
     * Run by TosUpdateCallback once the current user has been reloaded; the default UpdateCallback
     * does nothing. Any replacement must implement a_2, because it is cast to that type there.
     */
    public j_2 updateCallback = UpdateCallback.instance;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        i_2.e("inflater", layoutInflater);

        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "TosPrivacyFragment():onCreateView()");

        if (this.binding != null) {
            WorldInstancesBinding worldInstancesBinding = this.binding;

            ConstraintLayout constraintLayout = (ConstraintLayout) worldInstancesBinding.root;
            i_2.d("binding.root", constraintLayout);
            return constraintLayout;
        } else {
            View inflate = layoutInflater.inflate(2131558539, viewGroup, false);

            // Holds the id of the view being looked up, for the error message if it is missing
            int id = 2131362375;

            // The image view is only checked for presence; it is not kept in the binding.
            if ((ImageView) ViewFinder.findChildViewById(inflate, 2131362375) != null) {
                id = 2131362932;
                TextView textView1 = (TextView) ViewFinder.findChildViewById(inflate, 2131362932);
                if (textView1 != null) {
                    id = 2131362984;
                    AppCompatButton appCompatButton1 = (AppCompatButton) ViewFinder.findChildViewById(inflate, 2131362984);
                    if (appCompatButton1 != null) {
                        id = 2131362985;
                        AppCompatButton appCompatButton2 = (AppCompatButton) ViewFinder.findChildViewById(inflate, 2131362985);
                        if (appCompatButton2 != null) {
                            id = 2131362986;
                            CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(inflate, 2131362986);
                            if (checkBox != null) {
                                id = 2131362987;
                                TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, 2131362987);
                                if (textView2 != null) {
                                    this.binding = new WorldInstancesBinding((ConstraintLayout) inflate, appCompatButton1, appCompatButton2, checkBox, textView2, 11);

                                    CurrentUser currentUser = MainActivity.currentUser;

                                    // Each navigation bar is hidden separately, and each time only
                                    // if MainActivity.rootFragment is set.
                                    if (ActivityProvider.shouldHideNavigation()) {
                                        RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
                                        if (rootLayoutFragment != null) {
                                            rootLayoutFragment.setTopNavVisible(false);
                                        }

                                        rootLayoutFragment = MainActivity.rootFragment;
                                        if (rootLayoutFragment != null) {
                                            rootLayoutFragment.setBottomNavVisible(false);
                                        }
                                    }

                                    WorldInstancesBinding worldInstancesBinding2 = this.binding;
                                    i_2.b(worldInstancesBinding2);

                                    String str = getString(2131951988);
                                    // Html.fromHtml turns the markup in the string into styled
                                    // spans, including link spans.
                                    Spanned spanned = Html.fromHtml(str);

                                    TextView textView3 = (TextView) worldInstancesBinding2.termsText;
                                    textView3.setText(spanned);

                                    worldInstancesBinding2 = this.binding;
                                    i_2.b(worldInstancesBinding2);

                                    TextView textView4 = (TextView) worldInstancesBinding2.termsText;
                                    MovementMethod movementMethod = LinkMovementMethod.getInstance();
                                    // LinkMovementMethod makes the link spans in the terms text
                                    // respond to taps.
                                    textView4.setMovementMethod(movementMethod);

                                    worldInstancesBinding2 = this.binding;
                                    i_2.b(worldInstancesBinding2);

                                    // CheckedListener variant 1 handles changes to the agree
                                    // checkbox.
                                    CheckedListener checkedListener2 = new CheckedListener(1, this);

                                    CheckBox checkBox2 = (CheckBox) worldInstancesBinding2.agreeCheckBox;
                                    checkBox2.setOnCheckedChangeListener(checkedListener2);

                                    worldInstancesBinding2 = this.binding;
                                    i_2.b(worldInstancesBinding2);

                                    // AcceptClickListener variant 1 on the accept button;
                                    // BannerDismissListener variant 12 on the decline button
                                    // below.
                                    AcceptClickListener acceptClickListener = new AcceptClickListener(1, this);

                                    AppCompatButton button2 = (AppCompatButton) worldInstancesBinding2.acceptButton;
                                    button2.setOnClickListener(acceptClickListener);

                                    worldInstancesBinding2 = this.binding;
                                    i_2.b(worldInstancesBinding2);

                                    BannerDismissListener bannerDismissListener = new BannerDismissListener(12);
                                    AppCompatButton button1 = (AppCompatButton) worldInstancesBinding2.declineButton;

                                    button1.setOnClickListener(bannerDismissListener);

                                    WorldInstancesBinding worldInstancesBinding3 = this.binding;
                                    i_2.b(worldInstancesBinding3);
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) worldInstancesBinding3.root;
                                    i_2.d("binding.root", constraintLayout2);
                                    return constraintLayout2;
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        this.F = true;

        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "TosPrivacyFragment():onDestroyView()");

        if (this.binding != null) {
            WorldInstancesBinding worldInstancesBinding = this.binding;
            ((AppCompatButton) worldInstancesBinding.acceptButton).setOnClickListener(null);

            worldInstancesBinding = this.binding;
            i_2.b(worldInstancesBinding);
            ((AppCompatButton) worldInstancesBinding.declineButton).setOnClickListener(null);

            this.binding = null;
        }

        for (Cancelable cancelable : (ArrayList<Cancelable>) this.pendingCalls) {
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        this.pendingCalls.clear();
    }
}
