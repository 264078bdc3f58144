/*
 * Shows the current user a dialog that upgrades their account. onCreateView binds the views and
 * adds a per-keystroke validator to each input. It then either goes straight to step two, when f_2
 * carries both an email token and a display name, or observes the upgrade status to decide between
 * asking for an email and calling startUpgrade. After a successful start, the status is polled
 * every pollIntervalMs until it reports completion, which leads to showCompleteScreen. Every call
 * and observation goes into pendingCalls, and cleanUp cancels them, stops the timer and drops the
 * binding.
 */
package com.lannetec.app.fragments.upgrade;

import listeners.ClickListener;

import ui.BannerDismissListener;

import binding.AccountUpgradeBinding;

import callbacks.ResponseCallback;

import api.ApiClient;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import status.StatusObserver;

import managers.AppLogger;
import managers.DisplayNameState;
import managers.EmailState;
import managers.PasswordState;
import managers.StatusHolder;
import managers.UpgradeValidator;

import requests.UpgradeRequest;

import com.lannetec.app.MainActivity;
import com.lannetec.app.R;
import com.lannetec.app.fragments.root.RootLayoutFragment;
import com.lannetec.app.fragments.signup.AccountUpgradeCompleteFragment;

import responses.UpgradeResponse;

import models.UpgradeStatus;

import kotlin.Unit;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

import users.CurrentUser;

public final class AccountUpgradeFragment extends DialogFragment {

    /**
     * Holds the views found in onCreateView. It is null before the first inflate and again after
     * cleanUp, so every validator and asynchronous reply checks it first, and a reply that arrives
     * late does nothing.
     */
    public AccountUpgradeBinding binding;
    /**
     * Copied from the observed status in onCreateView and mirrored in emailVerifiedBox.
     * startUpgrade sends it in the UpgradeRequest, and it stays false if no status arrives before
     * that.
     */
    public boolean emailVerified;
    /**
     * Starts empty and is written only by showStepTwo, from the token passed in.
     */
    public String emailToken = "";
    /**
     * Set by showStepTwo before the field text is filled in; the display-name watcher passes it to
     * UpgradeValidator.checkDisplayName as the second argument, next to the typed text.
     */
    public String displayName = "";

    /**
     * Passed by onCreateView to startUpgrade as the email when the observed status reports an
     * address already on file, so no typed address is needed on that path.
     */
    public final String placeholderEmail = "use@same.email";
    public final String logTag = "AccountUpgradeFragment";

    /**
     * Collects every Call started here or returned by an observation, so cleanUp can cancel them
     * all together; cleanUp checks each entry for null before cancelling it.
     */
    public final ArrayList<Call<?>> pendingCalls = new ArrayList<>();
    /**
     * Period between status polls after a successful start: 10000 ms is 10 seconds, and the first
     * poll runs at once because the initial delay is 0.
     */
    public final long pollIntervalMs = 10000L;
    /**
     * One Timer serves the fragment's whole lifetime. Timer.cancel is permanent, so once
     * showStepTwo or cleanUp has cancelled it, nothing new can be scheduled on this timer.
     */
    public final Timer pollTimer = new Timer();

    /**
     * The three valid* fields hold the last input a validator accepted and are reset to empty at
     * the start of each check, so an empty string means not accepted yet. updateSubmitButton reads
     * only the name and password fields.
     */
    public String validDisplayName = "";
    public String validEmail = "";
    public String validPassword = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        AppLogger.log(logTag, "AccountUpgrade():onCreateView()");

        // A surviving binding means the view was already built and not cleaned up, so the same
        // ScrollView is returned and no listener is added a second time; after cleanUp the binding
        // is null and the layout is inflated afresh.
        if (binding != null) return (ScrollView) binding.root;

        // attachToRoot is false, so the container only supplies layout parameters and the returned
        // view is attached by the caller.
        final View rootView = inflater.inflate(2131558450, container, false);
        // Each lookup below sets id before searching, so when a view is missing the chain stops
        // there and the throw at the end of the method names that exact resource.
        int id = R.id.close_button;
        final ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);

        if (closeButton != null) {
            id = R.id.confirm_password_field;
            final EditText confirmPasswordField = ViewBindings.findChildViewById(rootView, id);

            if (confirmPasswordField != null) {
                id = R.id.subtitle_text;
                final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);

                if (subtitleText != null) {
                    // This lookup, like several later ones, only requires the view to exist; the
                    // view is not copied into the binding, but a missing one still ends in the
                    // throw.
                    id = R.id.textView12;
                    final ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);

                    if (layout != null) {
                        id = R.id.textView17;
                        final TextView textView17 = ViewBindings.findChildViewById(rootView, id);

                        if (textView17 != null) {
                            id = R.id.display_name_field;
                            final EditText displayNameField = ViewBindings.findChildViewById(rootView, id);

                            if (displayNameField != null) {
                                id = R.id.textView13;
                                final TextView textView13 = ViewBindings.findChildViewById(rootView, id);

                                if (textView13 != null) {
                                    id = R.id.progress_bar;
                                    final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);

                                    if (progressBar != null) {
                                        id = R.id.textView14;
                                        final View textView14 = ViewBindings.findChildViewById(rootView, id);

                                        if (textView14 != null) {
                                            id = R.id.textView15;
                                            final View textView15 = ViewBindings.findChildViewById(rootView, id);

                                            if (textView15 != null) {
                                                id = R.id.email_field;
                                                final EditText emailField = ViewBindings.findChildViewById(rootView, id);

                                                if (emailField != null) {
                                                    id = R.id.email_confirm_field;
                                                    final EditText emailConfirmField = ViewBindings.findChildViewById(rootView, id);

                                                    if (emailConfirmField != null) {
                                                        id = R.id.textView5;
                                                        final TextView textView5 = ViewBindings.findChildViewById(rootView, id);

                                                        if (textView5 != null) {
                                                            id = R.id.progress_layout;
                                                            final LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);

                                                            if (progressLayout != null) {
                                                                id = R.id.email_verified_box;
                                                                final CheckBox emailVerifiedBox = ViewBindings.findChildViewById(rootView, id);

                                                                if (emailVerifiedBox != null) {
                                                                    id = R.id.textView16;
                                                                    final LinearLayout textView16 = ViewBindings.findChildViewById(rootView, id);

                                                                    if (textView16 != null) {
                                                                        id = R.id.textView4;
                                                                        final TextView textView4 = ViewBindings.findChildViewById(rootView, id);

                                                                        if (textView4 != null) {
                                                                            id = R.id.textView6;
                                                                            final TextView textView6 = ViewBindings.findChildViewById(rootView, id);

                                                                            if (textView6 != null) {
                                                                                id = R.id.password_field;
                                                                                final EditText passwordField = ViewBindings.findChildViewById(rootView, id);

                                                                                if (passwordField != null) {
                                                                                    id = R.id.textView7;
                                                                                    final TextView textView7 = ViewBindings.findChildViewById(rootView, id);

                                                                                    if (textView7 != null) {
                                                                                        id = R.id.textView8;
                                                                                        final TextView textView8 = ViewBindings.findChildViewById(rootView, id);

                                                                                        if (textView8 != null) {
                                                                                            id = R.id.link_text;
                                                                                            final TextView linkText = ViewBindings.findChildViewById(rootView, id);

                                                                                            if (linkText != null) {
                                                                                                id = R.id.name_layout;
                                                                                                final LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);

                                                                                                if (emailLayout != null) {
                                                                                                    id = R.id.textView9;
                                                                                                    final TextView textView9 = ViewBindings.findChildViewById(rootView, id);

                                                                                                    if (textView9 != null) {
                                                                                                        id = R.id.step_two;
                                                                                                        final LinearLayout stepTwoLayout = ViewBindings.findChildViewById(rootView, id);

                                                                                                        if (stepTwoLayout != null) {
                                                                                                            id = 2131362890;
                                                                                                            final TextView extraLabel = ViewBindings.findChildViewById(rootView, id);

                                                                                                            if (extraLabel != null) {
                                                                                                                id = R.id.title_text;
                                                                                                                TextView titleText = ViewBindings.findChildViewById(rootView, id);

                                                                                                                if (titleText != null) {
                                                                                                                    id = R.id.submit_button;
                                                                                                                    Button submitButton = ViewBindings.findChildViewById(rootView, id);

                                                                                                                    if (submitButton != null) {
                                                                                                                        // The layout's top-level view must be a ScrollView,
                                                                                                                        // or this cast throws ClassCastException; the same
                                                                                                                        // cast is repeated wherever the root is returned.
                                                                                                                        ScrollView root = (ScrollView) rootView;

                                                                                                                        // The binding is assigned only after every required
                                                                                                                        // view has been found, so a non-null binding always
                                                                                                                        // has all of these fields set.
                                                                                                                        this.binding = new AccountUpgradeBinding();
                                                                                                                        this.binding.root = root;
                                                                                                                        this.binding.closeButton = closeButton;
                                                                                                                        this.binding.confirmPasswordField = confirmPasswordField;
                                                                                                                        this.binding.subtitleText = subtitleText;
                                                                                                                        this.binding.displayNameField = displayNameField;
                                                                                                                        this.binding.progressBar = progressBar;
                                                                                                                        this.binding.extraView1 = textView14;
                                                                                                                        this.binding.extraView2 = textView15;
                                                                                                                        this.binding.emailField = emailField;
                                                                                                                        this.binding.emailConfirmField = emailConfirmField;
                                                                                                                        this.binding.progressLayout = progressLayout;
                                                                                                                        this.binding.emailVerifiedBox = emailVerifiedBox;
                                                                                                                        this.binding.passwordField = passwordField;
                                                                                                                        this.binding.linkText = linkText;
                                                                                                                        this.binding.emailLayout = emailLayout;
                                                                                                                        this.binding.stepTwoLayout = stepTwoLayout;
                                                                                                                        this.binding.titleText = titleText;
                                                                                                                        this.binding.submitButton = submitButton;

                                                                                                                        // A ColorDrawable of color 0 is fully transparent in
                                                                                                                        // ARGB, so when g0 and its window exist, the window
                                                                                                                        // draws no background behind the layout.
                                                                                                                        if (this.g0 != null) {
                                                                                                                            Window win = this.g0.getWindow();

                                                                                                                            if (win != null) {
                                                                                                                                win.setBackgroundDrawable(new ColorDrawable(0));
                                                                                                                            }
                                                                                                                        }

                                                                                                                        this.b0 = false;

                                                                                                                        if (this.g0 != null) {
                                                                                                                            this.g0.setCancelable(false);
                                                                                                                        }

                                                                                                                        ((ImageButton) this.binding.closeButton).setOnClickListener(new ClickListener(22, this));

                                                                                                                        // The context may be null; the pattern then falls
                                                                                                                        // back to an empty string, because MessageFormat
                                                                                                                        // throws on a null pattern.
                                                                                                                        Context context = this.t();
                                                                                                                        String formatText;
                                                                                                                        if (context != null) {
                                                                                                                            formatText = context.getString(2131951657);
                                                                                                                        } else {
                                                                                                                            formatText = null;
                                                                                                                        }

                                                                                                                        // MessageFormat fills {0} with 1 and {1} with 2;
                                                                                                                        // with the empty fallback the title is empty. Single
                                                                                                                        // quotes in the pattern act as MessageFormat
                                                                                                                        // quoting, not as literal apostrophes.
                                                                                                                        String title = MessageFormat.format(formatText != null ? formatText : "", 1, 2);
                                                                                                                        ((TextView) this.binding.titleText).setText(title);
                                                                                                                        context = this.t();
                                                                                                                        if (context != null) {
                                                                                                                            formatText = context.getString(2131951663);
                                                                                                                        } else {
                                                                                                                            formatText = null;
                                                                                                                        }

                                                                                                                        // Same fallback as the title: a missing context or
                                                                                                                        // string leaves an empty pattern and so an empty
                                                                                                                        // subtitle.
                                                                                                                        String subtitleFormat = formatText;
                                                                                                                        if (formatText == null) {
                                                                                                                            subtitleFormat = "";
                                                                                                                        }

                                                                                                                        // The current user's display name fills {0} in the
                                                                                                                        // subtitle; with no current user, or a null name, it
                                                                                                                        // stays the empty string.
                                                                                                                        String username = "";
                                                                                                                        CurrentUser currentUser = MainActivity.currentUser;
                                                                                                                        if (currentUser != null) {
                                                                                                                            String userDisplayName = currentUser.getDisplayName();
                                                                                                                            if (userDisplayName != null) {
                                                                                                                                username = userDisplayName;
                                                                                                                            }
                                                                                                                        }

                                                                                                                        String subtitle = MessageFormat.format(subtitleFormat, username);
                                                                                                                        ((TextView) this.binding.subtitleText).setText(subtitle);
                                                                                                                        ((TextView) this.binding.linkText).setOnClickListener(new BannerDismissListener(8));

                                                                                                                        ((EditText) this.binding.emailField).addTextChangedListener(new TextWatcher() {
                                                                                                                            public final void afterTextChanged(Editable s) {
                                                                                                                            }

                                                                                                                            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                                                                                            }

                                                                                                                            // Both email fields run the same check on every
                                                                                                                            // keystroke, so an edit to either one compares the
                                                                                                                            // whole pair again.
                                                                                                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                                                                                                validateEmails(AccountUpgradeFragment.this);
                                                                                                                            }
                                                                                                                        });

                                                                                                                        ((EditText) this.binding.emailConfirmField).addTextChangedListener(new TextWatcher() {
                                                                                                                            public final void afterTextChanged(Editable s) {
                                                                                                                            }

                                                                                                                            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                                                                                            }

                                                                                                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                                                                                                validateEmails(AccountUpgradeFragment.this);
                                                                                                                            }
                                                                                                                        });

                                                                                                                        ((EditText) this.binding.displayNameField).addTextChangedListener(new TextWatcher() {
                                                                                                                            public final void afterTextChanged(Editable s) {
                                                                                                                            }

                                                                                                                            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                                                                                            }

                                                                                                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                                                                                                // Clearing validDisplayName and refreshing the submit
                                                                                                                                // button first means it cannot rely on a name accepted
                                                                                                                                // before this edit; the progress bar then shows while
                                                                                                                                // the asynchronous check runs.
                                                                                                                                if (binding != null) {
                                                                                                                                    validDisplayName = "";
                                                                                                                                    updateSubmitButton(AccountUpgradeFragment.this);
                                                                                                                                    ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
                                                                                                                                    // The text is captured now, so the reply describes
                                                                                                                                    // the text as it was at this keystroke, even if the
                                                                                                                                    // user has typed more since.
                                                                                                                                    String currentText = ((EditText) binding.displayNameField).getText().toString();

                                                                                                                                    ((EditText) binding.displayNameField).setError(null);
                                                                                                                                    ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);

                                                                                                                                    // The reply comes back through this lambda and
                                                                                                                                    // checks binding again, because it can arrive after
                                                                                                                                    // cleanUp has nulled it.
                                                                                                                                    UpgradeValidator.checkDisplayName(currentText, displayName, (state) -> {
                                                                                                                                        if (binding != null) {
                                                                                                                                            ((ProgressBar) binding.progressBar).setVisibility(View.GONE);
                                                                                                                                            String message;
                                                                                                                                            // Ordinals 1, 3 and 4 each set a different error
                                                                                                                                            // message; 2 stores the name; 5 clears the
                                                                                                                                            // error, stores the name and refreshes the button.
                                                                                                                                            // Ordinal 0, or any other value, leaves
                                                                                                                                            // validDisplayName empty.
                                                                                                                                            switch (((DisplayNameState) state).ordinal()) {
                                                                                                                                            case 1:
                                                                                                                                                message = y(2131952400);
                                                                                                                                                ((EditText) binding.displayNameField).setError(message);
                                                                                                                                                break;
                                                                                                                                            // The name is kept as it is and the button refreshed.
                                                                                                                                            case 2:
                                                                                                                                                validDisplayName = currentText;
                                                                                                                                                updateSubmitButton(AccountUpgradeFragment.this);
                                                                                                                                                break;
                                                                                                                                            case 3:
                                                                                                                                                message = y(2131952401);
                                                                                                                                                ((EditText) binding.displayNameField).setError(message);
                                                                                                                                                break;
                                                                                                                                            case 4:
                                                                                                                                                message = y(2131952399);
                                                                                                                                                ((EditText) binding.displayNameField).setError(message);
                                                                                                                                                break;
                                                                                                                                            case 5:
                                                                                                                                                ((EditText) binding.displayNameField).setError(null);
                                                                                                                                                validDisplayName = currentText;
                                                                                                                                                updateSubmitButton(AccountUpgradeFragment.this);
                                                                                                                                            }
                                                                                                                                        }

                                                                                                                                        return Unit.INSTANCE;
                                                                                                                                    });
                                                                                                                                }
                                                                                                                            }
                                                                                                                        });

                                                                                                                        ((ProgressBar) binding.progressBar).setVisibility(View.GONE);

                                                                                                                        ((EditText) binding.passwordField).addTextChangedListener(new TextWatcher() {
                                                                                                                            public final void afterTextChanged(Editable s) {
                                                                                                                            }

                                                                                                                            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                                                                                            }

                                                                                                                            // Both password fields run validatePasswords on each
                                                                                                                            // keystroke, and it always ends by working out the
                                                                                                                            // submit button again.
                                                                                                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                                                                                                validatePasswords(AccountUpgradeFragment.this);
                                                                                                                            }
                                                                                                                        });

                                                                                                                        ((EditText) this.binding.confirmPasswordField).addTextChangedListener(new TextWatcher() {
                                                                                                                            public final void afterTextChanged(Editable s) {
                                                                                                                            }

                                                                                                                            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                                                                                            }

                                                                                                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                                                                                                validatePasswords(AccountUpgradeFragment.this);
                                                                                                                            }
                                                                                                                        });

                                                                                                                        ((Button) this.binding.submitButton).setEnabled(false);
                                                                                                                        ((Button) this.binding.submitButton).setOnClickListener(new SubmitClickListener(this));
                                                                                                                        ((LinearLayout) binding.emailLayout).setVisibility(View.GONE);
                                                                                                                        ((LinearLayout) binding.stepTwoLayout).setVisibility(View.GONE);

                                                                                                                        // At this point the button is disabled and both step
                                                                                                                        // sections are hidden. Step two opens directly only
                                                                                                                        // when f_2 supplies both an "emailToken" and a
                                                                                                                        // "displayName" string; if either is missing, or f_2
                                                                                                                        // is null, the status is observed instead.
                                                                                                                        String token = null;
                                                                                                                        if (this.f_2 != null) {
                                                                                                                            token = this.f_2.getString("emailToken");
                                                                                                                        }

                                                                                                                        String name = null;
                                                                                                                        if (this.f_2 != null) {
                                                                                                                            name = this.f_2.getString("displayName");
                                                                                                                        }

                                                                                                                        if (token != null && name != null) {
                                                                                                                            showStepTwo(token, name);
                                                                                                                        } else {
                                                                                                                            // observe returns a Call, which is kept in
                                                                                                                            // pendingCalls so cleanUp can cancel the observation
                                                                                                                            // if the dialog closes first.
                                                                                                                            pendingCalls.add(StatusHolder.statusObserver
                                                                                                                                .observe((result) -> {
                                                                                                                                    // A null status changes nothing, leaving submit
                                                                                                                                    // disabled and both sections hidden.
                                                                                                                                    UpgradeStatus status = (UpgradeStatus) result;
                                                                                                                                    if (status != null) {
                                                                                                                                        // Saved for startUpgrade, which sends it along with
                                                                                                                                        // the email.
                                                                                                                                        emailVerified = status.getEmailVerified();
                                                                                                                                        ((CheckBox) binding.emailVerifiedBox).setChecked(emailVerified);
                                                                                                                                        // With no email on file, only the first email field
                                                                                                                                        // shows at first. validateEmails reveals the confirm
                                                                                                                                        // field once something is typed, and enables submit
                                                                                                                                        // when the pair is accepted.
                                                                                                                                        if (!status.getHasEmail()) {
                                                                                                                                            AppLogger.log(logTag, "No email address on file, asking user to enter one");
                                                                                                                                            ((LinearLayout) binding.emailLayout).setVisibility(View.VISIBLE);
                                                                                                                                            ((TextView) binding.subtitleText).setVisibility(View.GONE);
                                                                                                                                            ((LinearLayout) binding.progressLayout).setVisibility(View.GONE);
                                                                                                                                            ((EditText) binding.emailField).setVisibility(View.VISIBLE);
                                                                                                                                            ((EditText) binding.emailConfirmField).setVisibility(View.GONE);
                                                                                                                                            ((Button) binding.submitButton).setEnabled(false);
                                                                                                                                            // The label comes from a string resource when t()
                                                                                                                                            // yields a context; otherwise setText receives null,
                                                                                                                                            // which a TextView shows as empty text.
                                                                                                                                            Context ctx = t();
                                                                                                                                            String output = ctx != null ? ctx.getString(2131951662) : null;
                                                                                                                                            ((Button) binding.submitButton).setText(output);
                                                                                                                                        } else {
                                                                                                                                            // With an email already on file, entry is skipped
                                                                                                                                            // and the request goes out with placeholderEmail and
                                                                                                                                            // the observed verification flag.
                                                                                                                                            startUpgrade(placeholderEmail);
                                                                                                                                        }
                                                                                                                                    }

                                                                                                                                    return Unit.INSTANCE;
                                                                                                                                })
                                                                                                                            );
                                                                                                                        }

                                                                                                                        return (ScrollView) this.binding.root;
                                                                                                                    }

                                                                                                                    // Reached only when the submit button is missing. id
                                                                                                                    // already holds that resource, as it does on every
                                                                                                                    // failing branch, so the throw reports the right
                                                                                                                    // view.
                                                                                                                    id = R.id.submit_button;
                                                                                                                }
                                                                                                            }
                                                                                                        } else {
                                                                                                            id = R.id.step_two;
                                                                                                        }
                                                                                                    }
                                                                                                } else {
                                                                                                    id = R.id.name_layout;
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
            }
        }

        // id still holds the resource of the first missing view, and getResourceName turns it into
        // a package:type/name string for the message.
        throw (new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))));
    }

    @Override
    public final void F() {
        super.F();
        AppLogger.log(logTag, "AccountUpgrade():onDestroyView()");
        // After super.F() and the log line, cleanUp stops polling, cancels pending calls and drops
        // the binding, so a later onCreateView inflates again.
        cleanUp();
    }

    @Override
    public final void K() {
        super.K();
        if (this.g0 != null) {
            Window win = this.g0.getWindow();
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the window from g0 fills the available
            // width and height; this runs after super.K() on every call.
            win.setLayout(-1, -1);
        }
    }

    /**
     * Resets validEmail, lowercases both fields, and shows the confirm field only while the first
     * field has text. It then clears old errors and asks UpgradeValidator.checkEmails to judge the
     * pair. The reply sets at most one error or, on ordinal 4, stores the address and enables
     * submit.
     */
    public static final void validateEmails(AccountUpgradeFragment fragment) {
        if (fragment.binding != null) {
            // Only an ordinal-4 reply for the new input enables submit again.
            fragment.validEmail = "";
            ((Button) fragment.binding.submitButton).setEnabled(false);

            final String input = ((EditText) fragment.binding.emailField).getText().toString();
            // Locale.ROOT keeps the lowercasing independent of the device language; under a
            // Turkish default, for example, "I" would become a dotless i. For example, "AbC" typed
            // in one field and "abc" in the other give the same lowercase pair.
            final Locale locale = Locale.ROOT;
            final String email2 = input.toLowerCase(locale);
            String output = ((EditText) fragment.binding.emailConfirmField).getText().toString();
            final String email1 = output.toLowerCase(locale);

            int visibility;
            // An empty first field hides the confirm field, and a single typed character shows it.
            if (email2.length() > 0) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            ((EditText) fragment.binding.emailConfirmField).setVisibility(visibility);
            ((EditText) fragment.binding.emailField).setError(null);
            ((EditText) fragment.binding.emailConfirmField).setError(null);

            // email2 comes from emailField and email1 from emailConfirmField, and checkEmails
            // receives them in that order.
            UpgradeValidator.checkEmails(email2, email1, (emailState) -> {
                if (fragment.binding != null) {
                    String message;
                    // Ordinals 1 and 3 mark emailField, 2 marks the confirm field, and 4 clears
                    // both. Ordinal 0 or any other value leaves the errors cleared above and
                    // validEmail empty.
                    switch (((EmailState) emailState).ordinal()) {
                    case 1:
                        message = fragment.y(2131952421);
                        ((EditText) fragment.binding.emailField).setError(message);
                        ((EditText) fragment.binding.emailConfirmField).setError(null);
                        break;
                    case 2:
                        ((EditText) fragment.binding.emailField).setError(null);
                        message = fragment.y(2131952405);
                        ((EditText) fragment.binding.emailConfirmField).setError(message);
                        break;
                    case 3:
                        message = fragment.y(2131952403);
                        ((EditText) fragment.binding.emailField).setError(message);
                        ((EditText) fragment.binding.emailConfirmField).setError(null);
                        break;
                    // This is the only path that enables submit from the email form. It does so
                    // directly rather than through updateSubmitButton, which ignores validEmail,
                    // and validEmail keeps the lowercased text.
                    case 4:
                        ((EditText) fragment.binding.emailField).setError(null);
                        ((EditText) fragment.binding.emailConfirmField).setError(null);
                        ((Button) fragment.binding.submitButton).setEnabled(true);
                        fragment.validEmail = email2;
                    }
                }

                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Follows the same steps as validateEmails, except that the passwords are compared exactly as
     * typed, with no lowercasing.
     */
    public static final void validatePasswords(AccountUpgradeFragment fragment) {
        if (fragment.binding != null) {
            fragment.validPassword = "";

            String password = ((EditText) fragment.binding.passwordField).getText().toString();
            String confirm = ((EditText) fragment.binding.confirmPasswordField).getText().toString();

            int visibility;
            // The confirm field is visible only while the password field has text.
            if (password.length() > 0) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            ((EditText) fragment.binding.confirmPasswordField).setVisibility(visibility);
            ((EditText) fragment.binding.passwordField).setError(null);
            ((EditText) fragment.binding.confirmPasswordField).setError(null);

            // Ordinals 1 and 3 put the same message on both fields, 2 marks only the password
            // field, and 4 stores the password. Any other value leaves validPassword empty.
            UpgradeValidator.checkPasswords(password, confirm, (passwordState) -> {
                String message;
                switch (((PasswordState) passwordState).ordinal()) {
                case 1:
                    message = fragment.y(2131952426);
                    ((EditText) fragment.binding.passwordField).setError(message);
                    ((EditText) fragment.binding.confirmPasswordField).setError(fragment.y(2131952426));
                    break;
                case 2:
                    message = fragment.y(2131952425);
                    ((EditText) fragment.binding.passwordField).setError(message);
                    break;
                case 3:
                    message = fragment.y(2131952424);
                    ((EditText) fragment.binding.passwordField).setError(message);
                    ((EditText) fragment.binding.confirmPasswordField).setError(fragment.y(2131952424));
                    break;
                case 4:
                    fragment.validPassword = password;
                }

                // This runs for every state, and validPassword was reset to empty above. For
                // example, with validDisplayName set but a reply other than ordinal 4,
                // validPassword stays empty and the button is turned off.
                updateSubmitButton(fragment);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Enables submit only when both validDisplayName and validPassword are non-empty; validEmail
     * is not consulted. For example, an accepted name with an empty validPassword gives false and
     * a disabled button.
     */
    public static final void updateSubmitButton(AccountUpgradeFragment fragment) {
        if (fragment.binding != null) {
            boolean enabled;
            if (fragment.validDisplayName.length() > 0 && fragment.validPassword.length() > 0) {
                enabled = true;
            } else {
                enabled = false;
            }

            ((Button) fragment.binding.submitButton).setEnabled(enabled);
        }
    }

    /**
     * Creates an AccountUpgradeCompleteFragment and passes it to
     * RootLayoutFragment.navigateToDefault when MainActivity.rootFragment exists. Y(false, false)
     * is called whether or not that navigation happened. Both a completed status poll and the
     * finalize lambda reach this method.
     */
    public static final void showCompleteScreen(AccountUpgradeFragment fragment) {
        AppLogger.log(fragment.logTag, "Showing complete screen");
        AccountUpgradeCompleteFragment completeFragment = new AccountUpgradeCompleteFragment();
        RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
        if (rootLayoutFragment != null) {
            RootLayoutFragment.navigateToDefault(rootLayoutFragment, completeFragment, null, true, 10);
        }

        fragment.Y(false, false);
    }

    /**
     * Hides the email section, shows step two and disables submit until the name and password
     * validators pass. It also relabels the button and cancels the poll timer, so no further
     * status checks are scheduled.
     */
    public final void showStepTwo(String token, String name) {
        AppLogger.log(logTag, "Showing step 2");
        ((LinearLayout) binding.emailLayout).setVisibility(View.GONE);
        ((LinearLayout) binding.stepTwoLayout).setVisibility(View.VISIBLE);
        ((Button) binding.submitButton).setEnabled(false);
        Context context = t();

        String buttonText;
        if (context != null) {
            buttonText = context.getString(2131951659);
        } else {
            buttonText = null;
        }

        ((Button) binding.submitButton).setText(buttonText);
        // purge drops cancelled tasks from the timer's queue; after cancel, this timer cannot
        // schedule anything again.
        pollTimer.cancel();
        pollTimer.purge();
        emailToken = token;
        // The stored name is set before the field text because setText fires the display-name
        // watcher, which passes displayName to checkDisplayName.
        displayName = name;
        ((EditText) binding.displayNameField).setText(name);
    }

    /**
     * Shows the waiting view, with the subtitle and progress visible and the email inputs hidden.
     * It then sends the upgrade request with the given email and emailVerified. A true reply
     * starts polling the status every pollIntervalMs; a false one calls Y(false, false).
     */
    public final void startUpgrade(String email) {
        AppLogger.log(logTag, "Starting upgrade process");
        ((LinearLayout) binding.emailLayout).setVisibility(View.VISIBLE);
        ((TextView) binding.subtitleText).setVisibility(View.VISIBLE);
        ((LinearLayout) binding.progressLayout).setVisibility(View.VISIBLE);
        ((EditText) binding.emailField).setVisibility(View.GONE);
        ((EditText) binding.emailConfirmField).setVisibility(View.GONE);
        ((Button) binding.submitButton).setEnabled(false);
        Context context = t();

        String buttonText;
        if (context != null) {
            buttonText = context.getString(2131951650);
        } else {
            buttonText = null;
        }

        ((Button) binding.submitButton).setText(buttonText);

        // obs.track receives the Call before enqueue, and the same Call is added to pendingCalls
        // at the end, so cleanUp can cancel it while it is still in flight.
        StatusObserver obs = StatusHolder.statusObserver;
        boolean verified = emailVerified;
        AppLogger.log("AccountUpgrade", "Starting upgrade process");
        UpgradeRequest request = new UpgradeRequest(email, verified);
        Call<UpgradeResponse> response = ApiClient.accountService.startAccountUpgrade(request);

        obs.track(response);
        // ResponseCallback is given 3 and this lambda. The reply arrives as a Boolean and the cast
        // unboxes it, so a null reply would throw NullPointerException.
        response.enqueue(new ResponseCallback(3, (r) -> {
            if ((Boolean) r) {
                // Poll until the upgrade is reported as completed
                pollTimer.scheduleAtFixedRate(new TimerTask() {

                    // run executes on the Timer's own background thread, not the UI thread. Each
                    // tick adds one more observation to pendingCalls; by 30 seconds there are
                    // four, from the ticks at 0, 10, 20 and 30 s.
                    public void run() {
                        Call<?> call = StatusHolder.statusObserver.observe(result -> {
                            UpgradeStatus status = (UpgradeStatus) result;
                            // A null or incomplete status does nothing on this tick. Polling goes
                            // on until cleanUp or showStepTwo cancels the timer;
                            // showCompleteScreen does not cancel it.
                            if (status != null && status.isComplete()) {
                                AppLogger.log(logTag, "Upgrade process completed somewhere else");
                                showCompleteScreen(AccountUpgradeFragment.this);
                            }
                            return Unit.INSTANCE;
                        });
                        synchronized (pendingCalls) {
                            pendingCalls.add(call);
                        }
                    }
                }, 0L, pollIntervalMs);
            } else {
                // A false reply schedules no polling.
                Y(false, false);
            }
            return Unit.INSTANCE;
        }));

        pendingCalls.add(response);
    }

    /**
     * Stops polling, detaches the click listeners, nulls binding and cancels every call in
     * pendingCalls. Text watchers stay attached to their fields. It can run more than once, from
     * F, onCancel and onDismiss, and a repeat finds binding null and the list empty.
     */
    public final void cleanUp() {
        AppLogger.log(logTag, "AccountUpgrade():cleanUp()");
        pollTimer.cancel();
        pollTimer.purge();

        // The click listeners are removed because ClickListener and SubmitClickListener were built
        // with the fragment. Nulling binding makes every validator and reply that checks it return
        // without touching views.
        if (this.binding != null) {
            ((TextView) this.binding.linkText).setOnClickListener((android.view.View.OnClickListener)null);
            ((Button) this.binding.submitButton).setOnClickListener((android.view.View.OnClickListener)null);
            ((ImageButton) this.binding.closeButton).setOnClickListener((android.view.View.OnClickListener)null);
            this.binding = null;
        }

        // Each call is cancelled before the list is cleared, and a null entry is skipped.
        synchronized (pendingCalls) {
        Iterator<Call<?>> iterator = pendingCalls.iterator();

        while(iterator.hasNext()) {
            Call<?> call = iterator.next();
            if (call != null) {
                call.cancel();
            }
        }

        // The list is left empty, so a repeated cleanUp has nothing to cancel.
        pendingCalls.clear();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppLogger.log(logTag, "AccountUpgrade():onCancel()");
        // Runs the same cleanUp as F and onDismiss.
        cleanUp();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super.onDismiss runs first, then cleanUp.
        super.onDismiss(dialog);
        AppLogger.log(logTag, "AccountUpgrade():onDismiss()");
        cleanUp();
    }
}
