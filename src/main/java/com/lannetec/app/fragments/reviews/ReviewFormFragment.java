/*
 * Runs a feedback dialog in which the user ticks issue checkboxes and types up to maxLength
 * characters, then submits or closes it. onCreateView builds the view once, marks the root
 * fragment's overlay state, attaches listeners, resets the form and calls updateCharCount, which
 * keeps the counter and the Send button's enabled state in step with the inputs. A successful
 * submit callback sets isSubmitted and swaps in the thank-you view. On dismissal without a submit,
 * any pending review prompt is cancelled and a re-prompt cool-down start time is stored.
 * cleanUpListeners restores the overlay state, detaches listeners and cancels every pending
 * request, and runs from both F and onDismiss.
 */
package com.lannetec.app.fragments.reviews;

import analytics.AnalyticsReporter;

import a4.j_2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import b4.b_2;

import com.lannetec.app.MainActivity;
import com.lannetec.app.R;
import com.lannetec.app.fragments.root.RootLayoutFragment;

import databinding.ReviewFormBinding;

import e7.d_2;

import i.S0_2;

import java.util.ArrayList;

import review.ReviewCheckChangeListener;
import review.ReviewClickListener;

import services.AppLogger;
import services.PreferenceStore;
import services.ReviewPromptState;

import t6.i_2;

public final class ReviewFormFragment extends DialogFragment {
    /**
     * Pending requests; cleanUpListeners cancels each non-null entry and then empties the list.
     */
    public final ArrayList<l7.d_2> activeRequests;
    /**
     * Built by onCreateView and reused until cleanUpListeners drops it; updateCharCount returns early and
     * cleanUpListeners skips its view work while it is null.
     */
    public ReviewFormBinding binding;
    /**
     * Becomes true only after a successful submit callback; onDismiss reads it to decide whether
     * to start the re-prompt cool-down.
     */
    public boolean isSubmitted;

    /**
     * Caps the issue text through a LengthFilter and sets the warning point for the counter, which
     * turns red from 1950 characters on.
     */
    public final int maxLength = 2000;
    /**
     * Prefix for every log line written by this fragment.
     */
    public final String tag = "ReviewFormFragment";
    private ReviewFormFragment$onCreateView$5 issueWatcher;

    public ReviewFormFragment() {
        this.activeRequests = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.e("inflater", inflater);
        b_2 logger = AppLogger.logger;
        AppLogger.info(this.tag, "ReviewFragment():onCreateView()");
        // A second call before cleanUpListeners returns the existing root unchanged, so the
        // listener setup and form reset below run once per binding.
        if (this.binding != null) {
            ConstraintLayout root = this.binding.root;
            i_2.d("binding.root", root);
            return root;
        }
        View view = inflater.inflate(R.layout.review_form, container, false);
        // Each required child is looked up in turn, with i holding the id being checked; the first
        // lookup that returns null throws with that id's resource name. Several children are only
        // checked for presence and are not stored.
        int i = R.id.checkListening;
        CheckBox checkBox = (CheckBox) d_2.f(view, R.id.checkListening);
        if (checkBox != null) {
            i = R.id.closeButton;
            ImageButton imageButton = (ImageButton) d_2.f(view, R.id.closeButton);
            if (imageButton != null) {
                i = R.id.feedbackSendButton;
                AppCompatButton appButton = (AppCompatButton) d_2.f(view, R.id.feedbackSendButton);
                if (appButton != null) {
                    i = R.id.ghostSpacer;
                    if (((TextView) d_2.f(view, R.id.ghostSpacer)) != null) {
                        i = R.id.installedDescription;
                        TextView textView2 = (TextView) d_2.f(view, R.id.installedDescription);
                        if (textView2 != null) {
                            i = R.id.installedHeader;
                            if (((TextView) d_2.f(view, R.id.installedHeader)) != null) {
                                i = R.id.issueEditText;
                                EditText text = (EditText) d_2.f(view, R.id.issueEditText);
                                if (text != null) {
                                    i = R.id.issueLayout;
                                    LinearLayout layout = (LinearLayout) d_2.f(view, R.id.issueLayout);
                                    if (layout != null) {
                                        i = R.id.issue_loading;
                                        CheckBox checkBox2 = (CheckBox) d_2.f(view, R.id.issue_loading);
                                        if (checkBox2 != null) {
                                            i = R.id.issue_navbar;
                                            CheckBox checkBox3 = (CheckBox) d_2.f(view, R.id.issue_navbar);
                                            if (checkBox3 != null) {
                                                i = R.id.issue_other;
                                                CheckBox checkBox4 = (CheckBox) d_2.f(view, R.id.issue_other);
                                                if (checkBox4 != null) {
                                                    i = R.id.issue_other_layout;
                                                    if (((LinearLayout) d_2.f(view, R.id.issue_other_layout)) != null) {
                                                        i = R.id.issue_profiles;
                                                        CheckBox checkBox5 = (CheckBox) d_2.f(view, R.id.issue_profiles);
                                                        if (checkBox5 != null) {
                                                            i = R.id.issue_send_button;
                                                            AppCompatButton appButton2 = (AppCompatButton) d_2.f(view, R.id.issue_send_button);
                                                            if (appButton2 != null) {
                                                                i = R.id.issue_warning;
                                                                if (((TextView) d_2.f(view, R.id.issue_warning)) != null) {
                                                                    i = R.id.leaveAReviewLabel;
                                                                    LinearLayout layout2 = (LinearLayout) d_2.f(view, R.id.leaveAReviewLabel);
                                                                    if (layout2 != null) {
                                                                        i = R.id.otherLabel;
                                                                        if (((TextView) d_2.f(view, R.id.otherLabel)) != null) {
                                                                            i = R.id.positiveImageView;
                                                                            if (((ImageView) d_2.f(view, R.id.positiveImageView)) != null) {
                                                                                i = R.id.previousButtonContainer;
                                                                                if (((LinearLayout) d_2.f(view, R.id.previousButtonContainer)) != null) {
                                                                                    i = R.id.thankYouHeader;
                                                                                    if (((TextView) d_2.f(view, R.id.thankYouHeader)) != null) {
                                                                                        this.binding = new ReviewFormBinding((ConstraintLayout) view, checkBox, imageButton, appButton, textView2, text, layout, checkBox2, checkBox3, checkBox4, checkBox5, appButton2, layout2);
                                                                                        RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
                                                                                        // Sets the root fragment's overlay state while the
                                                                                        // form is open; cleanUpListeners and onCancel set a
                                                                                        // different value when it closes. Nothing happens if
                                                                                        // no root fragment is registered.
                                                                                        if (rootLayoutFragment != null) {
                                                                                            RootLayoutFragment.setOverlayState(rootLayoutFragment, 31);
                                                                                        }
                                                                                        Dialog dialog = this.g0;
                                                                                        if (dialog != null) {
                                                                                            Window window = dialog.getWindow();
                                                                                            if (window != null) {
                                                                                                // A window background of colour 0 is fully
                                                                                                // transparent, so only the layout's own views are
                                                                                                // drawn.
                                                                                                window.setBackgroundDrawable(new ColorDrawable(0));
                                                                                            }
                                                                                        }
                                                                                        ReviewFormBinding reviewFormBinding = this.binding;
                                                                                        i_2.b(reviewFormBinding);
                                                                                        // The form starts visible with the thank-you view
                                                                                        // hidden; only a successful submit callback swaps
                                                                                        // the two.
                                                                                        reviewFormBinding.formContainer.setVisibility(0);
                                                                                        ReviewFormBinding reviewFormBinding2 = this.binding;
                                                                                        i_2.b(reviewFormBinding2);
                                                                                        reviewFormBinding2.thankYouContainer.setVisibility(8);
                                                                                        ReviewFormBinding reviewFormBinding3 = this.binding;
                                                                                        i_2.b(reviewFormBinding3);
                                                                                        // Each listener gets an index from 0 to 3, paired
                                                                                        // here with the loading, navbar, profiles and other
                                                                                        // checkboxes in that order.
                                                                                        ReviewCheckChangeListener[] reviewCheckChangeListenerArr = {new ReviewCheckChangeListener(this, 0), new ReviewCheckChangeListener(this, 1), new ReviewCheckChangeListener(this, 2), new ReviewCheckChangeListener(this, 3)};
                                                                                        reviewFormBinding3.loadingCheckBox.setOnCheckedChangeListener(reviewCheckChangeListenerArr[0]);
                                                                                        ReviewFormBinding reviewFormBinding4 = this.binding;
                                                                                        i_2.b(reviewFormBinding4);
                                                                                        reviewFormBinding4.navbarCheckBox.setOnCheckedChangeListener(reviewCheckChangeListenerArr[1]);
                                                                                        ReviewFormBinding reviewFormBinding5 = this.binding;
                                                                                        i_2.b(reviewFormBinding5);
                                                                                        reviewFormBinding5.profilesCheckBox.setOnCheckedChangeListener(reviewCheckChangeListenerArr[2]);
                                                                                        ReviewFormBinding reviewFormBinding6 = this.binding;
                                                                                        i_2.b(reviewFormBinding6);
                                                                                        reviewFormBinding6.otherCheckBox.setOnCheckedChangeListener(reviewCheckChangeListenerArr[3]);
                                                                                        ReviewFormBinding reviewFormBinding7 = this.binding;
                                                                                        i_2.b(reviewFormBinding7);
                                                                                        // Every edit to the issue text recounts characters
                                                                                        // and re-evaluates whether Send is enabled.
                                                                                        issueWatcher = new ReviewFormFragment$onCreateView$5(this);
                                                                                        reviewFormBinding7.issueEditText.addTextChangedListener(issueWatcher);
                                                                                        ReviewFormBinding reviewFormBinding8 = this.binding;
                                                                                        i_2.b(reviewFormBinding8);
                                                                                        // Close and feedback buttons share one listener
                                                                                        // class, told apart by index 0 and 1; the issue send
                                                                                        // button uses SubmitReviewClickListener instead.
                                                                                        ReviewClickListener[] reviewClickListenerArr = {new ReviewClickListener(this, 0), new ReviewClickListener(this, 1)};
                                                                                        reviewFormBinding8.closeButton.setOnClickListener(reviewClickListenerArr[0]);
                                                                                        ReviewFormBinding reviewFormBinding9 = this.binding;
                                                                                        i_2.b(reviewFormBinding9);
                                                                                        reviewFormBinding9.issueSendButton.setOnClickListener(new SubmitReviewClickListener(this));
                                                                                        ReviewFormBinding reviewFormBinding10 = this.binding;
                                                                                        i_2.b(reviewFormBinding10);
                                                                                        reviewFormBinding10.feedbackSendButton.setOnClickListener(reviewClickListenerArr[1]);
                                                                                        ReviewFormBinding reviewFormBinding11 = this.binding;
                                                                                        i_2.b(reviewFormBinding11);
                                                                                        // The reset runs after the listeners are attached,
                                                                                        // so any change it makes goes through the same
                                                                                        // listeners.
                                                                                        reviewFormBinding11.loadingCheckBox.setChecked(false);
                                                                                        ReviewFormBinding reviewFormBinding12 = this.binding;
                                                                                        i_2.b(reviewFormBinding12);
                                                                                        reviewFormBinding12.navbarCheckBox.setChecked(false);
                                                                                        ReviewFormBinding reviewFormBinding13 = this.binding;
                                                                                        i_2.b(reviewFormBinding13);
                                                                                        reviewFormBinding13.profilesCheckBox.setChecked(false);
                                                                                        ReviewFormBinding reviewFormBinding14 = this.binding;
                                                                                        i_2.b(reviewFormBinding14);
                                                                                        reviewFormBinding14.otherCheckBox.setChecked(false);
                                                                                        ReviewFormBinding reviewFormBinding15 = this.binding;
                                                                                        i_2.b(reviewFormBinding15);
                                                                                        reviewFormBinding15.issueEditText.setText("");
                                                                                        ReviewFormBinding reviewFormBinding16 = this.binding;
                                                                                        i_2.b(reviewFormBinding16);
                                                                                        reviewFormBinding16.contactCheckBox.setChecked(false);
                                                                                        ReviewFormBinding reviewFormBinding17 = this.binding;
                                                                                        i_2.b(reviewFormBinding17);
                                                                                        // Applied after the text is cleared: input beyond
                                                                                        // 2000 characters is cut off at entry, so the
                                                                                        // counter never passes (2000/2000).
                                                                                        InputFilter[] inputFilterArr = {new InputFilter.LengthFilter(this.maxLength)};
                                                                                        reviewFormBinding17.issueEditText.setFilters(inputFilterArr);
                                                                                        // isSubmitted is cleared and updateCharCount runs
                                                                                        // once, so with no boxes ticked and no text the
                                                                                        // counter shows zero and Send starts disabled.
                                                                                        this.isSubmitted = false;
                                                                                        updateCharCount();
                                                                                        ReviewFormBinding reviewFormBinding18 = this.binding;
                                                                                        i_2.b(reviewFormBinding18);
                                                                                        ConstraintLayout root2 = reviewFormBinding18.root;
                                                                                        i_2.d("binding.root", root2);
                                                                                        return root2;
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void F() {
        super.F();
        cleanUpListeners();
    }

    @Override
    public void K() {
        super.K();
        // Width -1 is MATCH_PARENT in Android, so the dialog spans the full width; nothing happens
        // when there is no dialog.
        Dialog dialog = this.g0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            i_2.b(window);
            window.setLayout(-1, -2);
        }
    }

    /**
     * Recomputes the counter text and its colour, then decides the Send button state. Send is
     * enabled as soon as any issue box is ticked or the text is non-empty; only with all four
     * boxes clear and no text is it disabled and dimmed to 25% alpha.
     */
    public final void updateCharCount() {
        if (this.binding == null) {
            return;
        }
        // The count is taken from the full current text, which the LengthFilter keeps at or below
        // maxLength.
        String string = this.binding.issueEditText.getText().toString();
        String str = S0_2.g(j_2.q(string.length(), "(", "/"), this.maxLength, ")");
        ReviewFormBinding reviewFormBinding = this.binding;
        i_2.b(reviewFormBinding);
        reviewFormBinding.charCountText.setText(str);
        // With maxLength 2000 the counter turns red at 1950 characters; 1949 stays white.
        if (string.length() >= this.maxLength - 50) {
            ReviewFormBinding reviewFormBinding2 = this.binding;
            i_2.b(reviewFormBinding2);
            reviewFormBinding2.charCountText.setTextColor(Color.RED);
        } else {
            ReviewFormBinding reviewFormBinding3 = this.binding;
            i_2.b(reviewFormBinding3);
            reviewFormBinding3.charCountText.setTextColor(Color.WHITE);
        }
        ReviewFormBinding reviewFormBinding4 = this.binding;
        i_2.b(reviewFormBinding4);
        // The nested checks fall through to the enabling code below as soon as any one condition
        // is met, e.g. only the other box ticked with empty text still enables Send.
        if (!reviewFormBinding4.loadingCheckBox.isChecked()) {
            ReviewFormBinding reviewFormBinding5 = this.binding;
            i_2.b(reviewFormBinding5);
            if (!reviewFormBinding5.navbarCheckBox.isChecked()) {
                ReviewFormBinding reviewFormBinding6 = this.binding;
                i_2.b(reviewFormBinding6);
                if (!reviewFormBinding6.profilesCheckBox.isChecked()) {
                    ReviewFormBinding reviewFormBinding7 = this.binding;
                    i_2.b(reviewFormBinding7);
                    if (!reviewFormBinding7.otherCheckBox.isChecked()) {
                        ReviewFormBinding reviewFormBinding8 = this.binding;
                        i_2.b(reviewFormBinding8);
                        if (reviewFormBinding8.issueEditText.getText().toString().length() <= 0) {
                            ReviewFormBinding reviewFormBinding9 = this.binding;
                            i_2.b(reviewFormBinding9);
                            reviewFormBinding9.issueSendButton.setEnabled(false);
                            ReviewFormBinding reviewFormBinding10 = this.binding;
                            i_2.b(reviewFormBinding10);
                            reviewFormBinding10.issueSendButton.setAlpha(0.25f);
                            return;
                        }
                    }
                }
            }
        }
        ReviewFormBinding reviewFormBinding11 = this.binding;
        i_2.b(reviewFormBinding11);
        reviewFormBinding11.issueSendButton.setEnabled(true);
        ReviewFormBinding reviewFormBinding12 = this.binding;
        i_2.b(reviewFormBinding12);
        reviewFormBinding12.issueSendButton.setAlpha(1.0f);
    }

    /**
     * Restores the overlay state, detaches the checkbox and button listeners if a view exists,
     * then cancels every pending request and clears the list. Called from F and onDismiss, so a
     * second call finds nothing left to cancel.
     */
    public final void cleanUpListeners() {
        b_2 logger = AppLogger.logger;
        AppLogger.info(this.tag, "ReviewFragment():cleanup()");
        RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
        if (rootLayoutFragment != null) {
            RootLayoutFragment.setOverlayState(rootLayoutFragment, 30);
        }
        if (this.binding != null) {
            this.binding.loadingCheckBox.setOnCheckedChangeListener(null);
            this.binding.navbarCheckBox.setOnCheckedChangeListener(null);
            this.binding.profilesCheckBox.setOnCheckedChangeListener(null);
            this.binding.otherCheckBox.setOnCheckedChangeListener(null);
            this.binding.issueEditText.removeTextChangedListener(issueWatcher);
            issueWatcher = null;
            this.binding.closeButton.setOnClickListener(null);
            this.binding.issueSendButton.setOnClickListener(null);
            this.binding.feedbackSendButton.setOnClickListener(null);
            this.binding = null;
        }
        ArrayList<l7.d_2> arrayList = this.activeRequests;
        // Null entries are skipped instead of throwing.
        for (l7.d_2 request : arrayList) {
            if (request != null) {
                request.cancel();
            }
        }
        // Clearing after cancelling means a later call does not cancel the same requests again.
        arrayList.clear();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        i_2.e("dialog", dialog);
        b_2 logger = AppLogger.logger;
        AppLogger.info(this.tag, "ReviewFragment():onCancel()");
        RootLayoutFragment rootLayoutFragment = MainActivity.rootFragment;
        if (rootLayoutFragment != null) {
            RootLayoutFragment.setOverlayState(rootLayoutFragment, 30);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        i_2.e("dialog", dialog);
        super.onDismiss(dialog);
        // isSubmitted is true only after a successful submit, so a failed or never-sent submission
        // takes this branch.
        if (!this.isSubmitted) {
            // Dismissed without submitting: restart the review prompt cool-down.
            ReviewPromptState.Companion.getClass();
            // Any prompt still pending in the shared state is cancelled and the slot cleared
            // before the new cool-down starts.
            l7.d_2 pendingPrompt = ReviewPromptState.pendingPrompt;
            if (pendingPrompt != null) {
                pendingPrompt.cancel();
                ReviewPromptState.pendingPrompt = null;
            }
            AppLogger.info("ReviewPromptService", "Starting a re-prompt period of 180 days, 0 hours, and 0 minutes");
            PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
            // The current time in milliseconds is stored under reviewFormCoolDownStartedAt as the
            // start of the re-prompt period.
            PreferenceStore.putLong("reviewFormCoolDownStartedAt", System.currentTimeMillis(), true);
            // This analytics event is recorded only on the unsubmitted path.
            AnalyticsReporter.trackEvent(52, null, 6);
        }
        // Cleanup runs on every dismissal, whether or not the form was submitted.
        cleanUpListeners();
    }
}
