/*
 * Runs a dialog that links a sign-in provider's token to an existing account, moving the user
 * through up to three panels that share one binding: an initial prompt, a two-factor code prompt
 * and a password prompt. onCreateView builds the binding from required child views, reads
 * provider, token and display name from the argument Bundle, fills the formatted texts and shows
 * the initial panel. Step-up results go to onStepUpResult, which opens either the password panel
 * or the two-factor panel, and the two-factor helper's success callback later moves on to the
 * password panel. Link results go to onLinkAccountResult, which reports success or failure and
 * calls Y(false, false) in every branch. Only one panel is visible at a time, and each UI update
 * first checks that binding is non-null, because F clears it.
 */
package com.lannetec.app.fragments.login;

import B4.Analytics;

import F4.DecorViewTask;

import Z5.AnalyticsReporter;
import Z5.AnalyticsTracker;
import Z5.EventKey;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import b4.Logger;

import b6.AppLogger;
import b6.TwoFactorHelper;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.fragments.users.UserProfileSettingsFragment;

import e7.ViewFinder;

import f6.Lazy;
import f6.LazyKt;
import f6.Pair;

import g5.LinkResult;
import g5.StepUpRequirements;

import g6.CollectionsKt;
import g6.MapsKt;

import I5.BannerDismissListener;

import M5.ActionClickListener;

import Y4.ActivityProvider;

import a6.AuthStep;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import l7.Cancelable;

import t6.Intrinsics;

import u5.CurrentUser;

import x5.WorldInfoBinding;

/**
 * Dialog that asks the user to link an existing account to a partner sign-in provider.
 */
public final class LinkAccountFragment extends DialogFragment {

    /**
     * Log tag for every AppLogger call in this class and in the callback classes that read
     * fragment.tag.
     */
    public final String tag = "LinkAccountFragment";

    /**
     * Cancelable handles owned by this fragment; F cancels each non-null entry and then empties
     * the list.
     */
    public final ArrayList pendingCancelables = new ArrayList();

    /**
     * Built on the first getValue by the shared factory in LinkAccountFragment$twoFactorHelpers$2,
     * so a single TwoFactorHelper serves every two-factor prompt of this fragment instance.
     */
    public final Lazy twoFactorHelpers = LazyKt.lazy(LinkAccountFragment$twoFactorHelpers$2.INSTANCE);
    /**
     * Becomes true after the first prompt call on the helper. Later step-up results call clear()
     * instead of prompt(), so the digit fields and callbacks are handed to the helper only once
     * per instance. F does not reset it.
     */
    public boolean twoFactorPromptShown;

    /**
     * Provider name from the argument Bundle. It is required: when it is null, onCreateView logs
     * an error and calls Y(false, false). It also supplies the formatted texts, the log lines, the
     * success toast and the analytics event.
     */
    public String provider;
    /**
     * Token from the argument Bundle, read only when provider is present.
     * LinkAccountFragment$authorize$1 sends it with the step-up token in the link request and does
     * nothing if it is null.
     */
    public String token;

    /**
     * Latest result accepted by onStepUpResult. Its methods decide which panel opens, its ticket
     * goes to the password prompt, and its email and user id go to the two-factor helper.
     */
    public StepUpRequirements stepUpRequirements;

    /**
     * Holds every child view found in onCreateView. It is non-null from a successful build until F
     * runs, and onCreateView returns its root again if it still exists.
     */
    public WorldInfoBinding binding;

    /**
     * Returns the existing root when the binding is already built. Otherwise it inflates the
     * layout, resolves every required child and then sets up the dialog, texts and listeners. It
     * throws NullPointerException naming the first child id it cannot find. When provider or token
     * is absent, it logs an error, calls Y(false, false) and still returns the built root.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("inflater", inflater);

        Logger logger = AppLogger.logger;
        String TAG = this.tag;
        AppLogger.info(TAG, "LinkAccountFragment onCreateView");

        // The reused binding keeps its earlier texts, visibilities and listeners, and the
        // arguments are not read again.
        if (this.binding != null) {
            LinearLayout root = binding.root;
            Intrinsics.checkNotNullExpressionValue("binding.root", root);
            return root;
        }

        // attachToRoot is false, so the inflated view is not added to container here and the
        // returned root is attached by the caller.
        View view = inflater.inflate(2131558512, container, false);
        // i always holds the id being looked up. When a lookup returns null, the nested ifs fall
        // through to the throw at the end with that id still in i. Example: if the first lookup
        // succeeds and the second returns null, i holds the second id and the exception names that
        // resource.
        int i = 2131362205;
        TextView title = (TextView) ViewFinder.findChildViewById(view, 2131362205);
        if (title != null) {
            i = 2131362468;
            ImageButton closeButton = (ImageButton) ViewFinder.findChildViewById(view, 2131362468);
            if (closeButton != null) {
                i = 2131362469;
                TextView greeting = (TextView) ViewFinder.findChildViewById(view, 2131362469);
                if (greeting != null) {
                    i = 2131362470;
                    AppCompatButton linkButton = (AppCompatButton) ViewFinder.findChildViewById(view, 2131362470);
                    if (linkButton != null) {
                        i = 2131362471;
                        TextView infoTextView = (TextView) ViewFinder.findChildViewById(view, 2131362471);
                        if (infoTextView != null) {
                            i = 2131362472;
                            TextView info2TextView = (TextView) ViewFinder.findChildViewById(view, 2131362472);
                            if (info2TextView != null) {
                                i = 2131362473;
                                TextView instructionsTextView = (TextView) ViewFinder.findChildViewById(view, 2131362473);
                                if (instructionsTextView != null) {
                                    i = 2131362474;
                                    TextView errorTextView = (TextView) ViewFinder.findChildViewById(view, 2131362474);
                                    if (errorTextView != null) {
                                        i = 2131362650;
                                        EditText passwordField = (EditText) ViewFinder.findChildViewById(view, 2131362650);
                                        if (passwordField != null) {
                                            i = 2131362652;
                                            // This child must exist, but only its presence is
                                            // checked and it is not stored in the binding.
                                            if ((TextView) ViewFinder.findChildViewById(view, 2131362652) != null) {
                                                i = 2131362887;
                                                LinearLayout passwordLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131362887);
                                                if (passwordLayout != null) {
                                                    i = 2131362889;
                                                    LinearLayout initialPromptLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131362889);
                                                    if (initialPromptLayout != null) {
                                                        i = 2131362891;
                                                        LinearLayout twoFactorPromptLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131362891);
                                                        if (twoFactorPromptLayout != null) {
                                                            i = 2131362998;
                                                            EditText digit1 = (EditText) ViewFinder.findChildViewById(view, 2131362998);
                                                            if (digit1 != null) {
                                                                i = 2131362999;
                                                                EditText digit2 = (EditText) ViewFinder.findChildViewById(view, 2131362999);
                                                                if (digit2 != null) {
                                                                    i = 2131363000;
                                                                    EditText digit3 = (EditText) ViewFinder.findChildViewById(view, 2131363000);
                                                                    if (digit3 != null) {
                                                                        i = 2131363001;
                                                                        EditText digit4 = (EditText) ViewFinder.findChildViewById(view, 2131363001);
                                                                        if (digit4 != null) {
                                                                            i = 2131363002;
                                                                            EditText digit5 = (EditText) ViewFinder.findChildViewById(view, 2131363002);
                                                                            if (digit5 != null) {
                                                                                i = 2131363003;
                                                                                EditText digit6 = (EditText) ViewFinder.findChildViewById(view, 2131363003);
                                                                                if (digit6 != null) {
                                                                                    i = 2131363004;
                                                                                    TextView twoFactorInfo = (TextView) ViewFinder.findChildViewById(view, 2131363004);
                                                                                    if (twoFactorInfo != null) {
                                                                                        i = 2131363005;
                                                                                        AppCompatTextView twoFactorHeader = (AppCompatTextView) ViewFinder.findChildViewById(view, 2131363005);
                                                                                        if (twoFactorHeader != null) {
                                                                                            // The binding is assigned only after every lookup
                                                                                            // has succeeded, so a layout with a missing child
                                                                                            // never leaves a half-filled binding behind.
                                                                                            this.binding = new WorldInfoBinding(
                                                                                                    (LinearLayout) view, title, closeButton, greeting, linkButton,
                                                                                                    infoTextView, info2TextView, instructionsTextView, errorTextView,
                                                                                                    passwordField, passwordLayout, initialPromptLayout,
                                                                                                    twoFactorPromptLayout, digit1, digit2, digit3, digit4, digit5,
                                                                                                    digit6, twoFactorInfo, twoFactorHeader);

                                                                                            this.b0 = false;
                                                                                            // With setCancelable(false), the back key does not
                                                                                            // cancel the dialog held in g0. The only exits shown
                                                                                            // here are the listeners and the Y calls.
                                                                                            Dialog dialog = this.g0;
                                                                                            if (dialog != null) {
                                                                                                dialog.setCancelable(false);
                                                                                            }

                                                                                            Dialog dialog1 = this.g0;
                                                                                            if (dialog1 != null) {
                                                                                                Window window = dialog1.getWindow();
                                                                                                if (window != null) {
                                                                                                    // ColorDrawable(0) is fully transparent, so only the
                                                                                                    // inflated layout's own background is drawn.
                                                                                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                                                                                }
                                                                                            }

                                                                                            // displayName is optional. When it is null or empty,
                                                                                            // both the existing-account text and the
                                                                                            // display-name view are hidden below.
                                                                                            String msgDisplayName = this.f_2 != null
                                                                                                    ? f_2.getString("displayName") : null;
                                                                                            String msgProvider = this.f_2 != null
                                                                                                    ? f_2.getString("provider") : null;
                                                                                            // provider is stored before its null check, so the
                                                                                            // field stays null when it is absent and the token
                                                                                            // is never read.
                                                                                            this.provider = msgProvider;
                                                                                            if (msgProvider != null) {
                                                                                                String msgToken = this.f_2 != null ? f_2.getString("token")
                                                                                                        : null;
                                                                                                this.token = msgToken;
                                                                                                if (msgToken != null) {
                                                                                                    NativeAndroidLayerApplication app =
                                                                                                            NativeAndroidLayerApplication.instance;
                                                                                                    Context context =
                                                                                                            ActivityProvider.getInstance().getContext();

                                                                                                    String providerName;
                                                                                                    String msgProvider1 = this.provider;
                                                                                                    Intrinsics.checkNotNull(msgProvider1);
                                                                                                    Locale locale = Locale.ROOT;
                                                                                                    String providerLower =
                                                                                                            msgProvider1.toLowerCase(locale);
                                                                                                    Intrinsics.checkNotNullExpressionValue("toLowerCase(...)",
                                                                                                            providerLower);
                                                                                                    // Because of the lowercasing, any capitalisation of
                                                                                                    // the literal selects a localized resource string as
                                                                                                    // the display name. Any other provider is shown
                                                                                                    // exactly as passed, so a provider given as "Foo"
                                                                                                    // appears as "Foo" in all three texts.
                                                                                                    if (providerLower.equals("discord")) {
                                                                                                        providerName = context.getString(2131952128);
                                                                                                    } else {
                                                                                                        providerName = this.provider;
                                                                                                    }

                                                                                                    // Each format below is filled by MessageFormat with
                                                                                                    // providerName as its first argument. MessageFormat
                                                                                                    // treats single quotes as escapes, so a literal
                                                                                                    // apostrophe in these resources must be doubled to
                                                                                                    // appear.
                                                                                                    String titleFormat =
                                                                                                            context.getString(2131952131);
                                                                                                    Intrinsics.checkNotNullExpressionValue(
                                                                                                            "context.getString(R.stri\u2026ink_your_partner_account)",
                                                                                                            titleFormat);
                                                                                                    String providerName1;
                                                                                                    WorldInfoBinding binding1 = this.binding;
                                                                                                    Intrinsics.checkNotNull(binding1);
                                                                                                    providerName1 = providerName;
                                                                                                    // The same providerName fills the title, the
                                                                                                    // existing-account text and the instructions, so all
                                                                                                    // three always name the same provider.
                                                                                                    String titleText = MessageFormat.format(titleFormat,
                                                                                                            providerName1);
                                                                                                    binding1.titleText.setText(titleText);

                                                                                                    String existingFormat =
                                                                                                            context.getString(2131952126);
                                                                                                    Intrinsics.checkNotNullExpressionValue(
                                                                                                            "context.getString(R.stri\u2026t_account_already_exists)",
                                                                                                            existingFormat);
                                                                                                    WorldInfoBinding binding2 = this.binding;
                                                                                                    Intrinsics.checkNotNull(binding2);
                                                                                                    String existingText = MessageFormat.format(existingFormat,
                                                                                                            providerName1);
                                                                                                    binding2.existingAccountText.setText(existingText);
                                                                                                    WorldInfoBinding binding3 = this.binding;
                                                                                                    Intrinsics.checkNotNull(binding3);
                                                                                                    // 8 is View.GONE and 0 is View.VISIBLE, so a null or
                                                                                                    // empty display name removes the line from the
                                                                                                    // layout and leaves no blank space.
                                                                                                    int existingVis = (msgDisplayName == null || msgDisplayName.length() == 0) ? 8 : 0;
                                                                                                    binding3.existingAccountText.setVisibility(existingVis);

                                                                                                    WorldInfoBinding binding4 = this.binding;
                                                                                                    Intrinsics.checkNotNull(binding4);
                                                                                                    // setText(null) shows empty text, and the visibility
                                                                                                    // rule below hides the view in that case anyway.
                                                                                                    binding4.displayNameText.setText(msgDisplayName);
                                                                                                    WorldInfoBinding binding5 = this.binding;
                                                                                                    Intrinsics.checkNotNull(binding5);
                                                                                                    int nameVis = (msgDisplayName == null || msgDisplayName.length() == 0) ? 8 : 0;
                                                                                                    binding5.displayNameText.setVisibility(nameVis);

                                                                                                    String linkFormat =
                                                                                                            context.getString(2131952129);
                                                                                                    Intrinsics.checkNotNullExpressionValue(
                                                                                                            "context.getString(R.stri\u2026ant_to_link_your_account)",
                                                                                                            linkFormat);
                                                                                                    WorldInfoBinding binding6 = this.binding;
                                                                                                    Intrinsics.checkNotNull(binding6);
                                                                                                    String linkText = MessageFormat.format(linkFormat,
                                                                                                            providerName1);
                                                                                                    binding6.instructionsText.setText(linkText);

                                                                                                    WorldInfoBinding binding7 = this.binding;
                                                                                                    Intrinsics.checkNotNull(binding7);
                                                                                                    // The same listener class is built with 0 for the
                                                                                                    // close button and with 1 for the secondary action
                                                                                                    // text. Each instance holds this fragment.
                                                                                                    ActionClickListener closeClickListener =
                                                                                                            new ActionClickListener(this, 0);
                                                                                                    ((ImageButton) binding7.closeButton).setOnClickListener(closeClickListener);
                                                                                                    WorldInfoBinding binding8 = this.binding;
                                                                                                    Intrinsics.checkNotNull(binding8);
                                                                                                    ActionClickListener submitClickListener =
                                                                                                            new ActionClickListener(this, 1);
                                                                                                    binding8.secondaryActionText.setOnClickListener(submitClickListener);

                                                                                                    ArrayList pending =
                                                                                                            AnalyticsTracker.pending;
                                                                                                    WorldInfoBinding binding9 = this.binding;
                                                                                                    Intrinsics.checkNotNull(binding9);
                                                                                                    // The forgot-password label is applied through
                                                                                                    // AnalyticsTracker.applyText, which receives the
                                                                                                    // view and the resolved string.
                                                                                                    TextView forgotTextView = binding9.forgotPasswordText;
                                                                                                    String forgotString =
                                                                                                            this.getString(2131952119);
                                                                                                    Intrinsics.checkNotNullExpressionValue(
                                                                                                            "getString(R.string.login_forgot_password)",
                                                                                                            forgotString);
                                                                                                    AnalyticsTracker.applyText(forgotTextView, forgotString);

                                                                                                    AppLogger.info(TAG, "Showing initial prompt");
                                                                                                    // Initial panel: only initialPromptLayout is
                                                                                                    // visible. The password and two-factor layouts start
                                                                                                    // as GONE, and the action button gets its label and
                                                                                                    // an InitialPromptListener.
                                                                                                    if (this.binding != null) {
                                                                                                        WorldInfoBinding promptBinding1 = this.binding;
                                                                                                        Intrinsics.checkNotNull(promptBinding1);
                                                                                                        promptBinding1.initialPromptLayout.setVisibility(0);
                                                                                                        WorldInfoBinding promptBinding2 = this.binding;
                                                                                                        Intrinsics.checkNotNull(promptBinding2);
                                                                                                        promptBinding2.passwordPromptLayout.setVisibility(8);
                                                                                                        WorldInfoBinding promptBinding3 = this.binding;
                                                                                                        Intrinsics.checkNotNull(promptBinding3);
                                                                                                        promptBinding3.twoFactorPromptLayout.setVisibility(8);

                                                                                                        WorldInfoBinding promptBinding4 = this.binding;
                                                                                                        Intrinsics.checkNotNull(promptBinding4);
                                                                                                        // t() may return null. The button label is then null
                                                                                                        // and setText shows it as empty.
                                                                                                        Context context1 = this.t();
                                                                                                        String nextText = context1 != null
                                                                                                                ? context1.getString(2131952130) : null;
                                                                                                        promptBinding4.actionButton.setText(nextText);
                                                                                                        WorldInfoBinding promptBinding5 = this.binding;
                                                                                                        Intrinsics.checkNotNull(promptBinding5);
                                                                                                        InitialPromptListener initialClickListener =
                                                                                                                new InitialPromptListener(this);
                                                                                                        promptBinding5.actionButton.setOnClickListener(initialClickListener);

                                                                                                        // All three controls start enabled on the initial
                                                                                                        // panel.
                                                                                                        enableButtons();
                                                                                                    }

                                                                                                    WorldInfoBinding rootBinding = this.binding;
                                                                                                    Intrinsics.checkNotNull(rootBinding);
                                                                                                    LinearLayout root = rootBinding.root;
                                                                                                    Intrinsics.checkNotNullExpressionValue("binding.root", root);
                                                                                                    return root;
                                                                                                } else {
                                                                                                    // A missing token falls through to Y(false, false)
                                                                                                    // below. The root is still returned because the
                                                                                                    // binding was already built.
                                                                                                    AppLogger.error(TAG,
                                                                                                            "No token provided to LinkAccountFragment", null);
                                                                                                }
                                                                                            } else {
                                                                                                // provider is null here, so the token was never read
                                                                                                // and token is still null.
                                                                                                AppLogger.error(TAG,
                                                                                                        "No provider (e.g. Discord) provided to LinkAccountFragment",
                                                                                                        null);
                                                                                            }

                                                                                            // Reached only when provider or token is missing.
                                                                                            // The dialog still receives a valid root view.
                                                                                            this.Y(false, false);
                                                                                            WorldInfoBinding binding10 = this.binding;
                                                                                            Intrinsics.checkNotNull(binding10);
                                                                                            LinearLayout root = binding10.root;
                                                                                            Intrinsics.checkNotNullExpressionValue("binding.root", root);
                                                                                            return root;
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

        // Reached only when a required child is missing. getResourceName turns the saved id into a
        // readable name for the exception message.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Clears the binding first, so later callbacks see null and skip their UI work. It then
     * cancels every pending Cancelable.
     */
    @Override
    public final void F() {
        super.F();
        Logger logger = AppLogger.logger;
        String TAG = this.tag;
        AppLogger.info(TAG, "LinkAccountFragment onDestroyView");

        // After this line enableButtons, disableButtons, showPasswordPrompt and the two-factor
        // branch of onStepUpResult do nothing to the views, and onCreateView builds a fresh
        // binding if it runs again.
        this.binding = null;

        // Null entries are skipped. clear() afterwards ensures a second call does not cancel the
        // same handles again.
        Iterator iterator = this.pendingCancelables.iterator();
        while (iterator.hasNext()) {
            Cancelable cancelable = (Cancelable) iterator.next();
            if (cancelable != null) {
                cancelable.cancel();
            }
        }

        this.pendingCancelables.clear();
    }

    /**
     * Sizes the dialog window while its decor is hidden, then queues DecorViewTask with code 3 on
     * the decor view.
     */
    @Override
    public final void K() {
        super.K();

        Window window = null;
        Dialog dialog = this.g0;
        if (dialog != null) {
            window = dialog.getWindow();
        }

        if (window != null) {
            // The decor is made invisible before the resize. Nothing in this method makes it
            // visible again.
            window.getDecorView().setVisibility(View.INVISIBLE);
            // -1 is match-parent in both directions, and 8388659 is Gravity.TOP | Gravity.START,
            // so the window fills the screen from the top-start corner.
            window.setLayout(-1, -1);
            window.setGravity(8388659);
        }

        View decor = null;
        dialog = this.g0;
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                decor = dialogWindow.getDecorView();
            }
        }

        if (decor != null) {
            // post queues the task on the decor view's message queue, so it runs after this
            // callback returns rather than inside it.
            decor.post(new DecorViewTask(3, this));
        }
    }

    /**
     * Dispatches a step-up result. Anything that is not a StepUpRequirements, null included, logs
     * an error, shows an error and calls Y(false, false). With no required methods, or with
     * required methods plus a non-empty ticket, it goes straight to the password prompt. Otherwise
     * it shows the two-factor panel. Examples: methods [] with ticket null gives
     * showPasswordPrompt(""), and methods ["totp"] with ticket "" gives the two-factor panel.
     */
    public static final void onStepUpResult(LinkAccountFragment fragment, Object result) {
        String TAG = fragment.tag;
        if (result != null && result instanceof StepUpRequirements) {
            Logger logger = AppLogger.logger;
            AppLogger.info(TAG, "Step-up requirements received: " + result);

            // Stored before branching, so showPasswordPrompt's caller and the two-factor helper
            // read this same object.
            fragment.stepUpRequirements = (StepUpRequirements) result;
            Collection requiredMethods = (Collection) fragment.stepUpRequirements.getMethods();
            // A null or empty method list takes the else branch near the end and goes straight to
            // the password prompt.
            if (requiredMethods != null && !requiredMethods.isEmpty()) {
                StepUpRequirements currentRequirements =
                        fragment.stepUpRequirements;
                String currentTicket =
                        currentRequirements != null ? currentRequirements.getTicket() : null;
                // An empty ticket counts as no ticket and leads to the two-factor panel below.
                if (currentTicket != null) {
                    if (currentTicket.length() != 0) {
                        // A ticket was already issued, so the password prompt can be shown directly
                        AppLogger.info(TAG, "No 2FA required, using provided ticket");
                        String ticket =
                                fragment.stepUpRequirements != null
                                        ? fragment.stepUpRequirements.getTicket() : null;
                        if (ticket == null) {
                            ticket = "";
                        }

                        fragment.showPasswordPrompt(ticket);
                        return;
                    }
                }

                AppLogger.info(TAG, "2FA required");
                AppLogger.info(TAG, "Showing 2FA prompt");
                // When the binding is gone, the result is dropped before the helper or
                // twoFactorPromptShown is touched.
                if (fragment.binding == null) {
                    return;
                }
                WorldInfoBinding binding;
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // Only the two-factor layout stays visible. The initial and password layouts
                // become GONE.
                binding.initialPromptLayout.setVisibility(8);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.passwordPromptLayout.setVisibility(8);
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.twoFactorPromptLayout.setVisibility(0);

                String stepUpPrompt1 = "emailOtp";
                String stepUpPrompt2 = "totp";
                // Only these two method names are recognised. Both scans below ignore any other
                // name in the requirements.
                List stepUpPrompts = CollectionsKt.listOf(new String[]{stepUpPrompt1, stepUpPrompt2});
                StepUpRequirements requirements = fragment.stepUpRequirements;
                boolean usesApp;
                boolean usesEmail;
                boolean found;
                Iterator iterator;
                // usesApp becomes true when any required method equals "totp". Otherwise,
                // including null or empty methods, it ends false at the bottom of the block.
                checkApp:
                {
                    if (requirements != null) {
                        Collection appMethods = requirements.getMethods();
                        if (appMethods != null && !appMethods.isEmpty()) {
                            iterator = appMethods.iterator();

                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = false;
                                    break;
                                }

                                String it = (String) iterator.next();
                                if (stepUpPrompts.contains(it) && Intrinsics.areEqual(it, stepUpPrompt2)) {
                                    found = true;
                                    break;
                                }
                            }

                            if (found) {
                                usesApp = true;
                                break checkApp;
                            }
                        }
                    }

                    usesApp = false;
                }

                requirements = fragment.stepUpRequirements;
                // usesEmail is scanned the same way but looks for "emailOtp", independently of
                // usesApp.
                checkEmail:
                {
                    if (requirements != null) {
                        Collection emailMethods = requirements.getMethods();
                        if (emailMethods != null && !emailMethods.isEmpty()) {
                            iterator = emailMethods.iterator();

                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = false;
                                    break;
                                }

                                String it = (String) iterator.next();
                                if (stepUpPrompts.contains(it) && Intrinsics.areEqual(it, stepUpPrompt1)) {
                                    found = true;
                                    break;
                                }
                            }

                            if (found) {
                                usesEmail = true;
                                break checkEmail;
                            }
                        }
                    }

                    usesEmail = false;
                }

                AuthStep authStep;
                // The app method wins over email, so methods ["emailOtp", "totp"] give
                // STEP_UP_APP. When neither recognised name is present, for example ["sms"], the
                // step is AuthStep.APP.
                if (usesApp) {
                    authStep = AuthStep.STEP_UP_APP;
                } else if (usesEmail) {
                    authStep = AuthStep.STEP_UP_EMAIL;
                } else {
                    authStep = AuthStep.APP;
                }

                String infoText;
                String instructionsText;
                // Header and instructions follow the same flags. When neither flag is set, both
                // texts are left as they were, and a null context from t() leaves them empty.
                if (usesApp) {
                    binding =
                            fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    Context appContext =
                            fragment.t();
                    infoText = appContext != null
                            ? appContext.getString(2131952095) : null;
                    ((AppCompatTextView) binding.twoFactorHeaderText).setText(infoText);
                    binding =
                            fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    appContext = fragment.t();
                    instructionsText = appContext != null
                            ? appContext.getString(2131952093) : null;
                    binding.twoFactorInstructionsText.setText(instructionsText);
                } else if (usesEmail) {
                    binding =
                            fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    Context emailContext =
                            fragment.t();
                    infoText = emailContext != null
                            ? emailContext.getString(2131952097) : null;
                    ((AppCompatTextView) binding.twoFactorHeaderText).setText(infoText);
                    binding =
                            fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    emailContext = fragment.t();
                    instructionsText = emailContext != null
                            ? emailContext.getString(2131952096) : null;
                    binding.twoFactorInstructionsText.setText(instructionsText);
                }

                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // The action button is hidden while the code is entered. Replacing its listener
                // stops the previous panel's listener from firing. showPasswordPrompt later makes
                // the button visible and installs its own listener.
                binding.actionButton.setVisibility(8);

                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                BannerDismissListener dismissListener = new BannerDismissListener(1);
                binding.actionButton.setOnClickListener(dismissListener);

                Lazy helpers;
                // The first call passes the step, the email, the user id, the six digit fields and
                // two callbacks to prompt. Every later call only calls clear() on the same helper.
                if (!fragment.twoFactorPromptShown) {
                    EditText[] digitFields;
                    helpers = fragment.twoFactorHelpers;
                    binding =
                            fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    EditText field1 = (EditText) binding.codeDigit1;
                    binding =
                            fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    EditText field2 = (EditText) binding.codeDigit2;
                    binding =
                            fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    EditText field3 = (EditText) binding.codeDigit3;
                    binding =
                            fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    EditText field4 = (EditText) binding.codeDigit4;
                    binding =
                            fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    EditText field5 = (EditText) binding.codeDigit5;
                    binding =
                            fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // On success LinkAccountFragment$twoFactorPrompt$2 moves on to
                    // showPasswordPrompt. LinkAccountFragment$twoFactorPrompt$3 receives the error
                    // text.
                    digitFields = new EditText[]{field1, field2, field3, field4, field5,
                            (EditText) binding.codeDigit6};
                    ((TwoFactorHelper) helpers.getValue()).prompt(authStep,
                            fragment.stepUpRequirements != null
                                    ? fragment.stepUpRequirements.getEmail() : null,
                            fragment.stepUpRequirements != null
                                    ? fragment.stepUpRequirements.getUserId() : null,
                            digitFields,
                            new LinkAccountFragment$twoFactorPrompt$2(fragment),
                            new LinkAccountFragment$twoFactorPrompt$3(fragment));

                    // The flag is set only after prompt returns, so an exception from prompt
                    // leaves it false.
                    fragment.twoFactorPromptShown = true;
                } else {
                    helpers = fragment.twoFactorHelpers;
                    ((TwoFactorHelper) helpers.getValue()).clear();
                }

                // show() runs on both paths, after either prompt or clear.
                helpers = fragment.twoFactorHelpers;
                ((TwoFactorHelper) helpers.getValue()).show();
                // All three controls are enabled again, although the action button itself stays
                // hidden on this panel.
                fragment.enableButtons();
            } else {
                // Reached when the methods list is null or empty. A missing ticket becomes "", so
                // showPasswordPrompt always receives a non-null token.
                AppLogger.info(TAG, "No 2FA required, using provided ticket");
                StepUpRequirements requirements =
                        fragment.stepUpRequirements;
                String usePromptTicket = requirements != null ? requirements.getTicket() : null;
                if (usePromptTicket == null) {
                    usePromptTicket = "";
                }

                fragment.showPasswordPrompt(usePromptTicket);
            }
        } else {
            // Error branch for any non-StepUpRequirements result, including null.
            Logger logger = AppLogger.logger;
            AppLogger.error(TAG, "Error during step-up authentication: " + result, null);
            AnalyticsTracker.showError(2131951901, 0, 6);
            fragment.Y(false, false);
        }
    }

    /**
     * Treats CurrentUser or LinkResult as success. Any other value, null included, logs an error,
     * shows an error and calls Y(false, false).
     */
    public static final void onLinkAccountResult(LinkAccountFragment fragment, Object result) {
        boolean isCurrentUser = result instanceof CurrentUser;
        boolean linked = isCurrentUser ? true : result instanceof LinkResult;
        Fragment settingsFragment = null;
        String TAG = fragment.tag;
        if (linked) {
            Logger logger = AppLogger.logger;
            // On success it logs the provider, reports an analytics event that carries the
            // provider under EventKey.ACCOUNTTYPE, and shows a toast formatted with the provider
            // name.
            Analytics.logJoined("Successfully linked ", fragment.provider, " to existing account!", TAG);
            AnalyticsReporter.report(
                    81, MapsKt.mapOf(new Pair(EventKey.ACCOUNTTYPE, fragment.provider)), 4);
            Context context = fragment.r();
            String message = MessageFormat.format(context != null ? context.getString(2131952133) : null, fragment.provider);
            ArrayList pending = AnalyticsTracker.pending;
            Intrinsics.checkNotNullExpressionValue("message", message);
            AnalyticsTracker.showToast(0, message);
            // When a user is already logged in, the only follow-up is refreshing the settings
            // screen, found by its fragment tag. If that fragment is absent or of another type,
            // nothing is refreshed.
            if (MainActivity.currentUser != null) {
                AppLogger.info(TAG, "User is already logged in");
                FragmentActivity activity = fragment.r();
                FragmentManager fm;
                if (activity != null) {
                    fm = activity.e();
                } else {
                    fm = null;
                }
                if (fm != null) {
                    settingsFragment = fm.findFragmentByTag("user_profile_settings_fragment");
                }

                if (settingsFragment != null && settingsFragment instanceof UserProfileSettingsFragment) {
                    AppLogger.info(TAG, "Refreshing UserSettingsFragment to show linked account");
                    ((UserProfileSettingsFragment) settingsFragment).refreshLinkedAccounts();
                }
            } else if (isCurrentUser) {
                AppLogger.info(TAG, "User is can be logged in now");
                AnalyticsTracker.reset();
                NativeAndroidLayerApplication app = NativeAndroidLayerApplication.instance;
                MainActivity.mainDispatcher(ActivityProvider.getInstance().getContext(), (CurrentUser) result, 2);
            }
            // Runs on every success path, after the toast and any refresh or handoff.
            fragment.Y(false, false);
        } else {
            Logger logger = AppLogger.logger;
            AppLogger.error(TAG, "Error linking account with " + fragment.provider + ": " + result, null);
            AnalyticsTracker.showError(2131951901, 0, 4);
            fragment.Y(false, false);
        }
    }

    /**
     * Enables the action button, the secondary text and the close button together. It does nothing
     * once F has cleared the binding.
     */
    public final void enableButtons() {
        if (this.binding == null) {
            return;
        }
        this.binding.actionButton.setEnabled(true);
        this.binding.secondaryActionText.setEnabled(true);
        ((ImageButton) this.binding.closeButton).setEnabled(true);
    }

    /**
     * Disables the same three controls. LinkAccountFragment$authorize$1 calls it before the link
     * request, and onLinkAccountResult does not enable them again, since each of its paths ends in
     * Y(false, false).
     */
    public final void disableButtons() {
        if (this.binding == null) {
            return;
        }
        this.binding.actionButton.setEnabled(false);
        this.binding.secondaryActionText.setEnabled(false);
        ((ImageButton) this.binding.closeButton).setEnabled(false);
    }

    /**
     * Switches to the password panel. It hides the other two layouts, shows the action button that
     * the two-factor panel hid, and gives the button a PasswordPromptListener that holds
     * stepUpToken. stepUpToken may be "" when no ticket was supplied. It does nothing when the
     * binding is gone.
     */
    public final void showPasswordPrompt(String stepUpToken) {
        String TAG = this.tag;
        Logger logger = AppLogger.logger;
        AppLogger.info(TAG, "Showing password prompt");
        if (this.binding != null) {
            ((EditText) this.binding.passwordField).setText("");
            this.binding.initialPromptLayout.setVisibility(8);
            this.binding.passwordPromptLayout.setVisibility(0);
            this.binding.twoFactorPromptLayout.setVisibility(8);
            // The button must be made visible here because the two-factor panel sets it to GONE.
            this.binding.actionButton.setVisibility(View.VISIBLE);

            Context t = this.t();
            // A null context from t() leaves the button label empty.
            String linkAccountText = t != null ? t.getString(2131951980) : null;
            this.binding.actionButton.setText(linkAccountText);
            PasswordPromptListener nextClickListener = new PasswordPromptListener(this, stepUpToken);
            // The new listener replaces the one set by the initial or two-factor panel, so only
            // the password step reacts to taps.
            this.binding.actionButton.setOnClickListener(nextClickListener);
            this.enableButtons();
        }
    }
}
