/*
 * Shows the sign-up choice screen of the login flow: onCreateView inflates a layout, confirms each
 * required child view, wraps them in a SignUpBinding, logs a page-name event, renders the privacy
 * policy HTML with working links, fills the partner login text, attaches click listeners and shows
 * one of two option layouts by experiment variant. The binding is cached so a repeated
 * onCreateView returns the same root, and onDestroyView removes the six listeners set there, drops
 * the binding and cancels pending requests. The static openLoginFragment sets the auth provider
 * and hands a new LoginFragment to a transaction on the main activity's fragment manager.
 */
package com.lannetec.app.ui.sections.loginFlow;

import analytics.AnalyticsKey;
import analytics.Experiments;

import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import application.AppInstance;

import auth.AuthState;

import clicks.ActivityClickListener;
import clicks.LinkClickListener;

import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.LoginFragment;

import databinding.SignUpBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;

import logging.Logger;

import navigation.SignUpClickListener;

import requests.PendingRequest;

import text.HtmlParser;

import tracking.EventTracker;

import viewlookup.ViewLookup;

public final class LoginSignUpFragment extends Fragment {
    /**
     * Non-null between a successful onCreateView and onDestroyView; while set, onCreateView reuses
     * its root.
     */
    public SignUpBinding binding;
    /**
     * Cancelled and emptied in onDestroyView; null entries are skipped.
     */
    public final ArrayList<PendingRequest> requests;
    public final String tag = "LoginSignUpFragment";

    public LoginSignUpFragment() {
        this.requests = new ArrayList<>();
    }

    /**
     * Needs no fragment instance: it sets AuthState's provider first, then uses the main activity
     * held by AppInstance, passing a new LoginFragment with the id 2131362489 that the container
     * fragment also uses for its child screen.
     */
    public static void openLoginFragment() {
        AuthState.setProvider("lannetec");
        FragmentManager supportFragmentManager = AppInstance.get().getMainActivity().getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        transaction.j(2131362489, new LoginFragment());
        transaction.c();
        transaction.e(false);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set below to VISIBLE (0) or GONE (8), always the opposite of the value given to
        // standardOptions.
        int alternateVisibility;
        Logger.log(this.tag, "onCreateView()");
        SignUpBinding currentBinding = this.binding;
        // Returning the cached root skips inflating, re-attaching listeners and sending the
        // page-name event again.
        if (currentBinding != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) currentBinding.root;
            return constraintLayout;
        }
        View viewInflate = inflater.inflate(2131558516, container, false);
        // missingId follows the id being looked up, so a null anywhere in the chain reaches the
        // throw with that id; e.g. with 2131361949 through 2131362031 found and 2131362453
        // missing, the message names the resource of 2131362453.
        int missingId = 2131361949;
        if (((LinearLayout) ViewLookup.findChildViewById(viewInflate, 2131361949)) != null) {
            missingId = 2131361950;
            LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(viewInflate, 2131361950);
            if (linearLayout != null) {
                missingId = 2131361951;
                LinearLayout linearLayout2 = (LinearLayout) ViewLookup.findChildViewById(viewInflate, 2131361951);
                if (linearLayout2 != null) {
                    missingId = 2131362030;
                    AppCompatButton appCompatButton = (AppCompatButton) ViewLookup.findChildViewById(viewInflate, 2131362030);
                    if (appCompatButton != null) {
                        missingId = 2131362031;
                        AppCompatButton appCompatButton2 = (AppCompatButton) ViewLookup.findChildViewById(viewInflate, 2131362031);
                        if (appCompatButton2 != null) {
                            missingId = 2131362453;
                            TextView textView = (TextView) ViewLookup.findChildViewById(viewInflate, 2131362453);
                            if (textView != null) {
                                missingId = 2131362484;
                                AppCompatButton appCompatButton3 = (AppCompatButton) ViewLookup.findChildViewById(viewInflate, 2131362484);
                                if (appCompatButton3 != null) {
                                    missingId = 2131362485;
                                    AppCompatButton appCompatButton4 = (AppCompatButton) ViewLookup.findChildViewById(viewInflate, 2131362485);
                                    if (appCompatButton4 != null) {
                                        missingId = 2131362486;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewLookup.findChildViewById(viewInflate, 2131362486);
                                        if (linearLayout3 != null) {
                                            missingId = 2131362487;
                                            TextView textView2 = (TextView) ViewLookup.findChildViewById(viewInflate, 2131362487);
                                            if (textView2 != null) {
                                                missingId = 2131362490;
                                                LinearLayout linearLayout4 = (LinearLayout) ViewLookup.findChildViewById(viewInflate, 2131362490);
                                                if (linearLayout4 != null) {
                                                    this.binding = new SignUpBinding((ConstraintLayout) viewInflate, linearLayout, linearLayout2, appCompatButton, appCompatButton2, textView, appCompatButton3, appCompatButton4, linearLayout3, textView2, linearLayout4);
                                                    // Filled further down with the single argument for
                                                    // the partner text pattern.
                                                    Object[] formatArgs = new Object[1];
                                                    MainActivity activity = AppInstance.get().getMainActivity();
                                                    EventTracker.track(AnalyticsKey.PAGENAME, "LoginSignUpFragment", 29, 4);
                                                    // Privacy policy text is HTML with clickable links
                                                    TextView privacyPolicyText = this.binding.privacyPolicyText;
                                                    // fromHtml turns the HTML anchors into link spans,
                                                    // and LinkMovementMethod makes those spans react to
                                                    // taps; without it the links would render but not
                                                    // open.
                                                    String privacyPolicyHtml = getString(2131952429);
                                                    // Logged under its own tag with the view's id rather
                                                    // than this fragment's tag.
                                                    Logger.log("TextViewHelpers", "Setting HTML text in TextView: " + privacyPolicyText.getId());
                                                    Spanned spanned = HtmlParser.fromHtml(privacyPolicyHtml, 0);
                                                    privacyPolicyText.setText(spanned);
                                                    privacyPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
                                                    ((LinearLayout) this.binding.linkRow).setOnClickListener(new LinkClickListener(9));
                                                    // MessageFormat replaces {0} in the pattern with the
                                                    // second string, e.g. pattern "A {0}" with argument
                                                    // "B" gives "A B"; a single quote in the pattern
                                                    // starts quoted text, so a literal apostrophe must
                                                    // be doubled.
                                                    String partnerFormat = activity.getString(2131952132);
                                                    formatArgs[0] = activity.getString(2131952128);
                                                    String partnerText = MessageFormat.format(partnerFormat, formatArgs);
                                                    this.binding.partnerLoginText.setText(partnerText);
                                                    ((LinearLayout) this.binding.partnerLoginButton).setOnClickListener(new ActivityClickListener(activity, 4));
                                                    this.binding.linkButton.setOnClickListener(new LinkClickListener(10));
                                                    ((AppCompatButton) this.binding.primaryButton).setOnClickListener(new SignUpClickListener(this, 0));
                                                    // Read once per fresh inflate; a variant change
                                                    // shows only after onDestroyView and a new inflate.
                                                    boolean googleRemoved = Experiments.isVariantActive("mobile-signup-2", "googleremoved");
                                                    this.binding.extraLinkButton.setOnClickListener(new LinkClickListener(11));
                                                    ((AppCompatButton) this.binding.secondaryButton).setOnClickListener(new SignUpClickListener(this, 1));
                                                    // The experiment variant decides which options layout is shown
                                                    this.binding.standardOptions.setVisibility(googleRemoved ? 8 : 0);
                                                    if (googleRemoved) {
                                                        alternateVisibility = 0;
                                                    } else {
                                                        alternateVisibility = 8;
                                                    }
                                                    // Example: googleRemoved true hides standardOptions
                                                    // (8) and shows reducedOptions (0); false does the
                                                    // reverse, so exactly one layout is visible.
                                                    this.binding.reducedOptions.setVisibility(alternateVisibility);
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) this.binding.root;
                                                    return constraintLayout2;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup above ends here; getResourceName turns the id into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Setting mCalled satisfies the fragment manager's check that the superclass callback ran.
        this.mCalled = true;
        Logger.log(this.tag, "onDestroyView()");
        SignUpBinding currentBinding = this.binding;
        // Clears the six listeners set in onCreateView, so the views stop holding this fragment or
        // the activity, then drops the binding so the next onCreateView inflates afresh.
        if (currentBinding != null) {
            ((LinearLayout) currentBinding.linkRow).setOnClickListener(null);
            ((LinearLayout) this.binding.partnerLoginButton).setOnClickListener(null);
            this.binding.linkButton.setOnClickListener(null);
            ((AppCompatButton) this.binding.primaryButton).setOnClickListener(null);
            this.binding.extraLinkButton.setOnClickListener(null);
            ((AppCompatButton) this.binding.secondaryButton).setOnClickListener(null);
            this.binding = null;
        }
        // Null entries are skipped; every other request is cancelled before the list is emptied,
        // so none outlives the view.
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
