/*
 * Runs one of four tasks chosen by kind, reading three untyped slots whose meaning depends on that
 * kind. Kind 2 checks an email and its repeated entry, then reports a ContinueCheckState to a
 * callback, either at once or after an email-exists request answers. Kind 0 finishes a view
 * transition, kind 1 settles a completer with success or failure, and any other kind forwards two
 * values to ActivityLifecycleIntegration.
 */
package app.dispatch2;

import app.api.ApiClients;
import app.auth.AccountValidator;
import app.auth.AccountValidator.EmailStateListener;
import app.auth.EmailExistsCallback;
import app.base.BaseManager;
import app.files.Logger;

import android.util.Log;
import android.view.View;

import com.lannetec.app.api.data.signup.EmailExistsResponse;

import io.sentry.O_2;
import io.sentry.android.core.ActivityLifecycleIntegration;

import java.util.regex.Pattern;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind comes last here; the slots are stored in the order given.
     */
    public TaskRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Reorders its arguments into the slots that kind 2 reads: email first, repeated email second,
     * callback third.
     */
    public TaskRunnable(kotlin.jvm.functions.Function1 callback, String email, String repeatEmail) {
        this.kind = 2;
        this.first = email;
        this.second = repeatEmail;
        this.third = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                final androidx.fragment.app.q_2 controller = (androidx.fragment.app.c_2) this.first;
                final androidx.fragment.app.c_2.b_2 animationInfo = (androidx.fragment.app.c_2.a_2) this.third;
                // The container ends the view transition before the animation info is told, so
                // listeners see the view already settled.
                controller.a.endViewTransition((View) this.second);
                animationInfo.a();
            }
            case 1 -> {
                final z.w_2 result = (z.w_2) this.second;
                final U.b_2.a_2 completer = (U.b_2.a_2) this.third;
                final K.l_2 session = (K.l_2) this.first;
                // The completer gets null on success or the caught RuntimeException on failure, so
                // the waiting side is settled in either case; Errors are not caught.
                try {
                    session.a.l(result);
                    completer.a(null);
                } catch (final RuntimeException ex) {
                    completer.b(ex);
                }
            }
            case 2 -> {
                final String email = (String) this.first;
                final String repeat = (String) this.second;
                final kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.third;
                if (email.length() == 0 && repeat.length() == 0) {
                    Log.w("Validation", "Emails are empty", null);
                    callback.invoke(AccountValidator.ContinueCheckState.EMPTY);
                } else if (!email.equals(repeat)) {
                    Log.w("Validation", "Emails do not match", (Throwable) null);
                    callback.invoke(AccountValidator.ContinueCheckState.NO_MATCH);
                } else {
                    final BaseManager validator = AccountValidator.manager;
                    final Pattern pattern = Pattern.compile("^[\\w-+\\.]+@([\\w-]+\\.)+[\\w-]{2,}$", 66);
                    if (!pattern.matcher(email).matches()) {
                        Log.w("Validation", "Email is invalid", (Throwable) null);
                        callback.invoke(AccountValidator.ContinueCheckState.INVALID);
                    } else {
                        final EmailStateListener emailStateListener = new EmailStateListener(callback);
                        Logger.info("Validation", "Checking if email exists");
                        final Sa.d_2<EmailExistsResponse> emailExists = ApiClients.authApi.emailExists(email);
                        // The call is registered with the manager before the callback is attached,
                        // and the answer reaches the caller's function through EmailStateListener.
                        validator.trackCall(emailExists);
                        emailExists.m(new EmailExistsCallback(emailStateListener));
                    }
                }
            }
            // Covers kind 3 and any other unlisted value.
            default -> {
                ActivityLifecycleIntegration.e((O_2) this.second, (O_2) this.third);
            }
        }
    }
}
