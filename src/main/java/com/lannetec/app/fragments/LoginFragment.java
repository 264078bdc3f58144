/*
 * Shows the login screen and starts login requests. onCreateView inflates the layout only once per
 * binding and wires the password field, the buttons and the experiment-gated layout. It also
 * pre-fills the username that LoginCallback saved after a failed attempt. login guards against
 * concurrent attempts with loginInProgress, hands the request to AppInitializer with a
 * LoginCallback, and keeps the returned Cancelable. onDestroyView unhooks listeners, drops the
 * binding and cancels every pending call.
 */
package com.lannetec.app.fragments;

import databinding.ChallengeRewardBinding;

import tracking.AnalyticsReporter;
import tracking.AnalyticsTracker;

import api.AppInitializer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import logs.Logger;

import logging.AppLogger;

import banners.BannerDismissListener;

import calls.Cancelable;

import com.lannetec.app.MainActivity;

import views.ViewFinder;

import java.util.ArrayList;

import t6.i_2;

import text.Analytics;

import model.CurrentUser;

import listeners.ClickListener;
import listeners.EditorActionListener;

public final class LoginFragment extends Fragment {
    /**
     * Non-null only between a successful onCreateView and the next onDestroyView; listeners and
     * SelectionWatcher read it through i_2.b.
     */
    public ChallengeRewardBinding binding;
    public final String tag = "LoginFragment";
    /**
     * Set by login before the request starts and cleared by LoginCallback; while it is true,
     * further login calls return without doing anything.
     */
    public boolean loginInProgress;
    /**
     * Both selection values are written by SelectionWatcher from the password field after each
     * edit it does not skip.
     */
    public int selectionStart;
    public int selectionEnd;
    /**
     * Holds the Cancelable returned by each login request; onDestroyView cancels every non-null
     * entry and then empties the list.
     */
    public final ArrayList pendingCalls = new ArrayList();
    /**
     * One-shot flag: when it is true, SelectionWatcher skips recording the next edit and resets
     * the flag to false.
     */
    public boolean suppressSelectionUpdate;
    public boolean wasRestored;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ChallengeRewardBinding challengeRewardBinding;

        i_2.e("inflater", layoutInflater);

        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "LoginFragment():onCreateView()");

        if (this.binding != null) {
            ChallengeRewardBinding challengeRewardBinding2 = this.binding;

            LinearLayout linearLayout2 = (LinearLayout) challengeRewardBinding2.root;
            i_2.d("binding.root", linearLayout2);
            return linearLayout2;
        }

        // attachToRoot is false; the fragment machinery adds the returned view to the container.
        View inflate = layoutInflater.inflate(2131558514, viewGroup, false);

        // Holds the id of the view being looked up, for the error message if it is missing
        int id = 2131362205;
        // If this lookup succeeds but the next one fails, id already holds 2131362242, so the
        // exception names that resource and not this one.
        TextView textView1 = (TextView) ViewFinder.findChildViewById(inflate, 2131362205);
        if (textView1 != null) {
            id = 2131362242;
            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(inflate, 2131362242);
            if (linearLayout3 != null) {
                id = 2131362488;
                LinearLayout linearLayout1 = (LinearLayout) ViewFinder.findChildViewById(inflate, 2131362488);
                if (linearLayout1 != null) {
                    id = 2131362489;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(inflate, 2131362489);
                    if (textView2 != null) {
                        id = 2131362490;
                        AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.findChildViewById(inflate, 2131362490);
                        if (appCompatButton != null) {
                            id = 2131362491;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(inflate, 2131362491);
                            if (textView3 != null) {
                                id = 2131362493;
                                TextView textView4 = (TextView) ViewFinder.findChildViewById(inflate, 2131362493);
                                if (textView4 != null) {
                                    id = 2131362494;
                                    EditText editText1 = (EditText) ViewFinder.findChildViewById(inflate, 2131362494);
                                    if (editText1 != null) {
                                        id = 2131362495;
                                        EditText editText2 = (EditText) ViewFinder.findChildViewById(inflate, 2131362495);
                                        if (editText2 != null) {
                                            id = 2131362631;
                                            TextView textView5 = (TextView) ViewFinder.findChildViewById(inflate, 2131362631);
                                            if (textView5 != null) {
                                                id = 2131362836;
                                                ImageButton imageButton = (ImageButton) ViewFinder.findChildViewById(inflate, 2131362836);
                                                if (imageButton != null) {
                                                    this.binding = new ChallengeRewardBinding((LinearLayout) inflate, textView1, linearLayout3, linearLayout1, textView2, appCompatButton, textView4, editText1, editText2, imageButton);

                                                    CurrentUser currentUser = MainActivity.currentUser;

                                                    // 8 is View.GONE: textView2 and the message text
                                                    // start hidden, while the forgot-password link is
                                                    // shown.
                                                    textView2.setVisibility(8);
                                                    ChallengeRewardBinding challengeRewardBinding3 = binding;
                                                    i_2.b(challengeRewardBinding3);
                                                    ((TextView) (challengeRewardBinding3).messageText).setVisibility(8);

                                                    challengeRewardBinding = binding;
                                                    i_2.b(challengeRewardBinding);
                                                    ((TextView) challengeRewardBinding.forgotPasswordText).setVisibility(View.VISIBLE);

                                                    challengeRewardBinding = binding;
                                                    i_2.b(challengeRewardBinding);

                                                    ArrayList arrayList = AnalyticsTracker.entries;

                                                    // The saved username is set by LoginCallback after a
                                                    // failed attempt and cleared after a successful one;
                                                    // null becomes an empty field.
                                                    String str = AnalyticsTracker.savedUsername;
                                                    if (str == null) {
                                                        str = "";
                                                    }
                                                    ((EditText) challengeRewardBinding.usernameInput).setText(str);

                                                    challengeRewardBinding = binding;
                                                    i_2.b(challengeRewardBinding);
                                                    // Records the cursor and selection of the password
                                                    // field into selectionStart and selectionEnd after
                                                    // edits.
                                                    SelectionWatcher selectionWatcher = new SelectionWatcher(this);
                                                    ((EditText) challengeRewardBinding.passwordInput).addTextChangedListener(selectionWatcher);

                                                    challengeRewardBinding = binding;
                                                    i_2.b(challengeRewardBinding);
                                                    EditorActionListener editorActionListener = new EditorActionListener(0, this);
                                                    ((EditText) challengeRewardBinding.passwordInput).setOnEditorActionListener(editorActionListener);

                                                    challengeRewardBinding = binding;
                                                    i_2.b(challengeRewardBinding);
                                                    // The same ClickListener class serves the password
                                                    // toggle with variant 0 and the login button with
                                                    // variant 1.
                                                    ClickListener clickListener = new ClickListener(this, 0);
                                                    ((ImageButton) challengeRewardBinding.passwordToggle).setOnClickListener(clickListener);

                                                    challengeRewardBinding = binding;
                                                    i_2.b(challengeRewardBinding);
                                                    TextView textView6 = (TextView) challengeRewardBinding.forgotPasswordText;

                                                    // The text comes from
                                                    // R.string.login_forgot_password, as the check
                                                    // message says, and is rendered as a link by
                                                    // AnalyticsTracker.setLinkText.
                                                    String forgotPassword = getString(2131952119);
                                                    i_2.d("getString(R.string.login_forgot_password)", forgotPassword);

                                                    AnalyticsTracker.setLinkText(textView6, forgotPassword);

                                                    challengeRewardBinding = binding;
                                                    i_2.b(challengeRewardBinding);
                                                    ClickListener clickListener2 = new ClickListener(this, 1);
                                                    ((AppCompatButton) challengeRewardBinding.loginButton).setOnClickListener(clickListener2);

                                                    // The experiment layout is visible (0) only for
                                                    // users in the "googleremoved" variant of
                                                    // "mobile-signup-2"; everyone else gets GONE (8).
                                                    boolean inVariant = AnalyticsReporter.isInVariant("mobile-signup-2", "googleremoved");
                                                    challengeRewardBinding = binding;
                                                    i_2.b(challengeRewardBinding);
                                                    ((LinearLayout) challengeRewardBinding.experimentLayout).setVisibility((!inVariant) ? 8 : 0);

                                                    challengeRewardBinding = binding;
                                                    i_2.b(challengeRewardBinding);
                                                    BannerDismissListener bannerDismissListener = new BannerDismissListener(11);
                                                    ((LinearLayout) challengeRewardBinding.linkLayout).setOnClickListener(bannerDismissListener);

                                                    ChallengeRewardBinding challengeRewardBinding4 = this.binding;
                                                    i_2.b(challengeRewardBinding4);

                                                    LinearLayout linearLayout4 = (LinearLayout) challengeRewardBinding4.root;
                                                    i_2.d("binding.root", linearLayout4);
                                                    return linearLayout4;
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

        // Reached when any lookup above returns null; id names the first missing view, e.g. the
        // username input when 2131362494 is absent.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        this.F = true;

        Logger logger = AppLogger.logger;
        AppLogger.log(this.tag, "LoginFragment():onDestroyView()");

        if (this.binding != null) {
            ChallengeRewardBinding challengeRewardBinding = this.binding;
            ((ImageButton) challengeRewardBinding.passwordToggle).setOnClickListener(null);

            challengeRewardBinding = this.binding;
            i_2.b(challengeRewardBinding);
            ((AppCompatButton) challengeRewardBinding.loginButton).setOnClickListener(null);

            challengeRewardBinding = this.binding;
            i_2.b(challengeRewardBinding);
            ((TextView) challengeRewardBinding.messageText).setOnClickListener(null);

            this.binding = null;
        }

        // Null entries are skipped; the list is cleared afterwards so a later view does not cancel
        // calls twice.
        for (Cancelable cancelable : (ArrayList<Cancelable>) this.pendingCalls) {
            if (cancelable != null) {
                cancelable.cancel();
            }
        }
        this.pendingCalls.clear();
    }

    /**
     * Both strings are checked by i_2.e. Only the username goes into the log message.
     */
    public final void login(String username, String password, Button button) {
        i_2.e("username", username);
        i_2.e("password", password);

        Logger logger = AppLogger.logger;

        String message = Analytics.concat("LoginFragment():login(username=", username, ")");

        AppLogger.log(this.tag, message);

        // A second tap while a request is running does nothing, so only one login request is in
        // flight at a time.
        if (this.loginInProgress) {
            return;
        }

        // The flag is raised before the request starts, so a callback that arrives quickly still
        // finds it set and can clear it.
        this.loginInProgress = true;

        ArrayList arrayList = AnalyticsTracker.entries;

        AnalyticsTracker.onLoginStarted();

        AppInitializer appInitializer = AppInitializer.instance;

        // The callback gets the username and button so it can restore the field and re-enable the
        // button on failure.
        LoginCallback loginCallback = new LoginCallback(this, username, button);

        Cancelable call = AppInitializer.login(username, password, loginCallback);

        // Stored so that onDestroyView can cancel the request if the view goes away first.
        this.pendingCalls.add(call);
    }
}
