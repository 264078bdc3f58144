/*
 * Runs the account sign-up screen, either as a standard sign-up or as the last step of an OAuth
 * setup passed in through the fragment arguments. onCreateView builds the view binding and picks
 * the flow from whether an OAuthSetup argument is present. It then sets which fields are required
 * and visible, and wires the text watchers and click listeners. Each watcher starts a
 * SignUpValidator check, and its callback class shows field errors, copies accepted input into the
 * fragment's string fields and calls validateForm. validateForm alone decides whether the
 * create-account button is enabled. onDestroyView drops the binding, so every callback first
 * checks binding for null and does nothing once the view is gone.
 */
package com.lannetec.app.fragments.signup;

import A6.u_2;

import analytics.AnalyticsReporter;
import analytics.AnalyticsTracker;
import analytics.EventKey;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import captcha.CaptchaToken;

import com.lannetec.app.MainActivity;
import com.lannetec.app.fragments.root.RootLayoutFragment;
import com.lannetec.app.fragments.shared.DatePickerFragment;

import common.AppLogger;
import common.PreferenceStore;
import common.SignUpValidator;

import core.ActivityProvider;

import databinding.LoadingBinding;

import e7.d_2;

import f6.g_2;

import g6.v_2;

import input.FocusListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import listeners.FragmentClickListener;

import metrics.Analytics;

import network.Cancelable;

import oauth.OAuthSetup;

import ui.BannerDismissListener;

/**
 * Form state lives in public fields that the callback classes in this package read and write
 * directly. The string fields are filled only when a check accepts the input, so an empty value
 * means "not yet accepted", not "typed empty".
 */
public final class SignUpFragment extends Fragment {
    /**
     * Non-null only between a successful onCreateView and onDestroyView. Every method and callback
     * here returns early when it is null, and while it is set onCreateView returns the existing
     * root instead of inflating again.
     */
    public LoadingBinding binding;
    public final String logTag = "SignUpFragment";
    /**
     * Each required flag turns one clause of validateForm into a real check; when a flag is false
     * its clause passes whatever the field holds. The standard flow sets all six to true, and the
     * OAuth flow sets the field flags from the provider's list of required fields.
     */
    public boolean displayNameRequired;
    public boolean emailRequired;
    public boolean passwordRequired;
    public boolean birthdayRequired;
    public boolean tosRequired;
    public boolean captchaRequired;

    /**
     * These start empty and are set only by the success branch of the matching check callback.
     * Each text watcher clears its field first, so the form stays invalid while a check is still
     * running.
     */
    public String username;
    public String email;
    public String password;
    /**
     * These stay null until a date is picked. The picker callback stores them as decimal strings
     * with a one-based month, so month index 0 and day 5 are stored as "1" and "5".
     */
    public String birthDay;
    public String birthMonth;
    public String birthYear;
    /**
     * Null means no solved captcha. validateForm treats null as a failed captcha only when
     * captchaRequired is set, and both resetCaptcha and onDestroyView set it back to null.
     */
    public CaptchaToken captchaToken;
    /**
     * Set by the date picker callback from its age check. It is false until a date is picked, so
     * when a birthday is required the form stays blocked until then.
     */
    public boolean isOldEnough;

    /**
     * Read from the "oAuthProvider" argument and passed to analytics only in the OAuth flow; it
     * may be null.
     */
    public String oAuthProvider;

    /**
     * Its presence in the arguments selects the OAuth flow. The finalize callback sets it back to
     * null after a successful finish.
     */
    public OAuthSetup oAuthSetupObject;

    /**
     * Requests held as Cancelable that onDestroyView cancels and then clears. Null entries are
     * allowed and skipped.
     */
    public final ArrayList pendingCalls = new ArrayList();

    /**
     * Starts as STANDARD and is set again in onCreateView each time a fresh view is inflated.
     */
    public SignUpType signUpType = SignUpType.STANDARD;

    /**
     * Chosen in onCreateView by whether an OAuthSetup argument is present.
     */
    public enum SignUpType {
        STANDARD,
        OAUTH
    }

    /**
     * The three strings start empty rather than null because validateForm and the callbacks call
     * length() on them with no null check.
     */
    public SignUpFragment() {
        this.username = "";
        this.email = "";
        this.password = "";
    }

    /**
     * Called by both email text watchers, so editing either field re-checks the pair. It clears
     * email so the form is invalid until the callback accepts the input. It then hides the confirm
     * field while the email is empty, clears old errors and hands both values to
     * SignUpValidator.checkEmails.
     */
    public static final void checkEmails(SignUpFragment signUpFragment) {
        if (signUpFragment.binding == null) {
            return;
        }
        signUpFragment.email = "";
        String string2 =
                ((EditText) signUpFragment.binding.emailInput)
                        .getText()
                        .toString();
        // Both values are lower-cased with Locale.ROOT, so the comparison ignores case the same
        // way under every device locale. For example, "Ab" and "aB" both become "ab". The callback
        // later stores the email as it was typed, not lower-cased.
        Locale locale = Locale.ROOT;
        String lowerCase = string2.toLowerCase(locale);
        String confirmEmail =
                ((EditText) signUpFragment.binding.confirmEmailInput)
                        .getText()
                        .toString()
                        .toLowerCase(locale);
        // 0 and 8 are View.VISIBLE and View.GONE. GONE also takes the field out of the layout, so
        // an empty email leaves no blank gap where the confirm field was.
        int visibility = 0;

        // The confirmation field only shows once an email has been typed
        if (lowerCase.length() <= 0) {
            visibility = 8;
        }
        ((EditText) signUpFragment.binding.confirmEmailInput).setVisibility(visibility);
        ((EditText) signUpFragment.binding.emailInput).setError(null);
        ((EditText) signUpFragment.binding.confirmEmailInput).setError(null);

        // The result goes to SignUpFragment$checkEmails$1. Errors are cleared just above, so an
        // error from an older input does not remain when the new result sets none.
        SignUpValidator.checkEmails(
                lowerCase,
                confirmEmail,
                new SignUpFragment$checkEmails$1(signUpFragment));
    }

    /**
     * Same pattern as checkEmails, but the two passwords are passed exactly as typed, with no
     * change of case. The callback is given the password text captured here, and it stores that
     * value, not a fresh read of the field, when the check accepts it.
     */
    public static final void checkPasswords(SignUpFragment signUpFragment) {
        if (signUpFragment.binding == null) {
            return;
        }
        // Clearing first keeps validateForm failing until the callback's success branch sets the
        // password again.
        signUpFragment.password = "";
        String string2 =
                ((EditText) signUpFragment.binding.passwordInput)
                        .getText()
                        .toString();
        String string3 =
                ((EditText) signUpFragment.binding.confirmPasswordInput)
                        .getText()
                        .toString();
        int visibility = 0;

        // The confirmation field only shows once a password has been typed
        if (string2.length() <= 0) {
            visibility = 8;
        }
        ((EditText) signUpFragment.binding.confirmPasswordInput).setVisibility(visibility);
        ((EditText) signUpFragment.binding.passwordInput).setError(null);
        ((EditText) signUpFragment.binding.confirmPasswordInput).setError(null);

        // The result goes to SignUpFragment$checkPasswords$1, which sets errors on one or both
        // password fields or stores the captured password.
        SignUpValidator.checkPasswords(
                string2,
                string3,
                new SignUpFragment$checkPasswords$1(signUpFragment, string2));
    }

    /**
     * Returns the cached root if a binding already exists. Otherwise it inflates the layout, looks
     * up every child view and throws if one is missing, then hides all optional sections. Next it
     * picks the standard or OAuth flow from the arguments and shows only that flow's sections. It
     * ends by storing the pending world id and attaching watchers and listeners; the create button
     * starts disabled until validateForm enables it.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String logTag = this.logTag;
        AppLogger.info(logTag, "onCreateView");
        // Reusing the binding keeps typed text and listeners when the view is asked for again
        // before onDestroyView. Because this path returns before the wiring below, no watcher is
        // attached twice.
        if (binding != null) {
            ScrollView root = (ScrollView) binding.root;
            return root;
        }
        // attachToRoot is false, so the inflated view is not added to the container here. The root
        // is later cast to ScrollView, so the layout's root must be one.
        View itemView = inflater.inflate(2131558536, container, false);

        // Tracks the view that is looked up, for the error when it is missing
        int missingId = 2131361872;
        TextView titleText = (TextView) d_2.f(itemView, 2131361872);
        if (titleText != null) {
            missingId = 2131361909;
            ImageButton backButton = (ImageButton) d_2.f(itemView, 2131361909);
            if (backButton != null) {
                missingId = 2131361922;
                TextView headerPrompt = (TextView) d_2.f(itemView, 2131361922);
                if (headerPrompt != null) {
                    missingId = 2131361923;
                    EditText usernameInput = (EditText) d_2.f(itemView, 2131361923);
                    if (usernameInput != null) {
                        missingId = 2131361924;
                        LinearLayout usernameGroup = (LinearLayout) d_2.f(itemView, 2131361924);
                        if (usernameGroup != null) {
                            missingId = 2131361925;
                            TextView usernameHint = (TextView) d_2.f(itemView, 2131361925);
                            if (usernameHint != null) {
                                missingId = 2131361956;
                                CheckBox signUpCheckbox = (CheckBox) d_2.f(itemView, 2131361956);
                                if (signUpCheckbox != null) {
                                    missingId = 2131361957;
                                    LinearLayout signUpGroup = (LinearLayout) d_2.f(itemView, 2131361957);
                                    if (signUpGroup != null) {
                                        missingId = 2131362010;
                                        EditText topInput = (EditText) d_2.f(itemView, 2131362010);
                                        if (topInput != null) {
                                            missingId = 2131362011;
                                            EditText confirmTopInput = (EditText) d_2.f(itemView, 2131362011);
                                            if (confirmTopInput != null) {
                                                missingId = 2131362030;
                                                AppCompatButton actionButton = (AppCompatButton) d_2.f(itemView, 2131362030);
                                                if (actionButton != null) {
                                                    missingId = 2131362093;
                                                    LinearLayout errorBanner = (LinearLayout) d_2.f(itemView, 2131362093);
                                                    if (errorBanner != null) {
                                                        missingId = 2131362095;
                                                        EditText errorLabel = (EditText) d_2.f(itemView, 2131362095);
                                                        if (errorLabel != null) {
                                                            missingId = 2131362096;
                                                            TextView footerLabel = (TextView) d_2.f(itemView, 2131362096);
                                                            if (footerLabel != null) {
                                                                missingId = 2131362097;
                                                                ProgressBar loadingSpinner = (ProgressBar) d_2.f(itemView, 2131362097);
                                                                if (loadingSpinner != null) {
                                                                    missingId = 2131362131;
                                                                    EditText dateInput = (EditText) d_2.f(itemView, 2131362131);
                                                                    if (dateInput != null) {
                                                                        missingId = 2131362132;
                                                                        LinearLayout dateGroup = (LinearLayout) d_2.f(itemView, 2131362132);
                                                                        if (dateGroup != null) {
                                                                            missingId = 2131362133;
                                                                            TextView dateLabel = (TextView) d_2.f(itemView, 2131362133);
                                                                            if (dateLabel != null) {
                                                                                missingId = 2131362134;
                                                                                CheckBox agreeCheckbox = (CheckBox) d_2.f(itemView, 2131362134);
                                                                                if (agreeCheckbox != null) {
                                                                                    missingId = 2131362135;
                                                                                    LinearLayout agreeGroup = (LinearLayout) d_2.f(itemView, 2131362135);
                                                                                    if (agreeGroup != null) {
                                                                                        missingId = 2131362136;
                                                                                        TextView agreeLabel = (TextView) d_2.f(itemView, 2131362136);
                                                                                        if (agreeLabel != null) {
                                                                                            missingId = 2131362650;
                                                                                            EditText bodyInput = (EditText) d_2.f(itemView, 2131362650);
                                                                                            if (bodyInput != null) {
                                                                                                missingId = 2131362651;
                                                                                                LinearLayout bodyGroup = (LinearLayout) d_2.f(itemView, 2131362651);
                                                                                                if (bodyGroup != null) {
                                                                                                    missingId = 2131362652;
                                                                                                    TextView bodyLabel = (TextView) d_2.f(itemView, 2131362652);
                                                                                                    if (bodyLabel != null) {
                                                                                                        missingId = 2131362837;
                                                                                                        TextView legalText = (TextView) d_2.f(itemView, 2131362837);
                                                                                                        if (legalText != null) {
                                                                                                            missingId = 2131362838;
                                                                                                            ConstraintLayout legalContainer = (ConstraintLayout) d_2.f(itemView, 2131362838);
                                                                                                            if (legalContainer != null) {
                                                                                                                missingId = 2131362981;
                                                                                                                CheckBox captchaCheckbox = (CheckBox) d_2.f(itemView, 2131362981);
                                                                                                                if (captchaCheckbox != null) {
                                                                                                                    missingId = 2131362982;
                                                                                                                    LinearLayout captchaGroup = (LinearLayout) d_2.f(itemView, 2131362982);
                                                                                                                    if (captchaGroup != null) {
                                                                                                                        missingId = 2131362983;
                                                                                                                        TextView captchaText = (TextView) d_2.f(itemView, 2131362983);
                                                                                                                        if (captchaText != null) {
                                                                                                                            // Reached only when every lookup above returned
                                                                                                                            // non-null. Any null drops out of the nested chain
                                                                                                                            // to the throw at the end, so each of these views
                                                                                                                            // must exist in the layout, including those not
                                                                                                                            // handed to the binding.
                                                                                                                            this.binding =
                                                                                                                                    new LoadingBinding(
                                                                                                                                            (ScrollView) itemView,
                                                                                                                                            titleText,
                                                                                                                                            backButton,
                                                                                                                                            usernameInput,
                                                                                                                                            usernameGroup,
                                                                                                                                            signUpCheckbox,
                                                                                                                                            signUpGroup,
                                                                                                                                            topInput,
                                                                                                                                            confirmTopInput,
                                                                                                                                            actionButton,
                                                                                                                                            errorBanner,
                                                                                                                                            errorLabel,
                                                                                                                                            loadingSpinner,
                                                                                                                                            dateInput,
                                                                                                                                            dateGroup,
                                                                                                                                            agreeCheckbox,
                                                                                                                                            agreeGroup,
                                                                                                                                            bodyInput,
                                                                                                                                            bodyGroup,
                                                                                                                                            captchaCheckbox,
                                                                                                                                            captchaGroup,
                                                                                                                                            captchaText);
                                                                                                                            ((LinearLayout) this.binding.emailSection).setVisibility(8);
                                                                                                                            ((LinearLayout) this.binding.displayNameSection).setVisibility(8);
                                                                                                                            ((ProgressBar) this.binding.displayNameProgress).setVisibility(8);
                                                                                                                            ((LinearLayout) this.binding.passwordSection).setVisibility(8);
                                                                                                                            // Every optional section starts GONE, and the flow
                                                                                                                            // branch below turns on only what it needs, so a
                                                                                                                            // section it does not name stays hidden. In both
                                                                                                                            // branches the captcha section stays hidden here;
                                                                                                                            // only validateForm shows it.
                                                                                                                            this.binding.birthdaySection.setVisibility(8);
                                                                                                                            ((LinearLayout) this.binding.tosSection).setVisibility(8);
                                                                                                                            ((LinearLayout) this.binding.agreementSection).setVisibility(8);
                                                                                                                            ((LinearLayout) this.binding.captchaSection).setVisibility(8);

                                                                                                                            // Sign-up runs without the root fragment's
                                                                                                                            // navigation: top and bottom navigation are both
                                                                                                                            // hidden. The static field is read twice and
                                                                                                                            // null-checked each time, so a missing root fragment
                                                                                                                            // skips this step.
                                                                                                                            RootLayoutFragment topNavFragment = MainActivity.rootFragment;
                                                                                                                            if (topNavFragment != null) {
                                                                                                                                topNavFragment.setTopNavVisible(false);
                                                                                                                            }

                                                                                                                            RootLayoutFragment bottomNavFragment = MainActivity.rootFragment;
                                                                                                                            if (bottomNavFragment != null) {
                                                                                                                                bottomNavFragment.setBottomNavVisible(false);
                                                                                                                            }

                                                                                                                            // The arguments may be absent; both reads then give
                                                                                                                            // null and the standard flow is used.
                                                                                                                            Bundle signUpArgs = this.mArguments;
                                                                                                                            this.oAuthProvider =
                                                                                                                                    signUpArgs != null
                                                                                                                                            ? signUpArgs.getString("oAuthProvider")
                                                                                                                                            : null;

                                                                                                                            Bundle signUpSetupArgs = this.mArguments;
                                                                                                                            // The value is read with getSerializable and cast,
                                                                                                                            // so anything other than an OAuthSetup stored under
                                                                                                                            // this key throws ClassCastException here.
                                                                                                                            this.oAuthSetupObject =
                                                                                                                                    (OAuthSetup) (signUpSetupArgs != null
                                                                                                                                            ? signUpSetupArgs.getSerializable("oAuthSetupObject")
                                                                                                                                            : null);

                                                                                                                            EventKey eventKey;

                                                                                                                            if (this.oAuthSetupObject != null) {
                                                                                                                                this.signUpType = SignUpType.OAUTH;
                                                                                                                                String oauthFlow = "OAuth flow detected";
                                                                                                                                AppLogger.info(logTag, oauthFlow);
                                                                                                                                // All four field flags are cleared first, so only
                                                                                                                                // names in the provider's list turn them back on.
                                                                                                                                this.displayNameRequired = false;
                                                                                                                                this.emailRequired = false;
                                                                                                                                this.passwordRequired = false;
                                                                                                                                this.birthdayRequired = false;

                                                                                                                                // Only the fields the OAuth provider still needs are shown
                                                                                                                                OAuthSetup oAuthSetup = this.oAuthSetupObject;
                                                                                                                                // The cast requires getRequiredFields to return an
                                                                                                                                // ArrayList, and each element is then cast to
                                                                                                                                // String.
                                                                                                                                ArrayList inputList = (ArrayList) oAuthSetup.getRequiredFields();
                                                                                                                                for (Object item : inputList) {
                                                                                                                                    String inputType = (String) item;
                                                                                                                                    // Names are matched case-insensitively through
                                                                                                                                    // Locale.ROOT, so "DisplayName" and "displayname"
                                                                                                                                    // both select the display-name section, and unknown
                                                                                                                                    // names fall to default and change nothing. For a
                                                                                                                                    // list of "Email" and "DisplayName", email and
                                                                                                                                    // display name become required, while password and
                                                                                                                                    // birthday stay hidden and pass validation.
                                                                                                                                    String lowerCase22 = inputType.toLowerCase(Locale.ROOT);

                                                                                                                                    switch (lowerCase22) {
                                                                                                                                        case "email":
                                                                                                                                            ((LinearLayout) this.binding.emailSection).setVisibility(0);
                                                                                                                                            this.emailRequired = true;
                                                                                                                                            break;
                                                                                                                                        case "birthday":
                                                                                                                                            this.binding.birthdaySection.setVisibility(0);
                                                                                                                                            this.birthdayRequired = true;
                                                                                                                                            break;
                                                                                                                                        case "password":
                                                                                                                                            ((LinearLayout) this.binding.passwordSection).setVisibility(0);
                                                                                                                                            this.passwordRequired = true;
                                                                                                                                            break;
                                                                                                                                        case "displayname":
                                                                                                                                            ((LinearLayout) this.binding.displayNameSection).setVisibility(0);
                                                                                                                                            this.displayNameRequired = true;
                                                                                                                                            break;
                                                                                                                                        default:
                                                                                                                                            break;
                                                                                                                                    }
                                                                                                                                }

                                                                                                                                // The terms must be accepted in both flows. The
                                                                                                                                // OAuth flow never asks for a captcha, so
                                                                                                                                // validateForm's captcha check always passes in it.
                                                                                                                                this.tosRequired = true;
                                                                                                                                ((LinearLayout) this.binding.tosSection).setVisibility(0);
                                                                                                                                ((LinearLayout) this.binding.agreementSection).setVisibility(0);

                                                                                                                                this.captchaRequired = false;

                                                                                                                                OAuthSetup oAuthSetup2 = this.oAuthSetupObject;
                                                                                                                                // A non-empty display name from the OAuth profile is
                                                                                                                                // written into the input and accepted directly. The
                                                                                                                                // text watchers are attached further down, so this
                                                                                                                                // setText starts no SignUpValidator check and shows
                                                                                                                                // no spinner for the prefilled name.
                                                                                                                                if (oAuthSetup2.getProfile().getDisplayName().length() > 0) {
                                                                                                                                    EditText usernameInput2 = (EditText) this.binding.displayNameInput;
                                                                                                                                    Editable.Factory factory = Editable.Factory.getInstance();
                                                                                                                                    OAuthSetup oAuthSetup3 = this.oAuthSetupObject;
                                                                                                                                    usernameInput2.setText(
                                                                                                                                            factory.newEditable(
                                                                                                                                                    oAuthSetup3.getProfile().getDisplayName()));

                                                                                                                                    // username is read back from the input rather than
                                                                                                                                    // from the profile, so it holds exactly the text the
                                                                                                                                    // field took.
                                                                                                                                    this.username =
                                                                                                                                            ((EditText) this.binding.displayNameInput)
                                                                                                                                                    .getText()
                                                                                                                                                    .toString();
                                                                                                                                }

                                                                                                                                // Both flows record the account type under the same
                                                                                                                                // ACCOUNTTYPE key: the OAuth flow sends the provider
                                                                                                                                // name, which may be null, through
                                                                                                                                // Analytics.logEvent.
                                                                                                                                eventKey = EventKey.ACCOUNTTYPE;
                                                                                                                                Analytics.logEvent(eventKey, this.oAuthProvider, 34, 4);
                                                                                                                            } else {
                                                                                                                                this.signUpType = SignUpType.STANDARD;
                                                                                                                                String message = "Standard signup flow detected";
                                                                                                                                AppLogger.info(logTag, message);

                                                                                                                                // Every requirement is on, including the captcha.
                                                                                                                                // Its section still stays hidden until validateForm
                                                                                                                                // finds the rest of the form valid.
                                                                                                                                this.displayNameRequired = true;
                                                                                                                                this.emailRequired = true;
                                                                                                                                this.passwordRequired = true;
                                                                                                                                this.birthdayRequired = true;
                                                                                                                                this.tosRequired = true;
                                                                                                                                this.captchaRequired = true;

                                                                                                                                ((LinearLayout) this.binding.displayNameSection).setVisibility(0);
                                                                                                                                ((LinearLayout) this.binding.emailSection).setVisibility(0);
                                                                                                                                ((LinearLayout) this.binding.passwordSection).setVisibility(0);
                                                                                                                                this.binding.birthdaySection.setVisibility(0);
                                                                                                                                ((LinearLayout) this.binding.tosSection).setVisibility(0);
                                                                                                                                ((LinearLayout) this.binding.agreementSection).setVisibility(0);

                                                                                                                                // The standard flow sends a fixed account-type value
                                                                                                                                // under the same key, through AnalyticsReporter
                                                                                                                                // instead of Analytics.
                                                                                                                                AnalyticsReporter.report(
                                                                                                                                        34,
                                                                                                                                        v_2.o(new g_2(EventKey.ACCOUNTTYPE, "lannetec")),
                                                                                                                                        4);
                                                                                                                            }

                                                                                                                            Bundle args = this.mArguments;
                                                                                                                            String worldId =
                                                                                                                                    args != null
                                                                                                                                            ? args.getString("worldId")
                                                                                                                                            : null;

                                                                                                                            // The pending world id is stored even when it is
                                                                                                                            // null.
                                                                                                                            PreferenceStore.setPendingWorldId(worldId);

                                                                                                                            // Only when no world id was passed is
                                                                                                                            // showOnboardingWorlds set to true.
                                                                                                                            if (worldId == null) {
                                                                                                                                PreferenceStore.put("showOnboardingWorlds", Boolean.TRUE, false);
                                                                                                                            }

                                                                                                                            LoadingBinding binding = this.binding;

                                                                                                                            // The back and create buttons share
                                                                                                                            // SignUpActionListener and are told apart by its
                                                                                                                            // first argument: 0 for back, 1 for create.
                                                                                                                            SignUpActionListener backListener = new SignUpActionListener(0, this);
                                                                                                                            // The five text watchers are attached only after all
                                                                                                                            // the setup above, so the prefilled OAuth name does
                                                                                                                            // not fire them. The birthday input turns off the
                                                                                                                            // soft keyboard and gets click and focus listeners,
                                                                                                                            // since its text is written by the date picker
                                                                                                                            // callback and no watcher is attached to it.
                                                                                                                            binding.backButton.setOnClickListener(backListener);

                                                                                                                            ((EditText) this.binding.displayNameInput)
                                                                                                                                    .addTextChangedListener(
                                                                                                                                            new SignUpFragment$onCreateView$$inlined$doOnTextChanged$1(this));
                                                                                                                            ((EditText) this.binding.emailInput)
                                                                                                                                    .addTextChangedListener(
                                                                                                                                            new SignUpFragment$onCreateView$$inlined$doOnTextChanged$2(this));
                                                                                                                            ((EditText) this.binding.confirmEmailInput)
                                                                                                                                    .addTextChangedListener(
                                                                                                                                            new SignUpFragment$onCreateView$$inlined$doOnTextChanged$3(this));

                                                                                                                            ((EditText) this.binding.passwordInput)
                                                                                                                                    .addTextChangedListener(
                                                                                                                                            new SignUpFragment$onCreateView$$inlined$doOnTextChanged$4(this));
                                                                                                                            ((EditText) this.binding.confirmPasswordInput)
                                                                                                                                    .addTextChangedListener(
                                                                                                                                            new SignUpFragment$onCreateView$$inlined$doOnTextChanged$5(this));
                                                                                                                            ((EditText) this.binding.birthdayInput)
                                                                                                                                    .setShowSoftInputOnFocus(false);
                                                                                                                            ((EditText) this.binding.birthdayInput)
                                                                                                                                    .setOnClickListener(new FragmentClickListener(this, 0));

                                                                                                                            ((EditText) this.binding.birthdayInput)
                                                                                                                                    .setOnFocusChangeListener(new FocusListener(1, this));

                                                                                                                            // The agreement text gets its link text from a
                                                                                                                            // string resource. The terms checkbox gets
                                                                                                                            // LinkMovementMethod so links inside its own text
                                                                                                                            // respond to taps. The terms and captcha checkboxes
                                                                                                                            // use FragmentClickListener with codes 1 and 2, and
                                                                                                                            // the birthday input uses code 0.
                                                                                                                            TextView tosAgreement = this.binding.tosAgreementText;
                                                                                                                            String string = this.getString(2131952432);
                                                                                                                            AnalyticsTracker.setLinkText(tosAgreement, string);

                                                                                                                            ((CheckBox) this.binding.tosCheckbox)
                                                                                                                                    .setMovementMethod(LinkMovementMethod.getInstance());

                                                                                                                            ((CheckBox) this.binding.tosCheckbox)
                                                                                                                                    .setOnClickListener(new FragmentClickListener(this, 1));
                                                                                                                            ((CheckBox) this.binding.captchaCheckbox)
                                                                                                                                    .setOnClickListener(new FragmentClickListener(this, 2));

                                                                                                                            ((AppCompatButton) this.binding.createAccountButton)
                                                                                                                                    .setOnClickListener(new SignUpActionListener(1, this));

                                                                                                                            ((AppCompatButton) this.binding.createAccountButton)
                                                                                                                                    .setEnabled(false);

                                                                                                                            // This and the other click listeners set here are
                                                                                                                            // detached again in onDestroyView.
                                                                                                                            this.binding.closeButton
                                                                                                                                    .setOnClickListener(new BannerDismissListener(7));

                                                                                                                            ScrollView root = (ScrollView) this.binding.root;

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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name for
        // missingId, which is the first view in the chain that was missing.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    /**
     * Sets mCalled instead of calling super.onDestroyView(); the fragment framework checks this
     * flag after the callback and throws if it is false. It then resets the captcha, detaches
     * click listeners, drops the binding and cancels pending calls.
     */
    @Override
    public final void onDestroyView() {
        this.mCalled = true;
        AppLogger.info(this.logTag, "onDestroyView");
        // The captcha client and token are reset before the binding goes, so a later view starts
        // with no solved captcha.
        ActivityProvider.getCaptchaClient().reset();
        this.captchaToken = null;
        // Once binding is null, callbacks that arrive later see null and return without touching
        // the views. The next onCreateView then inflates a new layout.
        if (this.binding != null) {
            this.binding.backButton.setOnClickListener(null);

            ((EditText) this.binding.birthdayInput).setOnClickListener(null);

            ((CheckBox) this.binding.captchaCheckbox).setOnClickListener(null);

            ((AppCompatButton) this.binding.createAccountButton).setOnClickListener(null);

            this.binding.closeButton.setOnClickListener(null);

            this.binding = null;
        }

        // Each pending call is cancelled, null entries are skipped, and the list is emptied so no
        // call is cancelled twice by a later destroy.
        ArrayList calls = this.pendingCalls;
        Iterator iterator = calls.iterator();

        while (iterator.hasNext()) {
            Cancelable call = (Cancelable) iterator.next();
            if (call != null) {
                call.cancel();
            }
        }

        calls.clear();
    }

    /**
     * Combines the required flags with the accepted values, the age flag and the terms checkbox
     * into isValid; a clause passes when its field is not required. It then shows the captcha
     * section or resets the captcha, and enables the captcha checkbox only while no token is held.
     * The create button is enabled only when both the form and the captcha pass, and the same
     * value is returned; it returns false when there is no view.
     */
    public final boolean validateForm() {
        if (this.binding == null) {
            return false;
        }

        // Example: in the standard flow with every string accepted but a birthday picked less than
        // thirteen years back, isOldEnough is false, so isValid is false even though every field
        // is filled.
        boolean isValid = (this.username.length() > 0 || !this.displayNameRequired)
                && (this.email.length() > 0 || !this.emailRequired)
                && (this.password.length() > 0 || !this.passwordRequired)
                && (this.birthDay != null && this.birthDay.length() != 0 || !this.birthdayRequired)
                && (this.birthMonth != null && this.birthMonth.length() != 0 || !this.birthdayRequired)
                && (this.birthYear != null && this.birthYear.length() != 0 || !this.birthdayRequired)
                && (this.isOldEnough || !this.birthdayRequired)
                && (((CheckBox) this.binding.tosCheckbox).isChecked() || !this.tosRequired);

        // These debug lines only report which requirements failed. They change no state, and one
        // call can log several of them.
        if (!isValid) {
            if (this.username.length() == 0 && this.displayNameRequired) {
                AppLogger.debug(this.logTag, "Username is empty");
            }

            if (this.email.length() == 0 && this.emailRequired) {
                AppLogger.debug(this.logTag, "Email is empty");
            }

            if (this.password.length() == 0 && this.passwordRequired) {
                AppLogger.debug(this.logTag, "Password is empty");
            }

            if ((this.birthDay == null || this.birthDay.length() == 0 || this.birthMonth == null
                                    || this.birthMonth.length() == 0 || this.birthYear == null || this.birthYear.length() == 0)
                            && this.birthdayRequired) {
                AppLogger.debug(this.logTag, "Birthday is empty");
            }

            if (!this.isOldEnough && this.birthdayRequired) {
                AppLogger.debug(this.logTag, "User is not old enough");
            }

            if (!((CheckBox) this.binding.tosCheckbox).isChecked() && this.tosRequired) {
                AppLogger.debug(this.logTag, "TOS not accepted");
            }
        }

        // The captcha is only offered once the rest of the form is valid
        if (isValid && this.captchaRequired) {
            ((LinearLayout) this.binding.captchaSection).setVisibility(0);
        } else {
            // Every call where the form is not valid, or the flow needs no captcha, lands here. A
            // solved captcha is therefore dropped as soon as a required field stops being valid;
            // for example, clearing the email after solving means solving a new captcha. In the
            // OAuth flow this branch runs on every call and resets a token that flow never
            // requires.
            this.resetCaptcha();
        }

        boolean captchaPass;
        // Example: standard flow, valid form, null token gives captchaPass false. The button stays
        // disabled while the captcha checkbox stays enabled; once a token is set, the checkbox is
        // disabled and the button is enabled.
        if (this.captchaRequired && this.captchaToken == null) {
            captchaPass = false;
        } else {
            captchaPass = true;
        }

        AppLogger.info(this.logTag, "captchaPass=" + captchaPass);

        ((CheckBox) this.binding.captchaCheckbox).setEnabled(this.captchaToken == null);

        ((AppCompatButton) this.binding.createAccountButton).setEnabled(isValid && captchaPass);

        return isValid && captchaPass;
    }

    /**
     * Resets the shared captcha client and drops the token even when there is no view; only hiding
     * the section and unchecking the box need the binding. Callers that want the section back call
     * validateForm afterwards, which shows it again when the form is valid.
     */
    public final void resetCaptcha() {
        ActivityProvider.getCaptchaClient().reset();
        this.captchaToken = null;
        if (this.binding == null) {
            return;
        }

        ((LinearLayout) this.binding.captchaSection).setVisibility(8);

        ((CheckBox) this.binding.captchaCheckbox).setChecked(false);
    }

    /**
     * Runs only while the birthday input has focus. It hides the keyboard and gives the picker the
     * birthday already chosen as start values, leaving each start value null when its stored part
     * is null. The picked date comes back through SignUpFragment$showDatePicker$1.
     */
    public final void showDatePicker() {
        if (this.binding == null) {
            return;
        }
        if (!((EditText) this.binding.birthdayInput).hasFocus()) {
            return;
        }

        AnalyticsTracker.hideKeyboard();
        DatePickerFragment datePicker = new DatePickerFragment();
        String year = this.birthYear;
        datePicker.startYear = year != null ? u_2.t(year) : null;

        // The picker counts months from zero
        String month = this.birthMonth;
        Integer parsedMonth;
        Integer startMonth;
        if (month != null && (parsedMonth = u_2.t(month)) != null) {
            // Stored months are one-based, so "3" gives startMonth 2; the picker callback adds one
            // back when it stores the month.
            startMonth = parsedMonth.intValue() - 1;
        } else {
            startMonth = null;
        }
        datePicker.startMonth = startMonth;

        String day = this.birthDay;
        datePicker.startDay = day != null ? u_2.t(day) : null;

        datePicker.onDateSetCallback = new SignUpFragment$showDatePicker$1(this);

        datePicker.e0(this.s(), "datePicker");
    }
}
