/*
 * Drives a three-step report flow: pick a category, pick one detail option or several content
 * warnings, then see the chosen reason with the confirm button enabled. The constructor builds
 * every option list once from string resources. D inflates the view, reads the id, type, version
 * and displayName arguments into a fresh ReportDraft and opens the issue page. onOptionsChosen
 * fills the draft and advances the page, while the show*Page methods refill one shared adapter
 * from the lists matching the draft's type and category. All page work needs binding, so it does
 * nothing before D or after F, which detaches listeners and cancels pendingCalls.
 */
package com.lannetec.app.fragments.reports;

import widgets.BannerDismissListener;

import common.AnalyticsTracker;
import common.BaseFragment;

import models.ReportDraft;
import models.ReportCategory;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.o_2;
import androidx.recyclerview.widget.RecyclerView;

import logging.AppLogger;

import com.lannetec.app.MainActivity;

import views.ViewFinder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

import issues.ReportIssues;

import handlers.ReportButtonClickListener;
import handlers.ReportFocusChangeListener;

import network.Cancelable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Map;

import enums.IntEnums;

import databinding.LoginSignUpBinding;

public final class ReportFragment extends BaseFragment {
    /**
     * Stores a list of web calls that will be cancelled when the fragment is destroyed.
     */
    public final ArrayList pendingCalls;
    /**
     * Created on the first getAdapter call by ReportFragmentAdapterInitializer and then held by
     * the Lazy for the fragment's whole life, so the same adapter is reattached whenever D builds
     * a new binding; F only detaches it and clears its listener.
     */
    public final Lazy adapter;
    /**
     * Current step. onOptionsChosen reads it to decide whether a selection is a category (ISSUE)
     * or an issue or warning set (DETAILS); only the show*Page methods change it, and only while
     * binding exists.
     */
    public Page page;
    /**
     * Alpha for the confirm-details button while it is disabled; showDetailsPage applies it and
     * updateSubmitButton replaces it with 1.0 when called with a positive count.
     */
    public final float disabledAlpha;
    /**
     * Null until D builds it and null again after F; every method that touches views checks it
     * first and does nothing without it.
     */
    public LoginSignUpBinding binding;
    /**
     * Report payload under construction: D creates it and sets target, version, display name and
     * type, and onOptionsChosen adds the category and then the issue or warnings. Methods
     * null-check it because it is null before D runs.
     */
    public ReportDraft draft;
    public String reportId;
    public String reportType;
    public String displayName;
    /**
     * category and issue hold display labels rather than codes; showDescriptionPage combines them
     * into the reason text.
     */
    public String category;
    public String issue;
    /**
     * Read with getInt, so a missing argument gives 0, which D stores in the draft as a null
     * version.
     */
    public int version;
    /**
     * Reset to false by ReportFragmentSubmitCallback when a submission completes.
     */
    public boolean isSubmitting;
    /**
     * Taken once from MainActivity.rootFragment at construction; when that is null, every resource
     * lookup in this class yields an empty string or a null header.
     */
    public final Context context;
    public final String tag;
    public final ArrayList issueOptions;
    /**
     * worldOptions, imageOptions and nameOptions are maps from ReportCategory to option lists,
     * declared as Object and cast to Map in showDetailsPage.
     */
    public final Object worldOptions;
    public final ArrayList groupOptions;
    public final Object imageOptions;
    public final ArrayList avatarOptions;
    public final Object nameOptions;
    public final ArrayList otherOptions;
    /**
     * Holds only the WARNINGS key, with the same five options as the WARNINGS entry of
     * worldOptions; a draft in any other category gets an empty list from it.
     */
    public final Map warningOptions;

    public ReportFragment() {
        this.tag = "ReportFragment";
        this.pendingCalls = new ArrayList();
        this.adapter = LazyKt.lazy(ReportFragmentAdapterInitializer.INSTANCE);
        this.page = Page.ISSUE;
        o_2 self = MainActivity.rootFragment;
        // Assigned before any option list below because getStringOrEmpty reads this field;
        // building the lists before it would leave every displayText empty.
        this.context = self != null ? self.t() : null;
        this.disabledAlpha = 0.25F;
        this.reportId = "";
        this.reportType = "";
        this.displayName = "";
        this.category = "";
        this.issue = "";

        // In the top-level lists (issueOptions, groupOptions, avatarOptions, otherOptions)
        // ReportOption.type is a ReportCategory ordinal: on the issue page onOptionsChosen turns
        // the chosen type into ReportCategory.values()[type], so type 8 selects the ninth
        // constant.
        this.issueOptions = CollectionsKt.arrayListOf(new ReportOption[]{
                new ReportOption(4, getStringOrEmpty(2131952313)),
                new ReportOption(2, getStringOrEmpty(2131952308)),
                new ReportOption(6, getStringOrEmpty(2131952330)),
                new ReportOption(7, getStringOrEmpty(2131952331)),
                new ReportOption(8, getStringOrEmpty(2131952312))});

        // Detail lists are keyed by the category picked on the issue page. Their type values are
        // not categories but indices into IntEnums.values(15), or into IntEnums.values(5) for
        // WARNINGS entries, as onOptionsChosen reads them; a category with no key here yields an
        // empty detail list.
        this.worldOptions = MapsKt.mapOf(new Pair[]{
                new Pair(ReportCategory.ENVIRONMENT, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(8, getStringOrEmpty(2131952325)),
                        new ReportOption(4, getStringOrEmpty(2131952318)),
                        new ReportOption(7, getStringOrEmpty(2131952324)),
                        new ReportOption(1, getStringOrEmpty(2131952322)),
                        new ReportOption(11, getStringOrEmpty(2131952305)),
                        new ReportOption(2, getStringOrEmpty(2131952310)),
                        new ReportOption(6, getStringOrEmpty(2131952323)),
                        new ReportOption(5, getStringOrEmpty(2131952321))})),
                new Pair(ReportCategory.AVATARS, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(8, getStringOrEmpty(2131952325)),
                        new ReportOption(4, getStringOrEmpty(2131952318)),
                        new ReportOption(7, getStringOrEmpty(2131952324)),
                        new ReportOption(1, getStringOrEmpty(2131952322)),
                        new ReportOption(11, getStringOrEmpty(2131952305)),
                        new ReportOption(6, getStringOrEmpty(2131952323)),
                        new ReportOption(5, getStringOrEmpty(2131952321))})),
                new Pair(ReportCategory.TEXT, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(4, getStringOrEmpty(2131952318)),
                        new ReportOption(9, getStringOrEmpty(2131952326)),
                        new ReportOption(3, getStringOrEmpty(2131952317)),
                        new ReportOption(5, getStringOrEmpty(2131952321))})),
                new Pair(ReportCategory.WORLDIMAGE, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(4, getStringOrEmpty(2131952318)),
                        new ReportOption(7, getStringOrEmpty(2131952324)),
                        new ReportOption(3, getStringOrEmpty(2131952317)),
                        new ReportOption(5, getStringOrEmpty(2131952321))})),
                new Pair(ReportCategory.WARNINGS, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(0, getStringOrEmpty(2131952327)),
                        new ReportOption(1, getStringOrEmpty(2131952306)),
                        new ReportOption(2, getStringOrEmpty(2131952316)),
                        new ReportOption(3, getStringOrEmpty(2131952314)),
                        new ReportOption(4, getStringOrEmpty(2131952315))}))});

        this.groupOptions = CollectionsKt.arrayListOf(new ReportOption[]{
                new ReportOption(3, getStringOrEmpty(2131952309)),
                new ReportOption(1, getStringOrEmpty(2131952307)),
                new ReportOption(6, getStringOrEmpty(2131952329)),
                new ReportOption(5, getStringOrEmpty(2131952319))});

        this.imageOptions = MapsKt.mapOf(new Pair[]{
                new Pair(ReportCategory.BEHAVIOR, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(4, getStringOrEmpty(2131952318)),
                        new ReportOption(9, getStringOrEmpty(2131952326)),
                        new ReportOption(3, getStringOrEmpty(2131952317)),
                        new ReportOption(12, getStringOrEmpty(2131952311))})),
                new Pair(ReportCategory.AVATAR, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(4, getStringOrEmpty(2131952318)),
                        new ReportOption(7, getStringOrEmpty(2131952324)),
                        new ReportOption(6, getStringOrEmpty(2131952323)),
                        new ReportOption(10, getStringOrEmpty(2131952328))})),
                new Pair(ReportCategory.TEXT, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(4, getStringOrEmpty(2131952318)),
                        new ReportOption(9, getStringOrEmpty(2131952326)),
                        new ReportOption(3, getStringOrEmpty(2131952317))})),
                new Pair(ReportCategory.IMAGE, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(4, getStringOrEmpty(2131952318)),
                        new ReportOption(7, getStringOrEmpty(2131952324)),
                        new ReportOption(3, getStringOrEmpty(2131952317))}))});

        this.avatarOptions = CollectionsKt.arrayListOf(new ReportOption[]{
                new ReportOption(3, getStringOrEmpty(2131952309)),
                new ReportOption(5, getStringOrEmpty(2131952320)),
                new ReportOption(9, getStringOrEmpty(2131951940)),
                new ReportOption(10, getStringOrEmpty(2131951892))});

        // All four categories map to the same four options, so the detail page offers the same
        // choices whichever of them was picked.
        this.nameOptions = MapsKt.mapOf(new Pair[]{
                new Pair(ReportCategory.BEHAVIOR, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(4, getStringOrEmpty(2131952318)),
                        new ReportOption(6, getStringOrEmpty(2131952323)),
                        new ReportOption(14, getStringOrEmpty(2131952304)),
                        new ReportOption(5, getStringOrEmpty(2131952321))})),
                new Pair(ReportCategory.IMAGE, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(4, getStringOrEmpty(2131952318)),
                        new ReportOption(6, getStringOrEmpty(2131952323)),
                        new ReportOption(14, getStringOrEmpty(2131952304)),
                        new ReportOption(5, getStringOrEmpty(2131952321))})),
                new Pair(ReportCategory.NAME, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(4, getStringOrEmpty(2131952318)),
                        new ReportOption(6, getStringOrEmpty(2131952323)),
                        new ReportOption(14, getStringOrEmpty(2131952304)),
                        new ReportOption(5, getStringOrEmpty(2131952321))})),
                new Pair(ReportCategory.DESCRIPTION, CollectionsKt.arrayListOf(new ReportOption[]{
                        new ReportOption(4, getStringOrEmpty(2131952318)),
                        new ReportOption(6, getStringOrEmpty(2131952323)),
                        new ReportOption(14, getStringOrEmpty(2131952304)),
                        new ReportOption(5, getStringOrEmpty(2131952321))}))});

        // Single entry with type 8, so the issue page offers exactly one category for this option
        // set.
        this.otherOptions = CollectionsKt.arrayListOf(new ReportOption[]{
                new ReportOption(8, getStringOrEmpty(2131952312))});

        this.warningOptions = MapsKt.mapOf(new Pair(ReportCategory.WARNINGS, CollectionsKt.arrayListOf(new ReportOption[]{
                new ReportOption(0, getStringOrEmpty(2131952327)),
                new ReportOption(1, getStringOrEmpty(2131952306)),
                new ReportOption(2, getStringOrEmpty(2131952316)),
                new ReportOption(3, getStringOrEmpty(2131952314)),
                new ReportOption(4, getStringOrEmpty(2131952315))})));
    }

    // Returns the resource string, or an empty string when there is no context.
    private String getStringOrEmpty(int resId) {
        Context ctx = this.context;
        String value = ctx != null ? ctx.getString(resId) : null;
        return value != null ? value : "";
    }

    /**
     * Builds the view on the first call and returns the cached root on later calls, so arguments
     * are read and the draft reset only once per binding. Each required child is looked up in turn
     * inside nested checks; if any lookup returns null the method falls through to the
     * NullPointerException at the end, which names that view's resource.
     */
    @Override
    public final View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.info(this.tag, "ReportFragment():onCreateView()");
        LoginSignUpBinding binding = this.binding;
        if (binding != null) {
            return binding.root;
        }
        View rootView = inflater.inflate(2131558529, container, false);
        // id always holds the resource currently being looked up, so the failure message names the
        // first view that was not found.
        int id = 2131362707;
        ImageView firstImageView = (ImageView) ViewFinder.findView(rootView, 2131362707);
        if (firstImageView != null) {
            id = 2131362710;
            ImageView secondImageView = (ImageView) ViewFinder.findView(rootView, 2131362710);
            if (secondImageView != null) {
                id = 2131362711;
                EditText editText = (EditText) ViewFinder.findView(rootView, 2131362711);
                if (editText != null) {
                    id = 2131362712;
                    LinearLayout buttonContainer = (LinearLayout) ViewFinder.findView(rootView, 2131362712);
                    if (buttonContainer != null) {
                        id = 2131362713;
                        // These two layouts and the final TextView must be present but are not
                        // kept in the binding.
                        if ((ConstraintLayout) ViewFinder.findView(rootView, 2131362713) != null) {
                            id = 2131362714;
                            if ((LinearLayout) ViewFinder.findView(rootView, 2131362714) != null) {
                                id = 2131362715;
                                AppCompatButton firstButton = (AppCompatButton) ViewFinder.findView(rootView, 2131362715);
                                if (firstButton != null) {
                                    id = 2131362719;
                                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(rootView, 2131362719);
                                    if (recyclerView != null) {
                                        id = 2131362720;
                                        TextView firstTextView = (TextView) ViewFinder.findView(rootView, 2131362720);
                                        if (firstTextView != null) {
                                            id = 2131362721;
                                            AppCompatButton secondButton = (AppCompatButton) ViewFinder.findView(rootView, 2131362721);
                                            if (secondButton != null) {
                                                id = 2131362722;
                                                TextView secondTextView = (TextView) ViewFinder.findView(rootView, 2131362722);
                                                if (secondTextView != null) {
                                                    id = 2131362723;
                                                    TextView thirdTextView = (TextView) ViewFinder.findView(rootView, 2131362723);
                                                    if (thirdTextView != null) {
                                                        id = 2131362724;
                                                        if ((TextView) ViewFinder.findView(rootView, 2131362724) != null) {
                                                            // The layout's root must be a LinearLayout; any
                                                            // other root type fails this cast.
                                                            LinearLayout root = (LinearLayout) rootView;
                                                            this.binding = new LoginSignUpBinding(root, firstImageView, secondImageView, editText, buttonContainer,
                                                                    firstButton, recyclerView, firstTextView, secondButton, secondTextView, thirdTextView);

                                                            // Arguments may be absent: a null bundle or missing
                                                            // key gives an empty string, and version falls back
                                                            // to 0.
                                                            BaseBundle idArguments = this.f_2;
                                                            String idArgument = idArguments != null ? idArguments.getString("id") : null;
                                                            this.reportId = idArgument == null ? "" : idArgument;
                                                            BaseBundle typeArguments = this.f_2;
                                                            String typeArgument = typeArguments != null ? typeArguments.getString("type") : null;
                                                            this.reportType = typeArgument == null ? "" : typeArgument;
                                                            BaseBundle versionArguments = this.f_2;
                                                            this.version = versionArguments != null ? versionArguments.getInt("version") : 0;
                                                            BaseBundle nameArguments = this.f_2;
                                                            String nameArgument = nameArguments != null ? nameArguments.getString("displayName") : null;
                                                            this.displayName = nameArgument == null ? "" : nameArgument;

                                                            // Every field is first given a default and the
                                                            // target, version and display name are then copied
                                                            // in; type keeps its default of 1 only when the
                                                            // switch below matches no known type.
                                                            ReportDraft newDraft = new ReportDraft();
                                                            newDraft.targetId = "";
                                                            newDraft.version = null;
                                                            newDraft.type = 1;
                                                            newDraft.displayName = "";
                                                            newDraft.category = ReportCategory.NONE;
                                                            newDraft.issue = 1;
                                                            newDraft.warnings = null;
                                                            newDraft.description = "";
                                                            this.draft = newDraft;
                                                            newDraft.targetId = this.reportId;
                                                            ReportDraft versionDraft = this.draft;
                                                            if (versionDraft != null) {
                                                                int version = this.version;
                                                                // A version of 0, whether passed or missing, is
                                                                // stored as null; a version of 3 becomes Integer 3.
                                                                versionDraft.version = version == 0 ? null : Integer.valueOf(version);
                                                            }
                                                            ReportDraft nameDraft = this.draft;
                                                            if (nameDraft != null) {
                                                                nameDraft.displayName = this.displayName;
                                                            }

                                                            Context ctx = this.context;
                                                            // Maps the type argument to draft.type and a
                                                            // formatted message with displayName as the
                                                            // MessageFormat argument: avatar gives 3, user 4,
                                                            // group 5, world 2. The match is exact and
                                                            // case-sensitive. Each known type breaks out of the
                                                            // labeled block, so only an unknown type reaches the
                                                            // error log and X(); the setup below still runs
                                                            // afterwards in that case.
                                                            typeCheck:
                                                            {
                                                                switch (this.reportType) {
                                                                    case "avatar": {
                                                                        String message = MessageFormat.format(ctx != null
                                                                                ? ctx.getString(2131952332) : null, this.displayName);
                                                                        this.binding.messageSwitcher.setText(message);
                                                                        ReportDraft typeDraft = this.draft;
                                                                        if (typeDraft != null) {
                                                                            typeDraft.type = 3;
                                                                        }
                                                                        break typeCheck;
                                                                    }
                                                                    case "user": {
                                                                        String message = MessageFormat.format(ctx != null
                                                                                ? ctx.getString(2131952336) : null, this.displayName);
                                                                        this.binding.messageSwitcher.setText(message);
                                                                        ReportDraft typeDraft = this.draft;
                                                                        if (typeDraft != null) {
                                                                            typeDraft.type = 4;
                                                                        }
                                                                        break typeCheck;
                                                                    }
                                                                    case "group": {
                                                                        String message = MessageFormat.format(ctx != null
                                                                                ? ctx.getString(2131952334) : null, this.displayName);
                                                                        this.binding.messageSwitcher.setText(message);
                                                                        ReportDraft typeDraft = this.draft;
                                                                        if (typeDraft != null) {
                                                                            typeDraft.type = 5;
                                                                        }
                                                                        break typeCheck;
                                                                    }
                                                                    case "world": {
                                                                        String message = MessageFormat.format(ctx != null
                                                                                ? ctx.getString(2131952337) : null, this.displayName);
                                                                        this.binding.messageSwitcher.setText(message);
                                                                        ReportDraft typeDraft = this.draft;
                                                                        if (typeDraft != null) {
                                                                            typeDraft.type = 2;
                                                                        }
                                                                        break typeCheck;
                                                                    }
                                                                    default:
                                                                        break;
                                                                }
                                                                AppLogger.error(this.tag, "Invalid report type: " + this.reportType, null);
                                                                this.X();
                                                            }

                                                            // Each of these listeners holds a reference to this
                                                            // fragment; F removes the four click listeners
                                                            // again.
                                                            this.binding.confirmReportButton.setOnClickListener(new ConfirmReportClickListener(this));
                                                            ((ImageView) this.binding.backButton).setOnClickListener(new ReportButtonClickListener(this, 0));
                                                            ((ImageView) this.binding.backCloseButton).setOnClickListener(new ReportButtonClickListener(this, 1));
                                                            this.binding.confirmDetailsButton.setOnClickListener(new ReportButtonClickListener(this, 2));
                                                            ((EditText) this.binding.detailsEditText).setOnFocusChangeListener(new ReportFocusChangeListener(0, this));
                                                            this.binding.messageSwitcher.setOnClickListener(new BannerDismissListener(1));
                                                            ((RecyclerView) this.binding.recyclerView).setAdapter(this.getAdapter());
                                                            ((RecyclerView) this.binding.recyclerView).setItemAnimator(null);
                                                            // Registers the fragment on the adapter; F clears it
                                                            // because the adapter outlives the view.
                                                            this.getAdapter().listener = this;
                                                            // Must follow the binding and draft.type
                                                            // assignments: showIssuePage returns early without
                                                            // binding and chooses its list from draft.type.
                                                            this.showIssuePage();
                                                            // The screen name is built from the raw type
                                                            // argument, for example report_world.
                                                            AnalyticsTracker.trackScreen("report_" + this.reportType);
                                                            return this.binding.root;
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
        // Reached only when a lookup above returned null; getResourceName turns the last tried id
        // into its resource name for the message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Calls super first, then clears the click listeners that hold the fragment, detaches the
     * adapter and nulls binding so later page calls do nothing. Pending calls are cancelled
     * whether or not a binding existed.
     */
    @Override
    public final void F() {
        super.F();
        AppLogger.info(this.tag, "ReportFragment():onDestroyView()");
        if (this.binding != null) {
            this.binding.confirmReportButton.setOnClickListener(null);
            ((ImageView) this.binding.backButton).setOnClickListener(null);
            ((ImageView) this.binding.backCloseButton).setOnClickListener(null);
            this.binding.confirmDetailsButton.setOnClickListener(null);
            ((RecyclerView) this.binding.recyclerView).setAdapter(null);
            // The adapter is kept by the Lazy after the view goes, so its listener is cleared to
            // drop its reference to this fragment.
            this.getAdapter().listener = null;
            this.binding = null;
        }

        // Null entries are skipped, and the list is emptied afterwards so a second F call cancels
        // nothing twice.
        ArrayList calls = this.pendingCalls;
        for (Cancelable call : (ArrayList<Cancelable>) calls) {
            if (call != null) {
                call.cancel();
            }
        }

        calls.clear();
    }

    /**
     * The first call creates the adapter through the lazy holder; later calls return that same
     * instance.
     */
    public final ReportFragmentOptionAdapter getAdapter() {
        return (ReportFragmentOptionAdapter) this.adapter.getValue();
    }

    /**
     * Enables confirm-details only for a positive count and dims it otherwise: 0 leaves it
     * disabled at 0.25 alpha, 2 enables it at 1.0. Does nothing without binding.
     */
    public final void updateSubmitButton(int optionsCount) {
        if (this.binding != null) {
            this.binding.confirmDetailsButton.setEnabled(optionsCount > 0);
            float alpha;
            if (optionsCount > 0) {
                alpha = 1.0F;
            } else {
                alpha = this.disabledAlpha;
            }

            this.binding.confirmDetailsButton.setAlpha(alpha);
        }
    }

    /**
     * Applies a selection according to the current page. Callers must pass at least one option,
     * because every branch except warnings reads only the first. On any other page it only logs an
     * error and leaves the page unchanged.
     */
    public final void onOptionsChosen(ArrayList options) {
        switch (this.page) {
            case ISSUE: {
                // On the issue page the option type is a ReportCategory ordinal; the enum constant
                // goes into the draft and its label into category for the reason text. If draft is
                // null only the label is stored, and the details page still opens.
                ReportOption option = (ReportOption) options.get(0);
                ReportDraft chosen = this.draft;
                int type = option.type;

                if (chosen != null) {
                    chosen.category = ReportCategory.values()[type];
                }

                this.category = ReportCategory.values()[type].label;
                this.showDetailsPage();
                break;
            }
            case DETAILS: {
                ReportDraft detailChosen = this.draft;
                // Warning categories keep every chosen option; all other categories use only the
                // first one.
                if ((detailChosen != null ? detailChosen.category : null) == ReportCategory.WARNINGS) {

                    if (detailChosen != null) {
                        // A warnings report always uses issue 14 with the label Missing, whichever
                        // warnings were picked.
                        detailChosen.issue = 14;
                    }

                    this.issue = "Missing";

                    if (detailChosen != null) {
                        // Sized to the number of chosen options. Each option type indexes
                        // IntEnums.values(5) and the value found selects a fixed English label; a
                        // value outside 1 to 5 reaches throw null, which raises a
                        // NullPointerException.
                        ArrayList warnings = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
                        for (ReportOption warningOption : (ArrayList<ReportOption>) options) {
                            String warning;
                            switch (IntEnums.values(5)[warningOption.type]) {
                                case 1:
                                    warning = "Sexually Suggestive";
                                    break;
                                case 2:
                                    warning = "Adult Language and Themes";
                                    break;
                                case 3:
                                    warning = "Graphic Violence";
                                    break;
                                case 4:
                                    warning = "Excessive Gore";
                                    break;
                                case 5:
                                    warning = "Extreme Horror";
                                    break;
                                default:
                                    throw null;
                            }

                            warnings.add(warning);
                        }

                        // Replaces any earlier warning list rather than merging with it.
                        detailChosen.warnings = warnings;
                    }
                    this.showDescriptionPage();
                    break;
                }
                ReportOption issueOption = (ReportOption) options.get(0);
                ReportDraft issueDraft = this.draft;
                int clicked = issueOption.type;
                if (issueDraft != null) {
                    // The type indexes IntEnums.values(15); that one value becomes both the
                    // draft's issue and, through ReportIssues.label, the summary label.
                    issueDraft.issue = IntEnums.values(15)[clicked];
                }

                this.issue = ReportIssues.label(IntEnums.values(15)[clicked]);

                ReportDraft resetDraft = this.draft;
                if (resetDraft != null) {
                    // Clears warnings that an earlier pass through a warnings category may have
                    // left in the draft.
                    resetDraft.warnings = null;
                }
                this.showDescriptionPage();
                break;
            }
            default:
                AppLogger.error(this.tag, "onReportOptionsChosen() called from wrong page", null);
                break;
        }
    }

    /**
     * Summary page: hides the list and back button, shows the close button and the button
     * container, enables confirmReportButton and builds the reason text by passing issue, a space
     * and category to StringUtils.concat.
     */
    public final void showDescriptionPage() {
        if (this.binding != null) {
            this.page = Page.DESCRIPTION;
            Context ctx = this.context;
            CharSequence headerText = ctx != null ? ctx.getText(2131952300) : null;
            this.binding.headerText.setText(headerText);
            this.binding.btnContainer.setVisibility(0);
            ((RecyclerView) this.binding.recyclerView).setVisibility(8);
            ((ImageView) this.binding.backButton).setVisibility(8);
            ((ImageView) this.binding.backCloseButton).setVisibility(0);
            this.binding.confirmDetailsButton.setVisibility(8);
            this.binding.confirmReportButton.setEnabled(true);
            String reason = StringUtils.concat(this.issue, " ", this.category);
            this.binding.reportReason.setText(reason);
        }
    }

    /**
     * Shows the second list for the chosen category. For WARNINGS it uses another header, turns on
     * multi-select and shows confirm-details disabled at disabledAlpha until updateSubmitButton
     * gets a positive count; for other categories that button stays hidden.
     */
    public final void showDetailsPage() {
        if (this.binding != null) {
            this.page = Page.DETAILS;
            ReportDraft detail = this.draft;
            boolean isWarning = (detail != null ? detail.category : null) == ReportCategory.WARNINGS;
            Context ctx = this.context;
            CharSequence headerText;
            if (ctx == null) {
                headerText = null;
            } else {
                headerText = ctx.getText(isWarning ? 2131952301 : 2131952302);
            }
            this.binding.headerText.setText(headerText);
            this.binding.btnContainer.setVisibility(8);
            ((RecyclerView) this.binding.recyclerView).setVisibility(0);
            ((ImageView) this.binding.backButton).setVisibility(8);
            ((ImageView) this.binding.backCloseButton).setVisibility(0);
            this.binding.confirmDetailsButton.setVisibility(isWarning ? 0 : 8);
            this.binding.confirmDetailsButton.setEnabled(false);
            this.binding.confirmDetailsButton.setAlpha(this.disabledAlpha);

            // draft.type picks the list family through WhenMappings: set 1 uses nameOptions, 2
            // imageOptions, 3 worldOptions and 4 warningOptions. Type 0 and any ordinal left
            // unmapped fall to the default and give an empty list.
            int type = this.draft != null ? this.draft.type : 0;
            int optionSet;
            if (type == 0) {
                optionSet = -1;
            } else {
                optionSet = WhenMappings.reportTypeSwitchMap[IntEnums.ordinal(type)];
            }

            ArrayList options;
            switch (optionSet) {
                case 1:
                    options = (ArrayList) ((Map) this.nameOptions).get(this.draft != null ? this.draft.category : null);
                    // A category missing from the chosen map gives an empty list instead of null,
                    // so addAll below never receives null.
                    if (options == null) {
                        options = new ArrayList();
                    }
                    break;
                case 2:
                    options = (ArrayList) ((Map) this.imageOptions).get(this.draft != null ? this.draft.category : null);
                    if (options == null) {
                        options = new ArrayList();
                    }
                    break;
                case 3:
                    options = (ArrayList) ((Map) this.worldOptions).get(this.draft != null ? this.draft.category : null);
                    if (options == null) {
                        options = new ArrayList();
                    }
                    break;
                case 4:
                    options = (ArrayList) this.warningOptions.get(this.draft != null ? this.draft.category : null);
                    if (options == null) {
                        options = new ArrayList();
                    }
                    break;
                default:
                    options = new ArrayList();
            }

            ReportFragmentOptionAdapter optionAdapter = this.getAdapter();
            ArrayList adapterOptions = optionAdapter.options;
            // Old options and selections are cleared before the new ones are added, so nothing
            // chosen on the previous page stays selected; d() on the adapter runs only after the
            // list is complete.
            adapterOptions.clear();
            optionAdapter.selectedOptions.clear();
            optionAdapter.multiSelect = isWarning;
            adapterOptions.addAll(options);
            optionAdapter.d();
        }
    }

    /**
     * Shows the first list. Coming back here resets draft.issue to 1 but leaves category and
     * warnings as they were; the back button takes the place of the close button.
     */
    public final void showIssuePage() {
        if (this.binding != null) {
            this.page = Page.ISSUE;

            Context ctx = this.context;
            CharSequence headerText;
            if (ctx != null) {
                headerText = ctx.getText(2131952299);
            } else {
                headerText = null;
            }

            this.binding.headerText.setText(headerText);
            this.binding.btnContainer.setVisibility(8);
            ((RecyclerView) this.binding.recyclerView).setVisibility(0);
            ((ImageView) this.binding.backButton).setVisibility(0);
            ((ImageView) this.binding.backCloseButton).setVisibility(8);
            this.binding.confirmDetailsButton.setVisibility(8);

            ReportDraft issueDraft = this.draft;
            if (issueDraft != null) {
                issueDraft.issue = 1;
            }

            int type = issueDraft != null ? issueDraft.type : 0;
            int optionSet;
            if (type == 0) {
                optionSet = -1;
            } else {
                // Same WhenMappings lookup as showDetailsPage, but set 1 picks avatarOptions, 2
                // groupOptions, 3 issueOptions and 4 otherOptions.
                optionSet = WhenMappings.reportTypeSwitchMap[IntEnums.ordinal(type)];
            }

            ArrayList displayOpts;
            switch (optionSet) {
                case 1:
                    displayOpts = this.avatarOptions;
                    break;
                case 2:
                    displayOpts = this.groupOptions;
                    break;
                case 3:
                    displayOpts = this.issueOptions;
                    break;
                case 4:
                    displayOpts = this.otherOptions;
                    break;
                default:
                    displayOpts = new ArrayList();
            }

            ReportFragmentOptionAdapter optionAdapter = this.getAdapter();
            ArrayList adapterOptions = optionAdapter.options;
            adapterOptions.clear();
            optionAdapter.selectedOptions.clear();
            // The issue page is always single-select, whatever the previous page set.
            optionAdapter.multiSelect = false;
            adapterOptions.addAll(displayOpts);
            optionAdapter.d();
        }
    }

    /**
     * Steps in order; onOptionsChosen acts only on ISSUE and DETAILS.
     */
    public enum Page {
        ISSUE,
        DETAILS,
        DESCRIPTION;
    }

    /**
     * Immutable option row. The meaning of type depends on the list: a ReportCategory ordinal in
     * the top-level lists, an index into IntEnums values in the detail lists.
     */
    public static final class ReportOption {
        public final int type;
        public final String displayText;

        public ReportOption(int type, String displayText) {
            this.type = type;
            this.displayText = displayText;
        }

        /**
         * Two options are equal only when both type and displayText match, so the same type with
         * different text counts as different.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ReportOption)) return false;
            ReportOption that = (ReportOption) other;
            if (this.type != that.type) return false;
            if (!Intrinsics.areEqual(this.displayText, that.displayText)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the factor 31: for type 4 the result is 124 plus the text's
            // hash. displayText must not be null here; options built in this class get their text
            // from getStringOrEmpty, which never returns null.
            int result = Integer.hashCode(this.type);
            result = (31 * result) + this.displayText.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ReportOption(type=" + this.type + ", displayText=" + this.displayText + ")";
        }
    }

    // Maps the ordinal of a report type to the option set shown for it.
    public abstract static class WhenMappings {
        public static final int[] reportTypeSwitchMap;

        static {
            // Sized to IntEnums.values(5) and indexed by IntEnums.ordinal(draft.type); only
            // ordinals 1 to 4 get a set, for example ordinal 4 maps to set 1, and entries left at
            // 0 match no case in the page methods.
            int[] mapping = new int[IntEnums.values(5).length];
            try {
                mapping[4] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[3] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[1] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[2] = 4;
            } catch (NoSuchFieldError e) {}
            reportTypeSwitchMap = mapping;
        }
    }
}
