/*
 * Binds the group info screen: a swipe-refresh wrapper, a scrolling content column, section
 * headings, six language labels, eight link buttons and the rules text. bind first looks up every
 * child, then checks them one by one in a fixed order and throws for the first absent id, so every
 * lookup runs even when an early one fails. One id, access_type, must exist but is not stored. The
 * constructor takes its views in an order that differs from the field order, so the positional
 * call in bind must match that parameter list exactly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lannetec.app.R;

/**
 * View binding of layout/fragment_group_info.xml (written by hand).
 */
public final class FragmentGroupInfoBinding implements ViewBinding {
    /**
     * The inflated root, cast from the view passed to bind; getRoot returns the same object.
     */
    public final ConstraintLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final ScrollView scrollView;
    public final LinearLayout contentLayout;
    public final ImageView experimentIndicator;
    public final TextView blockedBanner;
    public final TextView infoSection;
    public final TextView descriptionTitle;
    public final TextView description;
    public final TextView languagesSection;
    /**
     * The six language labels are separate fields rather than a collection, so code filling them
     * must address each one by name.
     */
    public final TextView language1;
    public final TextView language2;
    public final TextView language3;
    public final TextView language4;
    public final TextView language5;
    public final TextView language6;
    public final TextView linksSection;
    /**
     * Eight link buttons, each resolved from its own id; the binding offers exactly these eight
     * slots and holds no count of them.
     */
    public final ImageButton linkButton1;
    public final ImageButton linkButton2;
    public final ImageButton linkButton3;
    public final ImageButton linkButton4;
    public final ImageButton linkButton5;
    public final ImageButton linkButton6;
    public final ImageButton linkButton7;
    public final ImageButton linkButton8;
    public final TextView rulesSection;
    public final TextView rules;

    /**
     * Parameter order differs from the fields: for example descriptionTitle comes second and
     * swipeRefresh next to last. Two TextView or ImageButton arguments swapped in a call therefore
     * compile but bind the wrong views.
     */
    public FragmentGroupInfoBinding(ConstraintLayout rootView, TextView descriptionTitle, TextView blockedBanner, TextView description, LinearLayout contentLayout, ScrollView scrollView, TextView language1, TextView language2, TextView language3, TextView language4, TextView language5, TextView language6, TextView languagesSection, TextView linksSection, TextView rules, TextView rulesSection, ImageButton linkButton1, ImageButton linkButton2, ImageButton linkButton3, ImageButton linkButton4, ImageButton linkButton5, ImageButton linkButton6, ImageButton linkButton7, ImageButton linkButton8, TextView infoSection, SwipeRefreshLayout swipeRefresh, ImageView experimentIndicator) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.experimentIndicator = experimentIndicator;
        this.blockedBanner = blockedBanner;
        this.infoSection = infoSection;
        this.descriptionTitle = descriptionTitle;
        this.description = description;
        this.languagesSection = languagesSection;
        this.language1 = language1;
        this.language2 = language2;
        this.language3 = language3;
        this.language4 = language4;
        this.language5 = language5;
        this.language6 = language6;
        this.linksSection = linksSection;
        this.linkButton1 = linkButton1;
        this.linkButton2 = linkButton2;
        this.linkButton3 = linkButton3;
        this.linkButton4 = linkButton4;
        this.linkButton5 = linkButton5;
        this.linkButton6 = linkButton6;
        this.linkButton7 = linkButton7;
        this.linkButton8 = linkButton8;
        this.rulesSection = rulesSection;
        this.rules = rules;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and attachToParent false, so the root's layout params are not
     * resolved against any parent.
     */
    public static FragmentGroupInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to resolve the root's layout params during inflation; the view is
     * not added to it.
     */
    public static FragmentGroupInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FragmentGroupInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached and added by hand below. attachToParent true with a null
        // parent therefore throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_group_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGroupInfoBinding bind(View root) {
        // Every lookup runs before any check, so these locals may be null here and are only tested
        // further down. Each lookup searches the root's children rather than the root.
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(root, R.id.refresh_layout);
        ScrollView scrollView = ViewBindings.findChildViewById(root, R.id.view_025f);
        LinearLayout contentLayout = ViewBindings.findChildViewById(root, R.id.view_025e);
        ImageView experimentIndicator = ViewBindings.findChildViewById(root, R.id.view_0611);
        TextView blockedBanner = ViewBindings.findChildViewById(root, R.id.view_024b);
        TextView infoSection = ViewBindings.findChildViewById(root, R.id.view_0464);
        // The declared type is enforced at each assignment. A view of another type under one of
        // these ids throws ClassCastException here, before any null check runs.
        TextView descriptionTitle = ViewBindings.findChildViewById(root, R.id.image_view_0247);
        TextView description = ViewBindings.findChildViewById(root, R.id.view_0257);
        TextView languagesSection = ViewBindings.findChildViewById(root, R.id.view_0277);
        TextView language1 = ViewBindings.findChildViewById(root, R.id.avatar_icon);
        TextView language2 = ViewBindings.findChildViewById(root, R.id.linear_layout_0272);
        TextView language3 = ViewBindings.findChildViewById(root, R.id.author_name_0273);
        TextView language4 = ViewBindings.findChildViewById(root, R.id.view_0274);
        TextView language5 = ViewBindings.findChildViewById(root, R.id.view_0275);
        TextView language6 = ViewBindings.findChildViewById(root, R.id.view_0276);
        TextView linksSection = ViewBindings.findChildViewById(root, R.id.view_0279);
        ImageButton linkButton1 = ViewBindings.findChildViewById(root, R.id.view_034e);
        ImageButton linkButton2 = ViewBindings.findChildViewById(root, R.id.view_034f);
        ImageButton linkButton3 = ViewBindings.findChildViewById(root, R.id.view_0350);
        ImageButton linkButton4 = ViewBindings.findChildViewById(root, R.id.view_0351);
        ImageButton linkButton5 = ViewBindings.findChildViewById(root, R.id.view_0352);
        ImageButton linkButton6 = ViewBindings.findChildViewById(root, R.id.view_0353);
        ImageButton linkButton7 = ViewBindings.findChildViewById(root, R.id.view_0354);
        ImageButton linkButton8 = ViewBindings.findChildViewById(root, R.id.view_0355);
        TextView rulesSection = ViewBindings.findChildViewById(root, R.id.image_button8);
        TextView rules = ViewBindings.findChildViewById(root, R.id.image_button7);
        // Checks run in this order, and the first null decides the message. For example, if both
        // scrollView and rules are missing, the exception names R.id.view_025f because it is
        // tested first.
        if (swipeRefresh == null) throw missing(root, R.id.refresh_layout);
        if (scrollView == null) throw missing(root, R.id.view_025f);
        if (contentLayout == null) throw missing(root, R.id.view_025e);
        if (experimentIndicator == null) throw missing(root, R.id.view_0611);
        if (blockedBanner == null) throw missing(root, R.id.view_024b);
        if (infoSection == null) throw missing(root, R.id.view_0464);
        if (descriptionTitle == null) throw missing(root, R.id.image_view_0247);
        if (description == null) throw missing(root, R.id.view_0257);
        if (languagesSection == null) throw missing(root, R.id.view_0277);
        // access_type is only tested for presence and kept in no field. Its position between the
        // languages heading and the first language decides which id is reported when several are
        // missing.
        if (ViewBindings.findChildViewById(root, R.id.access_type) == null) throw missing(root, R.id.access_type);
        if (language1 == null) throw missing(root, R.id.avatar_icon);
        if (language2 == null) throw missing(root, R.id.linear_layout_0272);
        if (language3 == null) throw missing(root, R.id.author_name_0273);
        if (language4 == null) throw missing(root, R.id.view_0274);
        if (language5 == null) throw missing(root, R.id.view_0275);
        if (language6 == null) throw missing(root, R.id.view_0276);
        if (linksSection == null) throw missing(root, R.id.view_0279);
        if (linkButton1 == null) throw missing(root, R.id.view_034e);
        if (linkButton2 == null) throw missing(root, R.id.view_034f);
        if (linkButton3 == null) throw missing(root, R.id.view_0350);
        if (linkButton4 == null) throw missing(root, R.id.view_0351);
        if (linkButton5 == null) throw missing(root, R.id.view_0352);
        if (linkButton6 == null) throw missing(root, R.id.view_0353);
        if (linkButton7 == null) throw missing(root, R.id.view_0354);
        if (linkButton8 == null) throw missing(root, R.id.view_0355);
        if (rulesSection == null) throw missing(root, R.id.image_button8);
        if (rules == null) throw missing(root, R.id.image_button7);
        // Arguments follow the constructor's parameter order, not the order of the lookups above.
        // The root cast throws ClassCastException if the root is not a ConstraintLayout.
        return new FragmentGroupInfoBinding((ConstraintLayout) root, descriptionTitle, blockedBanner, description, contentLayout, scrollView, language1, language2, language3, language4, language5, language6, languagesSection, linksSection, rules, rulesSection, linkButton1, linkButton2, linkButton3, linkButton4, linkButton5, linkButton6, linkButton7, linkButton8, infoSection, swipeRefresh, experimentIndicator);
    }

    /**
     * Builds the exception but does not throw it. Callers write throw missing(...), so the
     * compiler sees each failing branch end there. The message carries the package-qualified
     * resource name.
     */
    private static NullPointerException missing(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
