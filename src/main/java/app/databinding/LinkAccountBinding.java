/*
 * Binds the link_account layout: three LinearLayout sections with ids link_main, link_prompt and
 * link_two_factor, plus their title and summary texts, confirm and create buttons, a text input,
 * six code inputs code1 to code6 and an action button. Only the three-argument inflate exists, so
 * callers always pass a parent, which may be null, and an attach flag. bind uses View.findViewById
 * and checks each view right after its lookup, throwing a NullPointerException at the first absent
 * one. A binding from bind therefore has no null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lannetec.app.R;

/** Holds the views of link_account (provider account linking dialog). */
public final class LinkAccountBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final LinearLayout mainLayout;
    public final TextView subtitlePrefix;
    public final TextView subtitleDisplayname;
    public final TextView summary;
    /**
     * btnSoundabove holds the button with id link_confirm; btnSoundbelow holds the one with id
     * link_create_new.
     */
    public final Button btnSoundabove;
    public final Button btnSoundbelow;
    public final LinearLayout promptLayout;
    /**
     * codeInput is the EditText with id link_password; message is the TextView with id
     * link_forgot_password.
     */
    public final EditText codeInput;
    public final TextView message;
    public final LinearLayout twofactorLayout;
    public final TextView twoFactorTitle;
    public final TextView twoFactorText;
    public final EditText code1;
    public final EditText code2;
    public final EditText code3;
    public final EditText code4;
    public final EditText code5;
    public final EditText code6;
    /**
     * btnZoom is the Button with id link_action.
     */
    public final Button btnZoom;

    /**
     * Parameters follow field order, and bind passes its views in that order; because the six code
     * EditTexts are adjacent, swapping two at a direct call compiles and puts each input in the
     * wrong field.
     */
    public LinkAccountBinding(LinearLayout rootView, TextView title, LinearLayout mainLayout, TextView subtitlePrefix, TextView subtitleDisplayname, TextView summary, Button btnSoundabove, Button btnSoundbelow, LinearLayout promptLayout, EditText codeInput, TextView message, LinearLayout twofactorLayout, TextView twoFactorTitle, TextView twoFactorText, EditText code1, EditText code2, EditText code3, EditText code4, EditText code5, EditText code6, Button btnZoom) {
        this.rootView = rootView;
        this.title = title;
        this.mainLayout = mainLayout;
        this.subtitlePrefix = subtitlePrefix;
        this.subtitleDisplayname = subtitleDisplayname;
        this.summary = summary;
        this.btnSoundabove = btnSoundabove;
        this.btnSoundbelow = btnSoundbelow;
        this.promptLayout = promptLayout;
        this.codeInput = codeInput;
        this.message = message;
        this.twofactorLayout = twofactorLayout;
        this.twoFactorTitle = twoFactorTitle;
        this.twoFactorText = twoFactorText;
        this.code1 = code1;
        this.code2 = code2;
        this.code3 = code3;
        this.code4 = code4;
        this.code5 = code5;
        this.code6 = code6;
        this.btnZoom = btnZoom;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinkAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply layout params; attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.link_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinkAccountBinding bind(View root) {
        // View.findViewById searches the root itself as well as its descendants, so the root also
        // matches if it carries the id; each lookup is checked at once, so a missing view stops
        // every later lookup.
        TextView title = root.findViewById(R.id.link_title);
        if (title == null) throw missing(root, R.id.link_title);
        LinearLayout mainLayout = root.findViewById(R.id.link_main);
        if (mainLayout == null) throw missing(root, R.id.link_main);
        TextView subtitlePrefix = root.findViewById(R.id.link_subtitle_prefix);
        if (subtitlePrefix == null) throw missing(root, R.id.link_subtitle_prefix);
        TextView subtitleDisplayname = root.findViewById(R.id.link_subtitle_display_name);
        if (subtitleDisplayname == null) throw missing(root, R.id.link_subtitle_display_name);
        TextView summary = root.findViewById(R.id.link_summary);
        if (summary == null) throw missing(root, R.id.link_summary);
        Button btnSoundabove = root.findViewById(R.id.link_confirm);
        if (btnSoundabove == null) throw missing(root, R.id.link_confirm);
        Button btnSoundbelow = root.findViewById(R.id.link_create_new);
        if (btnSoundbelow == null) throw missing(root, R.id.link_create_new);
        LinearLayout promptLayout = root.findViewById(R.id.link_prompt);
        if (promptLayout == null) throw missing(root, R.id.link_prompt);
        EditText codeInput = root.findViewById(R.id.link_password);
        if (codeInput == null) throw missing(root, R.id.link_password);
        TextView message = root.findViewById(R.id.link_forgot_password);
        if (message == null) throw missing(root, R.id.link_forgot_password);
        LinearLayout twofactorLayout = root.findViewById(R.id.link_two_factor);
        if (twofactorLayout == null) throw missing(root, R.id.link_two_factor);
        TextView twoFactorTitle = root.findViewById(R.id.link_two_factor_title);
        if (twoFactorTitle == null) throw missing(root, R.id.link_two_factor_title);
        TextView twoFactorText = root.findViewById(R.id.link_two_factor_text);
        if (twoFactorText == null) throw missing(root, R.id.link_two_factor_text);
        // The code inputs are looked up from link_code_1 to link_code_6; if code3 and code5 are
        // both missing, the exception names link_code_3 and code4 onward are never searched.
        EditText code1 = root.findViewById(R.id.link_code_1);
        if (code1 == null) throw missing(root, R.id.link_code_1);
        EditText code2 = root.findViewById(R.id.link_code_2);
        if (code2 == null) throw missing(root, R.id.link_code_2);
        EditText code3 = root.findViewById(R.id.link_code_3);
        if (code3 == null) throw missing(root, R.id.link_code_3);
        EditText code4 = root.findViewById(R.id.link_code_4);
        if (code4 == null) throw missing(root, R.id.link_code_4);
        EditText code5 = root.findViewById(R.id.link_code_5);
        if (code5 == null) throw missing(root, R.id.link_code_5);
        EditText code6 = root.findViewById(R.id.link_code_6);
        if (code6 == null) throw missing(root, R.id.link_code_6);
        Button btnZoom = root.findViewById(R.id.link_action);
        if (btnZoom == null) throw missing(root, R.id.link_action);
        // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException
        // follows all twenty successful lookups.
        return new LinkAccountBinding((LinearLayout) root, title, mainLayout, subtitlePrefix, subtitleDisplayname, summary, btnSoundabove, btnSoundbelow, promptLayout, codeInput, message, twofactorLayout, twoFactorTitle, twoFactorText, code1, code2, code3, code4, code5, code6, btnZoom);
    }

    /**
     * Only builds the exception for bind to throw; getResourceName gives the id's
     * package:type/name form and throws Resources.NotFoundException itself for an unknown id.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
