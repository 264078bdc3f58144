/*
 * Signup screen that waits until the new user's email is verified. onCreateView inflates the
 * layout and reads userId, email and password from the fragment arguments. It then hides the
 * toolbar and navigation bar, wires the resend and continue buttons with continue disabled, and
 * starts a Timer whose task polls verification every five seconds. When a check succeeds,
 * showVerifiedUi swaps the texts, hides the resend views and enables continue. F, which logs
 * onDestroyView(), drops the binding, detaches the listeners and cancels the pending calls and the
 * timer; G cancels the timer too.
 */
package com.lannetec.app.ui.sections.signupFlow;

import listeners.ResendClickListener;

import logging.Logger;

import formatting.LogFormatter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.crypto.tink.internal.r_2;
import com.lannetec.app.MainActivity;
import com.lannetec.app.ui.sections.root.RootLayoutFragment;

import h4.u0_2;

import tasks.Cancellable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Timer;

import p7.i_2;

import preferences.PreferenceStore;

public final class SignUpVerifyFragment extends Fragment {

    /**
     * These are filled from the fragment arguments in onCreateView, and polling starts only when
     * all three are present.
     */
    public String userId;
    public String email;
    public String password;

    /**
     * Non-null from a successful inflation until F clears it. showVerifiedUi treats a null binding
     * as a sign that no view exists.
     */
    public r_2 binding;

    public final String tag = "SignUpVerifyFragment";

    /**
     * In F, each non-null entry is cancelled and then the list is cleared.
     */
    public final ArrayList<Cancellable> pendingCalls = new ArrayList<>();

    /**
     * Replaced in onCreateView before scheduling, because a cancelled Timer rejects new tasks with
     * IllegalStateException.
     */
    public Timer verificationTimer = new Timer();

    public SignUpVerifyFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LogFormatter formatter = Logger.formatter;
        Logger.debug(this.tag, "onCreateView()");

        r_2 existingBinding = this.binding;
        // A retained binding returns the same view without re-reading the arguments or restarting
        // the timer.
        if (existingBinding != null) {
            ConstraintLayout existingRoot = (ConstraintLayout) existingBinding.b;
            return existingRoot;
        } else {

            View inflated = inflater.inflate(2131558537, container, false);

            // viewId holds the id of the view being looked up, for the error message if it is missing
            int viewId = 2131361911;
            // Each lookup records its id in viewId first. When a required view is missing, control
            // falls through to the exception, which names that view's resource.
            if (u0_2.j(inflated, 2131361911) != null) {

                viewId = 2131361929;
                TextView messageText = (TextView) u0_2.j(inflated, viewId);
                if (messageText != null) {

                    viewId = 2131362593;
                    TextView infoText = (TextView) u0_2.j(inflated, viewId);
                    if (infoText != null) {

                        viewId = 2131362730;
                        TextView resendText = (TextView) u0_2.j(inflated, viewId);
                        if (resendText != null) {

                            viewId = 2131362883;
                            AppCompatButton continueButton = (AppCompatButton) u0_2.j(inflated, viewId);
                            if (continueButton != null) {

                                viewId = 2131362975;
                                TextView titleText = (TextView) u0_2.j(inflated, viewId);
                                if (titleText != null) {

                                    // This last view, like the first one, is only checked for
                                    // presence and is not kept in the binding.
                                    viewId = 2131363128;
                                    if (u0_2.j(inflated, viewId) != null) {

                                        //binding
                                        r_2 newBinding = new r_2((ConstraintLayout) inflated, messageText, infoText, resendText, continueButton, titleText, 7);
                                        this.binding = newBinding;

                                        //userId
                                        Bundle arguments = this.f_2;
                                        // A missing arguments bundle yields null for all three
                                        // values, which ends in the error branch below.
                                        String value = arguments != null ? arguments.getString("userId") : null;
                                        this.userId = value;

                                        //email
                                        arguments = this.f_2;
                                        value = arguments != null ? arguments.getString("email") : null;
                                        this.email = value;

                                        //password
                                        arguments = this.f_2;
                                        value = null;
                                        if (arguments != null) {
                                            value = arguments.getString("password");
                                        }
                                        this.password = value;

                                        r_2 currentBinding;
                                        // With any argument missing, the view is returned with no
                                        // listeners attached and no polling started, so the screen
                                        // stays inert.
                                        if (this.userId == null || this.email == null || value == null) {
                                            String message = "Missing required arguments!";
                                            Logger.error(this.tag, message, null);
                                            currentBinding = this.binding;
                                            i_2.b(currentBinding);
                                            ConstraintLayout errorRoot = (ConstraintLayout) currentBinding.b;
                                            return errorRoot;
                                        }

                                        RootLayoutFragment rootLayoutFragment = MainActivity.rootLayoutFragment;
                                        // The toolbar and navigation bar are hidden only when the
                                        // root layout fragment exists; otherwise this step is
                                        // skipped.
                                        if (rootLayoutFragment != null) {
                                            rootLayoutFragment.setToolbarVisible(false);
                                        }

                                        rootLayoutFragment = MainActivity.rootLayoutFragment;
                                        if (rootLayoutFragment != null) {
                                            rootLayoutFragment.setNavigationBarVisible(false);
                                        }

                                        currentBinding = this.binding;
                                        i_2.b(currentBinding);
                                        ((TextView) currentBinding.d).setVisibility(0);
                                        currentBinding = this.binding;
                                        i_2.b(currentBinding);
                                        ((TextView) currentBinding.e).setVisibility(0);

                                        currentBinding = this.binding;
                                        i_2.b(currentBinding);
                                        ResendClickListener resendListener = new ResendClickListener(6, this);
                                        ((TextView) currentBinding.e).setOnClickListener(resendListener);

                                        currentBinding = this.binding;
                                        i_2.b(currentBinding);
                                        // MessageFormat places the email at argument 0 of the
                                        // string resource. Single quotes in that resource act as
                                        // quoting characters rather than literal text.
                                        String text = this.getString(2131952437);
                                        Object[] formatArguments = new Object[]{this.email};
                                        text = MessageFormat.format(text, formatArguments);
                                        ((TextView) currentBinding.c).setText(text);
                                        currentBinding = this.binding;
                                        i_2.b(currentBinding);
                                        ((AppCompatButton) currentBinding.f_2).setEnabled(false);
                                        currentBinding = this.binding;

                                        i_2.b(currentBinding);
                                        ContinueClickListener continueListener = new ContinueClickListener(this);
                                        ((AppCompatButton) currentBinding.f_2).setOnClickListener(continueListener);
                                        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
                                        // The onboarding flag is stored before verification has
                                        // succeeded.
                                        PreferenceStore.put("showOnboardingWorlds", Boolean.TRUE, false);
                                        // Poll the verification status every 5 seconds
                                        long interval = 5000L;
                                        // Cancelling first stops any earlier timer. The new task
                                        // runs at once with delay 0, then repeats with a fixed
                                        // delay of 5000 ms between runs.
                                        this.verificationTimer.cancel();
                                        this.verificationTimer = new Timer();
                                        this.verificationTimer.schedule(new SignUpVerifyFragment$onCreateView$3(this), 0L, interval);
                                        r_2 finalBinding = this.binding;
                                        i_2.b(finalBinding);

                                        ConstraintLayout root = (ConstraintLayout) finalBinding.b;
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }


        // Reached only when a required view lookup returned null, and viewId holds the id of the
        // view that failed.
        String resourceName = inflated.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final void F() {
        this.F_2 = true;
        LogFormatter formatter = Logger.formatter;
        Logger.debug(this.tag, "onDestroyView()");

        // The listeners are detached before the binding is dropped, so the views no longer hold
        // references to this fragment.
        r_2 currentBinding = this.binding;
        AppCompatButton continueButton;
        if (currentBinding != null) {
            ((TextView) currentBinding.e).setOnClickListener(null);
            currentBinding = this.binding;
            i_2.b(currentBinding);
            continueButton = (AppCompatButton) currentBinding.f_2;

            continueButton.setOnClickListener(null);
            this.binding = null;
        }


        // Null entries in pendingCalls are skipped.
        for (Cancellable pendingCall : this.pendingCalls) {
            if (pendingCall != null) {
                pendingCall.cancel();
            }
        }

        this.pendingCalls.clear();
        // Stopping the timer here prevents further polls. A reply already in flight still reaches
        // showVerifiedUi, which returns early because the binding is now null.
        this.verificationTimer.cancel();
        this.verificationTimer.purge();
    }

    @Override
    public final void G() {
        this.F_2 = true;
        // Timer.cancel can be called repeatedly and later calls have no effect, so cancelling in
        // both F and G does no harm.
        this.verificationTimer.cancel();
        this.verificationTimer.purge();
    }

    /**
     * Called from the verification callback and posted from the polling task. It returns early
     * when no view exists, and each text is set to null when the context lookup yields null.
     */
    public final void showVerifiedUi() {
        r_2 existingBinding = this.binding;
        if (existingBinding == null) {
            return;
        }
        r_2 currentBinding = existingBinding;
        Context context = this.t();
        String text = context != null ? context.getString(2131952440) : null;
        ((TextView) currentBinding.g).setText(text);
        currentBinding = this.binding;
        i_2.b(currentBinding);
        context = this.t();
        text = context != null ? context.getString(2131952439) : null;
        ((TextView) currentBinding.c).setText(text);
        currentBinding = this.binding;
        i_2.b(currentBinding);
        ((TextView) currentBinding.d).setVisibility(8);
        currentBinding = this.binding;
        i_2.b(currentBinding);
        ((TextView) currentBinding.e).setVisibility(8);
        currentBinding = this.binding;
        i_2.b(currentBinding);
        ((AppCompatButton) currentBinding.f_2).setEnabled(true);
    }
}
