/*
 * Holds the views of the feedback form under thirteen constructor-supplied references and exposes
 * seven of them a second time under reason-based names. The constructor stores each argument, then
 * copies seven of them into the alias fields. Each alias is therefore the same object as its
 * form-prefixed field, and a change made through either name shows through both. getRoot returns
 * the root layout.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The feedback form (layout review_form): the four reason check boxes, the comment with its
 * counter, the contact check box, submit, the close buttons, and the form and thanks panels. The
 * form looks the views up itself and builds the binding; the submit action names the reasons
 * performance, content, bored and other, the comment and the anonymity box as it sends them.
 */
public final class ReviewFormBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final CheckBox formBugOptions;
    @NonNull public final ImageButton formIconButton;
    @NonNull public final AppCompatButton formCloseButton;
    @NonNull public final TextView formCommentEditCount;
    @NonNull public final EditText formCommentEdit;
    @NonNull public final LinearLayout loadingContainer;
    @NonNull public final CheckBox formUserOptions;
    @NonNull public final CheckBox formSuggestionOptions;
    @NonNull public final CheckBox formPerfOptions;
    @NonNull public final CheckBox formContactCheck;
    @NonNull public final AppCompatButton formSubmitLabel;
    @NonNull public final LinearLayout responseThanksError;

    /**
     * Aliases, set only in the constructor from the form-prefixed fields above. They hold no views
     * of their own.
     */
    @NonNull public final CheckBox performanceCheckbox;
    @NonNull public final CheckBox contentCheckbox;
    @NonNull public final CheckBox boredCheckbox;
    @NonNull public final CheckBox otherCheckbox;
    @NonNull public final EditText feedbackEditText;
    @NonNull public final CheckBox anonymousCheckbox;
    @NonNull public final AppCompatButton submitButton;

    /**
     * Four CheckBox parameters sit in a row and the two AppCompatButtons are apart, so argument
     * order alone decides which box becomes which reason.
     */
    public ReviewFormBinding(@NonNull ConstraintLayout root, @NonNull CheckBox formBugOptions, @NonNull ImageButton formIconButton,
                             @NonNull AppCompatButton formCloseButton, @NonNull TextView formCommentEditCount,
                             @NonNull EditText formCommentEdit, @NonNull LinearLayout loadingContainer,
                             @NonNull CheckBox formUserOptions, @NonNull CheckBox formSuggestionOptions,
                             @NonNull CheckBox formPerfOptions, @NonNull CheckBox formContactCheck,
                             @NonNull AppCompatButton formSubmitLabel, @NonNull LinearLayout responseThanksError) {
        this.root = root;
        this.formBugOptions = formBugOptions;
        this.formIconButton = formIconButton;
        this.formCloseButton = formCloseButton;
        this.formCommentEditCount = formCommentEditCount;
        this.formCommentEdit = formCommentEdit;
        this.loadingContainer = loadingContainer;
        this.formUserOptions = formUserOptions;
        this.formSuggestionOptions = formSuggestionOptions;
        this.formPerfOptions = formPerfOptions;
        this.formContactCheck = formContactCheck;
        this.formSubmitLabel = formSubmitLabel;
        this.responseThanksError = responseThanksError;
        // Alias mapping: performance is formPerfOptions, content is formUserOptions, bored is
        // formSuggestionOptions, other is formBugOptions. For example, checking formBugOptions
        // reads back as otherCheckbox.isChecked() == true.
        this.performanceCheckbox = formPerfOptions;
        this.contentCheckbox = formUserOptions;
        this.boredCheckbox = formSuggestionOptions;
        this.otherCheckbox = formBugOptions;
        // The comment text and its alias are one EditText, anonymousCheckbox is formContactCheck,
        // and submitButton is formSubmitLabel.
        this.feedbackEditText = formCommentEdit;
        this.anonymousCheckbox = formContactCheck;
        this.submitButton = formSubmitLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
