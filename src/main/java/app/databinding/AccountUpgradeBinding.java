/*
 * View binding for the account upgrade layout. inflate builds the layout, attaches it to parent
 * only when asked, and hands the root to bind. bind looks up each required child by id and stops
 * at the first one missing, with a NullPointerException that names it. The constructor only stores
 * what it is given; all lookups and checks happen in bind, which also assumes the layout's root is
 * a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/** Holds the views of account_upgrade (account upgrade dialog). */
public final class AccountUpgradeBinding implements ViewBinding {
    /**
     * Every field is public and final, set once by the constructor. rootView is the inflated
     * layout root that getRoot returns.
     */
    public final LinearLayout rootView;
    public final ImageView backButton;
    public final TextView messageText;
    public final LinearLayout loadingLayout;
    public final LinearLayout emailEntryLayout;
    public final TextView emailMessage;
    public final EditText emailInput;
    public final EditText fallbackEmailInput;
    public final CheckBox marketingCheckBox;
    public final LinearLayout progressLayout;
    public final EditText displayNameInput;
    public final ProgressBar displayNameProgress;
    public final EditText passwordInput;
    public final EditText confirmPasswordInput;
    public final Button submitButton;
    public final TextView cancelLink;

    /**
     * Stores the views exactly as passed and checks none of them. Only bind guarantees they are
     * non-null.
     */
    public AccountUpgradeBinding(LinearLayout rootView, ImageView backButton, TextView messageText, LinearLayout loadingLayout, LinearLayout emailEntryLayout, TextView emailMessage, EditText emailInput, EditText fallbackEmailInput, CheckBox marketingCheckBox, LinearLayout progressLayout, EditText displayNameInput, ProgressBar displayNameProgress, EditText passwordInput, EditText confirmPasswordInput, Button submitButton, TextView cancelLink) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.messageText = messageText;
        this.loadingLayout = loadingLayout;
        this.emailEntryLayout = emailEntryLayout;
        this.emailMessage = emailMessage;
        this.emailInput = emailInput;
        this.fallbackEmailInput = fallbackEmailInput;
        this.marketingCheckBox = marketingCheckBox;
        this.progressLayout = progressLayout;
        this.displayNameInput = displayNameInput;
        this.displayNameProgress = displayNameProgress;
        this.passwordInput = passwordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.submitButton = submitButton;
        this.cancelLink = cancelLink;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * If attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException.
     */
    public static AccountUpgradeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false gives the root the parent's layout params
        // without adding it. addView below then attaches it at most once.
        View root = inflater.inflate(R.layout.account_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches root and all its descendants. Lookups run in field order, so the
     * exception names the first missing id. For example, a layout lacking both upgrade_email and
     * upgrade_submit reports upgrade_email.
     */
    public static AccountUpgradeBinding bind(View root) {
        ImageView backButton = root.findViewById(R.id.upgrade_back);
        if (backButton == null) throw missing(root, R.id.upgrade_back);
        TextView messageText = root.findViewById(R.id.upgrade_message);
        if (messageText == null) throw missing(root, R.id.upgrade_message);
        LinearLayout loadingLayout = root.findViewById(R.id.upgrade_loading);
        if (loadingLayout == null) throw missing(root, R.id.upgrade_loading);
        LinearLayout emailEntryLayout = root.findViewById(R.id.upgrade_email_entry);
        if (emailEntryLayout == null) throw missing(root, R.id.upgrade_email_entry);
        TextView emailMessage = root.findViewById(R.id.upgrade_email_message);
        if (emailMessage == null) throw missing(root, R.id.upgrade_email_message);
        EditText emailInput = root.findViewById(R.id.upgrade_email);
        if (emailInput == null) throw missing(root, R.id.upgrade_email);
        EditText fallbackEmailInput = root.findViewById(R.id.upgrade_fallback_email);
        if (fallbackEmailInput == null) throw missing(root, R.id.upgrade_fallback_email);
        CheckBox marketingCheckBox = root.findViewById(R.id.upgrade_marketing);
        if (marketingCheckBox == null) throw missing(root, R.id.upgrade_marketing);
        LinearLayout progressLayout = root.findViewById(R.id.upgrade_step2);
        if (progressLayout == null) throw missing(root, R.id.upgrade_step2);
        EditText displayNameInput = root.findViewById(R.id.upgrade_display_name);
        if (displayNameInput == null) throw missing(root, R.id.upgrade_display_name);
        ProgressBar displayNameProgress = root.findViewById(R.id.upgrade_display_name_progress);
        if (displayNameProgress == null) throw missing(root, R.id.upgrade_display_name_progress);
        EditText passwordInput = root.findViewById(R.id.upgrade_password);
        if (passwordInput == null) throw missing(root, R.id.upgrade_password);
        EditText confirmPasswordInput = root.findViewById(R.id.upgrade_password_confirm);
        if (confirmPasswordInput == null) throw missing(root, R.id.upgrade_password_confirm);
        Button submitButton = root.findViewById(R.id.upgrade_submit);
        if (submitButton == null) throw missing(root, R.id.upgrade_submit);
        TextView cancelLink = root.findViewById(R.id.upgrade_cancel);
        if (cancelLink == null) throw missing(root, R.id.upgrade_cancel);
        // The cast assumes the root element is a LinearLayout. Any other root throws
        // ClassCastException here instead of the missing-view error.
        return new AccountUpgradeBinding((LinearLayout) root, backButton, messageText, loadingLayout, emailEntryLayout, emailMessage, emailInput, fallbackEmailInput, marketingCheckBox, progressLayout, displayNameInput, displayNameProgress, passwordInput, confirmPasswordInput, submitButton, cancelLink);
    }

    /**
     * Returns the exception rather than throwing it, so each call site writes "throw missing(...)"
     * and the compiler sees that bind ends there. getResourceName gives the "package:type/entry"
     * form and throws Resources.NotFoundException for an unknown id.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
