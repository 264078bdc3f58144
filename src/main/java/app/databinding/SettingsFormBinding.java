/*
 * Binds the settings_form_panel layout, a LinearLayout root whose children include two icons, a
 * header container, three LinearLayout sections, a switch, email, name and note inputs, labels and
 * a FlexboxLayout. inflate builds the tree, attaches it if asked and checks fifteen child IDs in a
 * fixed order inside a labeled block. The fifteen found views and the root go into final fields.
 * The first missing ID ends the call with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once. The constructor takes them in field order and does no checking,
 * so only inflate ties them to the layout.
 */
public final class SettingsFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final SwitchCompat enableSwitch;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final TextView emailLabel;

    @NonNull
    public final LinearLayout sectionTwo;

    /**
     * The view under tag_label must be a FlexboxLayout for inflate to succeed.
     */
    @NonNull
    public final FlexboxLayout tagLabel;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final TextView sectionThreeText;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText noteInput;

    @NonNull
    public final TextView noteLabel;

    public SettingsFormBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView rightIcon,
        @NonNull ImageView leftIcon,
        @NonNull ConstraintLayout headerContainer,
        @NonNull LinearLayout sectionOne,
        @NonNull SwitchCompat enableSwitch,
        @NonNull EditText emailInput,
        @NonNull TextView emailLabel,
        @NonNull LinearLayout sectionTwo,
        @NonNull FlexboxLayout tagLabel,
        @NonNull TextView titleLabel,
        @NonNull LinearLayout sectionThree,
        @NonNull TextView sectionThreeText,
        @NonNull EditText nameInput,
        @NonNull EditText noteInput,
        @NonNull TextView noteLabel
    ) {
        this.rootView = rootView;
        this.rightIcon = rightIcon;
        this.leftIcon = leftIcon;
        this.headerContainer = headerContainer;
        this.sectionOne = sectionOne;
        this.enableSwitch = enableSwitch;
        this.emailInput = emailInput;
        this.emailLabel = emailLabel;
        this.sectionTwo = sectionTwo;
        this.tagLabel = tagLabel;
        this.titleLabel = titleLabel;
        this.sectionThree = sectionThree;
        this.sectionThreeText = sectionThreeText;
        this.nameInput = nameInput;
        this.noteInput = noteInput;
        this.noteLabel = noteLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout, optionally attaches it to the parent and binds its views.
     */
    @NonNull
    public static SettingsFormBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attachToRoot false makes the inflater derive layout params from
        // parent without attaching; the explicit addView below attaches on request.
        View rootView = inflater.inflate(R.layout.settings_form_panel, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }
        int id;
        // Each lookup first sets id, so a break leaves id naming the absent view for the message
        // after the block; a full pass returns from inside.
        missingId: {
            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.header_container;
            ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.section_one;
            LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            // The result is cast to SwitchCompat at this assignment. A different view type under
            // enable_switch fails with ClassCastException, not with the missing-view message.
            id = R.id.enable_switch;
            SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }

            id = R.id.email_input;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.email_label;
            TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
            if (emailLabel == null) {
                break missingId;
            }

            id = R.id.section_two;
            LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }

            // The root is cast here, after section_two is found. If the root is not a
            // LinearLayout, ClassCastException is thrown before tag_label and the later IDs are
            // checked.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.tag_label;
            FlexboxLayout tagLabel = ViewBindings.findChildViewById(rootView, id);
            if (tagLabel == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.section_three;
            LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }

            id = R.id.section_three_text;
            TextView sectionThreeText = ViewBindings.findChildViewById(rootView, id);
            if (sectionThreeText == null) {
                break missingId;
            }

            // The name and note inputs and the note label come last, so their absence is reported
            // only when every earlier ID was found.
            id = R.id.name_input;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.note_input;
            EditText noteInput = ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }

            id = R.id.note_label;
            TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
            if (noteLabel == null) {
                break missingId;
            }

            // Uses the root already cast above, and the argument order matches the constructor.
            return new SettingsFormBinding(rootLayout, rightIcon, leftIcon, headerContainer,
                sectionOne, enableSwitch, emailInput, emailLabel, sectionTwo, tagLabel,
                titleLabel, sectionThree, sectionThreeText, nameInput, noteInput, noteLabel);
        }
        // getResourceName gives the readable resource name of the missing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
