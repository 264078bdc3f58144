/*
 * Runs the email verification step after signup. It reads a user ID, email and password from the
 * fragment arguments, shows a message containing the email, and keeps a button disabled until the
 * account is verified. A java.util.Timer polls every five seconds through
 * SignUpVerifyFragment$onCreateView$3, which fetches the user.
 * SignUpVerifyFragment$checkUserVerification$1 then updates the text, hides the two views shown
 * here and enables the button. The timer runs its task on its own background thread. It is stopped
 * on verification, once MainActivity has a current user, in onDestroyView and in G. binding is
 * shared with those callbacks, which skip all view work once it is null.
 */
package com.lannetec.app.fragments.signup;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import logging.Logger;

import utils.AppLogger;
import utils.PreferenceStore;

import com.google.crypto.tink.internal.q_2;
import com.lannetec.app.MainActivity;
import com.lannetec.app.fragments.root.RootLayoutFragment;

import views.ViewFinder;

import listeners.ClickListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

import tasks.Cancelable;

import runtime.Intrinsics;

public final class SignUpVerifyFragment extends Fragment {
    public final String tag = "SignUpVerifyFragment";
    /**
     * Holds cancelable jobs tied to the view's lifetime. Null entries are skipped, and the list is
     * emptied on each onDestroyView.
     */
    public final ArrayList pendingJobs = new ArrayList();
    /**
     * Set on the first successful inflation and cleared in onDestroyView. The verification
     * callback checks it for null before touching any view.
     */
    public q_2 binding;
    /**
     * The three argument strings default to empty, so they are never null even when arguments are
     * missing.
     */
    public String userId = "";
    public String email = "";
    public String password = "";
    /**
     * Cancelling a java.util.Timer is permanent, so each cancel call here or in the callbacks ends
     * all polling until a fresh view inflation replaces the timer.
     */
    public Timer verificationTimer = new Timer();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);
        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "SignUpVerifyFragment onCreateView");
        // Returning the kept view skips argument reading, listener setup and timer scheduling,
        // which happen only on a fresh inflation.
        q_2 verifyBinding = this.binding;
        if (verifyBinding != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) verifyBinding.b;
            Intrinsics.checkNotNullExpressionValue("binding.root", constraintLayout);
            return constraintLayout;
        }
        View inflate = layoutInflater.inflate(2131558537, viewGroup, false);
        // i tracks the ID being checked so that the exception below names the first missing view.
        int i = 2131361911;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, 2131361911);
        if (imageView != null) {
            i = 2131361929;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, 2131361929);
            if (textView != null) {
                i = 2131362591;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, 2131362591);
                if (textView2 != null) {
                    i = 2131362728;
                    TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, 2131362728);
                    if (textView3 != null) {
                        i = 2131362880;
                        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(inflate, 2131362880);
                        if (appCompatButton != null) {
                            i = 2131362973;
                            TextView textView4 = (TextView) ViewFinder.findChildViewById(inflate, 2131362973);
                            if (textView4 != null) {
                                i = 2131363126;
                                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, 2131363126);
                                if (imageView2 != null) {
                                    // Only the root, four text views and the button are kept; the
                                    // two image views are just checked for presence.
                                    this.binding = new q_2((ConstraintLayout) inflate, textView, textView2, textView3, appCompatButton, textView4, 11);
                                    String string = "";
                                    BaseBundle bundle2 = this.mArguments;
                                    // A missing argument bundle and a missing key both give an
                                    // empty string. For example, arguments holding only email
                                    // leave userId and password empty, and polling then asks for
                                    // the user with an empty ID.
                                    String string2 = bundle2 != null ? bundle2.getString("id") : null;
                                    if (string2 == null) {
                                        string2 = "";
                                    }
                                    this.userId = string2;
                                    BaseBundle bundle3 = this.mArguments;
                                    String string3 = bundle3 != null ? bundle3.getString("email") : null;
                                    if (string3 == null) {
                                        string3 = "";
                                    }
                                    this.email = string3;
                                    BaseBundle bundle4 = this.mArguments;
                                    String string4 = bundle4 != null ? bundle4.getString("password") : null;
                                    if (string4 != null) {
                                        string = string4;
                                    }
                                    this.password = string;
                                    RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
                                    if (rootLayoutFragment != null) {
                                        rootLayoutFragment.setTopNavVisible(false);
                                    }
                                    RootLayoutFragment rootLayoutFragment2 = MainActivity.rootFragment;
                                    if (rootLayoutFragment2 != null) {
                                        rootLayoutFragment2.setBottomNavVisible(false);
                                    }
                                    q_2 verifyBinding2 = this.binding;
                                    Intrinsics.checkNotNull(verifyBinding2);
                                    ((TextView) verifyBinding2.d).setVisibility(0);
                                    q_2 verifyBinding3 = this.binding;
                                    Intrinsics.checkNotNull(verifyBinding3);
                                    ((TextView) verifyBinding3.e).setVisibility(0);
                                    q_2 verifyBinding4 = this.binding;
                                    Intrinsics.checkNotNull(verifyBinding4);
                                    ((TextView) verifyBinding4.e).setOnClickListener(new ClickListener(21, this));
                                    q_2 verifyBinding5 = this.binding;
                                    Intrinsics.checkNotNull(verifyBinding5);
                                    // MessageFormat fills the string resource's placeholders with
                                    // the email, and it treats single quotes in the pattern as
                                    // quoting.
                                    String format = MessageFormat.format(getString(2131952437), this.email);
                                    ((TextView) verifyBinding5.c).setText(format);
                                    q_2 verifyBinding6 = this.binding;
                                    Intrinsics.checkNotNull(verifyBinding6);
                                    ((AppCompatButton) verifyBinding6.f_2).setEnabled(false);
                                    q_2 verifyBinding7 = this.binding;
                                    Intrinsics.checkNotNull(verifyBinding7);
                                    ((AppCompatButton) verifyBinding7.f_2).setOnClickListener(new ClickHandler(2, this));
                                    PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
                                    // Stores the showOnboardingWorlds flag as true as soon as the
                                    // view is built, before verification completes.
                                    PreferenceStore.put("showOnboardingWorlds", Boolean.TRUE, false);
                                    // Poll the verification state right away and then every 5 seconds
                                    this.verificationTimer.cancel();
                                    this.verificationTimer = new Timer();
                                    this.verificationTimer.schedule(new SignUpVerifyFragment$onCreateView$3(this), 0L, 5000L);
                                    q_2 verifyBinding8 = this.binding;
                                    Intrinsics.checkNotNull(verifyBinding8);
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) verifyBinding8.b;
                                    Intrinsics.checkNotNullExpressionValue("binding.root", constraintLayout2);
                                    return constraintLayout2;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Sets the framework's super-call flag directly instead of calling the superclass method.
        this.mCalled = true;
        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "SignUpVerifyFragment onDestroyView");
        q_2 verifyBinding = this.binding;
        // Both listeners are detached before the binding is dropped. Once it is null, a
        // verification result arriving later changes no views.
        if (verifyBinding != null) {
            ((TextView) verifyBinding.e).setOnClickListener(null);
            q_2 verifyBinding2 = this.binding;
            Intrinsics.checkNotNull(verifyBinding2);
            ((AppCompatButton) verifyBinding2.f_2).setOnClickListener(null);
            this.binding = null;
        }
        ArrayList arrayList = this.pendingJobs;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Cancelable cancelable = (Cancelable) it.next();
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        arrayList.clear();
        // Cancel stops future runs, and purge removes the cancelled task from the timer's queue; a
        // run already in progress still finishes.
        this.verificationTimer.cancel();
        this.verificationTimer.purge();
    }

    @Override
    public final void G() {
        // Stops polling here as well as in onDestroyView. Cancelling an already cancelled Timer
        // has no effect, so both paths may run.
        this.mCalled = true;
        this.verificationTimer.cancel();
        this.verificationTimer.purge();
    }
}
