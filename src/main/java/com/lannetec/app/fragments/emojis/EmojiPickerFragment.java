/*
 * Builds the emoji picker screen and keeps the selected category's highlight in step with the
 * list. D inflates the layout once and keeps it in binding. It sets up a nine-column grid adapter
 * and collects categories from EmojiRepository. The collected list then goes to the
 * onCategoriesLoaded callback in one of two ways. For users tagged system_supporter it arrives
 * later, through a files request. For everyone else local Custom and Recent categories are added
 * and the callback runs at once. F drops the binding and cancels tracked requests. selectCategory
 * swaps the icons of the old and new selected category buttons.
 */
package com.lannetec.app.fragments.emojis;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import analytics.ModalTracker;
import app.api.ApiClients;
import app.auth.CurrentUserHolder;
import app.emoji.EmojiCategoryBuilder;
import app.emoji.EmojiHelper;
import app.emoji.EmojiHelper.EmojiCategory;
import app.emoji.EmojiListMapper;
import app.emoji.EmojiRefreshAction;
import app.files.Logger;
import app.ui.click.ClickHandler;

import callbacks.ResultCallback;

import com.lannetec.app.MainActivity;
import com.lannetec.app.R;
import com.lannetec.app.api.data.files.VRCFile;
import com.lannetec.app.api.data.users.User;
import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.databinding.EmojiPickerBinding;
import com.lannetec.app.ui.sections.boop.BoopFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import E5.TouchListener;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;

public final class EmojiPickerFragment extends Fragment implements EmojiPickerListAdapterListener {
    public final String TAG = "EmojiPickerFragment";
    /**
     * Category whose button currently shows its selected icon; null until selectCategory first
     * runs, which reads it back to restore the previous button.
     */
    public EmojiCategory selectedCategory;
    /**
     * Cancelled one by one and then emptied in F; null entries are skipped rather than cancelled.
     */
    public final ArrayList<Call<?>> pendingRequests = new ArrayList<>();
    public EmojiPickerBinding binding;
    /** The boop dialog hosting the picker; it gets each emoji the user picks. */
    public BoopFragment emojiListener;
    /**
     * While true, the scroll listener added by the categories callback returns at once and leaves
     * the selection unchanged.
     */
    public boolean ignoreScroll;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Logger.log(TAG, "EmojiPickerFragment():onCreateView()");
        EmojiPickerBinding existing = binding;

        // binding is only cleared in F, so a repeated call before that returns the existing root
        // instead of inflating a second hierarchy.
        if (existing != null) {
            ConstraintLayout root = existing.root;
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }

        View view = inflater.inflate(R.layout.emoji_picker, container, false);
        // missingId is moved forward before each lookup, so if one yields null the exception at
        // the end names the first absent view. For example, it names the scroll view when only the
        // category row was found.
        int missingId = R.id.layout_emojiCategories;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_emojiCategories);
        if (linearLayout != null) {
            missingId = R.id.scrollView_emojipicker_categories;
            if (((HorizontalScrollView) ViewBindings.findChildViewById(view, R.id.scrollView_emojipicker_categories)) != null) {
                missingId = R.id.recyclerView_emojipicker;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView_emojipicker);
                if (recyclerView != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // The category row is kept as firstChild and the emoji list as secondChild;
                    // the categories callback and its scroll listener read both from this binding.
                    this.binding = new EmojiPickerBinding(root, linearLayout, recyclerView);

                    EmojiPickerListAdapter adapter = new EmojiPickerListAdapter();
                    EmojiPickerBinding adapterBinding = this.binding;
                    Intrinsics.checkNotNull(adapterBinding);
                    RecyclerView emojiList = adapterBinding.secondChild;
                    emojiList.setAdapter(adapter);

                    // Nine cells per row, so an emoji item fills one ninth of the width.
                    GridLayoutManager manager = new GridLayoutManager(getContext(), 9);
                    // Items of view type 0 span the whole row, all others take one cell.
                    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public final int getSpanSize(int position) {
                            return adapter.getItemViewType(position) == 0 ? manager.getSpanCount() : 1;
                        }
                    });
                    EmojiPickerBinding managerBinding = this.binding;
                    Intrinsics.checkNotNull(managerBinding);
                    managerBinding.secondChild.setLayoutManager(manager);
                    EmojiPickerBinding rootBinding = this.binding;
                    Intrinsics.checkNotNull(rootBinding);
                    ConstraintLayout rootLayout = rootBinding.root;
                    rootLayout.setClickable(false);

                    MainActivity activity = NativeAndroidLayerApplication.Companion.getInstance().getMainActivity();
                    // Holds the adapter, activity and grid manager, so either branch below can
                    // hand it the finished category list.
                    CategoriesLoadedCallback onCategoriesLoaded = new CategoriesLoadedCallback(this,
                            adapter, activity, manager);
                    ArrayList categories = new ArrayList();
                    categories.addAll(EmojiHelper.INSTANCE.getDefaultCategories(activity));

                    User currentUser = CurrentUserHolder.currentUser;
                    List<String> tags;
                    // Only users whose tag list contains system_supporter take the request path; a
                    // null user or null tags fall to the local categories instead.
                    if (currentUser != null && (tags = currentUser.getTags()) != null
                            && tags.contains("system_supporter")) {

                        EmojiCategoryBuilder filesCallback = new EmojiCategoryBuilder(categories, activity,
                                onCategoriesLoaded);

                        EmojiListMapper relay = new EmojiListMapper(filesCallback);
                        // Recorded in pendingRequests. Its result callback wraps the relay around
                        // filesCallback, which was built with the categories list and
                        // onCategoriesLoaded, so the list reaches the adapter after onCreateView
                        // returns. A failed request counts as no custom emoji.
                        Call<ArrayList<VRCFile>> filesWithTag = ApiClients.filesApi.getFilesWithTag("emoji", 100, 0);
                        filesWithTag.enqueue(new ResultCallback<ArrayList<VRCFile>>(files -> {
                            relay.invoke(files != null ? files : new ArrayList<VRCFile>());
                            return Unit.INSTANCE;
                        }));
                        pendingRequests.add(filesWithTag);
                    } else {
                        String label = activity.getString(R.string.emojis_category_custom);
                        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.emojis_category_custom)");
                        // Inserted at index 0 with an empty emoji list, ahead of every repository
                        // category.
                        categories.add(0, new EmojiCategory(2131230953, 2131230954, label, new ArrayList(), null,
                                Integer.valueOf(2131951790), Integer.valueOf(2131231072),
                                EmojiRefreshAction.INSTANCE));

                        // Recent emojis are read once to test for emptiness and again to fill the
                        // category. Inserting at index 0 after Custom gives the order Recent,
                        // Custom, then the repository categories. For example, [Smileys, Animals]
                        // becomes [Recent, Custom, Smileys, Animals].
                        if (!EmojiHelper.INSTANCE.getRecentEmojis(activity, new ArrayList()).isEmpty()) {
                            String recentLabel = activity.getString(R.string.emojis_category_recent);
                            Intrinsics.checkNotNullExpressionValue(recentLabel, "context.getString(R.string.emojis_category_recent)");
                            ArrayList items = EmojiHelper.INSTANCE.getRecentEmojis(activity, new ArrayList());
                            categories.add(0, new EmojiCategory(2131230945, 2131230946, recentLabel, items, null,
                                    null, null, null));
                        }
                        // Here the list is already complete, so the adapter and category row are
                        // filled synchronously, before the view is returned.
                        onCategoriesLoaded.invoke(categories);
                    }
                    EmojiPickerBinding touchBinding = binding;
                    Intrinsics.checkNotNull(touchBinding);
                    touchBinding.secondChild.setOnTouchListener(new TouchListener(0, this));

                    // Tracked only when a new view is built, because the reuse path at the top
                    // returns earlier.
                    ModalTracker.trackModal("emoji_picker");
                    EmojiPickerBinding resultBinding = binding;
                    Intrinsics.checkNotNull(resultBinding);
                    ConstraintLayout result = resultBinding.root;
                    Intrinsics.checkNotNullExpressionValue(result, "binding.root");
                    return result;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Clearing binding makes the next D call inflate a fresh view. Emptying the list after
        // cancelling means a later F has nothing left to cancel again.
        super.onDestroyView();
        Logger.log(TAG, "EmojiPickerFragment():onDestroyView()");
        if (binding != null) {
            binding = null;
        }
        ArrayList pendingRequests = this.pendingRequests;

        Iterator it = pendingRequests.iterator();
        while (it.hasNext()) {
            Call<?> request = (Call<?>) it.next();
            if (request != null) {
                request.cancel();
            }
        }
        pendingRequests.clear();
    }

    /**
     * Restores the previous button to iconRes and gives the new one selectedIconRes. If the
     * category's button is still null because the row is not built yet, only the field changes.
     * Selecting the current category again sets its icon to normal and then straight back to
     * selected.
     */
    public static final void selectCategory(EmojiPickerFragment fragment, EmojiCategory category) {
        EmojiCategory previousSelectedCategory = fragment.selectedCategory;
        if (previousSelectedCategory != null) {
            ImageView imageView = previousSelectedCategory.getButton();
            if (imageView != null) {
                Intrinsics.checkNotNull(previousSelectedCategory);
                imageView.setImageResource(previousSelectedCategory.getDrawableId());
            }
        }
        fragment.selectedCategory = category;
        Intrinsics.checkNotNull(category);
        ImageView newImage = category.getButton();
        if (newImage != null) {
            EmojiCategory selected = fragment.selectedCategory;
            Intrinsics.checkNotNull(selected);
            newImage.setImageResource(selected.getSelectedDrawableId());
        }
    }

    /** Hands the picked emoji to the boop dialog. */
    @Override
    public final void onEmojiSelected(EmojiHelper.Emoji emoji) {
        if (emojiListener != null) {
            emojiListener.onEmojiSelected(emoji);
        }
    }

    /**
     * Receives the finished category list and fills the picker from it. It flattens the categories
     * into the adapter's items, each shown category as a header followed by its emojis. It builds the
     * row of category buttons once, and it registers a scroll listener. That listener maps the first
     * fully visible item back to a category and highlights it through
     * EmojiPickerFragment.selectCategory.
     */
    static final class CategoriesLoadedCallback extends Lambda<Unit> implements Function1<ArrayList<EmojiCategory>, Unit> {
        public final EmojiPickerFragment fragment;
        public final EmojiPickerListAdapter adapter;
        public final MainActivity activity;
        public final GridLayoutManager manager;
        private RecyclerView.OnScrollListener scrollListener;

        public CategoriesLoadedCallback(EmojiPickerFragment fragment, EmojiPickerListAdapter adapter,
                MainActivity activity, GridLayoutManager manager) {
            super(1);
            this.fragment = fragment;
            this.adapter = adapter;
            this.activity = activity;
            this.manager = manager;
        }

        @Override
        public final Unit invoke(ArrayList<EmojiCategory> categories) {
            Intrinsics.checkNotNullParameter(categories, "categories");

            // Categories with no emojis and no emptyHint are left out. For example, A with three
            // emojis, B empty without a hint and C empty with a hint give [A, a1, a2, a3, C].
            ArrayList items = new ArrayList();
            for (EmojiCategory category : categories) {
                if (!category.getEmojis().isEmpty() || category.getMessageText() != null) {
                    items.add(category);
                    items.addAll(category.getEmojis());
                }
            }

            EmojiPickerListAdapter adapter = this.adapter;
            EmojiPickerFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "listener");
            adapter.listener = fragment;
            // Items replace whatever the adapter already holds, so adapter positions match this
            // invocation's list.
            adapter.getItems().clear();
            adapter.getItems().addAll(items);
            adapter.notifyDataSetChanged();

            EmojiPickerBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            LinearLayout linearLayout = binding.firstChild;
            // Buttons are built only while the row is empty, so a second invocation does not duplicate
            // them. Every category gets a button, including those left out of items.
            if (linearLayout.getChildCount() == 0) {
                for (EmojiCategory category : categories) {
                    Context context = this.activity;
                    ImageButton imageButton = new ImageButton(context);
                    category.setButton(imageButton);
                    imageButton.setImageResource(category.getDrawableId());
                    imageButton.setBackgroundColor(context.getColor(2131099690));
                    // The click listener gets the flattened items list, the category and the fragment.
                    imageButton.setOnClickListener(new ClickHandler(items, category, fragment, 1));

                    EmojiPickerBinding buttonBinding = fragment.binding;
                    Intrinsics.checkNotNull(buttonBinding);
                    buttonBinding.firstChild.addView(imageButton);
                    ViewGroup.LayoutParams layoutParams = imageButton.getLayoutParams();
                    Intrinsics.checkNotNullExpressionValue(layoutParams, "imageButton.layoutParams");
                    // Layout params are in pixels, so each button is 120 by 120 px whatever the screen
                    // density.
                    layoutParams.width = 120;
                    layoutParams.height = 120;
                    imageButton.setLayoutParams(layoutParams);
                }
            }
            EmojiPickerBinding scrollBinding = fragment.binding;
            Intrinsics.checkNotNull(scrollBinding);
            if (scrollListener != null) {
                scrollBinding.secondChild.removeOnScrollListener(scrollListener);
            }
            scrollBinding.secondChild.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
                // Highlights the category of the first fully visible item, or the last one at the bottom.
                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    if (fragment.ignoreScroll) {
                        return;
                    }

                    // Not at the bottom yet: the selection follows the first fully visible item.
                    if (recyclerView.canScrollVertically(1)) {
                        int pos = manager.findFirstCompletelyVisibleItemPosition();
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        Object firstItem = items.get(pos);
                        Intrinsics.checkNotNullExpressionValue(firstItem, "items[firstItemVisible]");
                        Iterator it = categories.iterator();
                        Object next;
                        while (true) {
                            if (!it.hasNext()) {
                                next = null;
                                break;
                            }
                            next = it.next();
                            // The loop stops at the first category for which this check holds against
                            // the item. If none does, next stays null and the selection is left as it
                            // was.
                            if (Intrinsics.areEqual((EmojiCategory) next, firstItem)) {
                                break;
                            }
                        }
                        EmojiCategory category2 = (EmojiCategory) next;

                        if (category2 != null) {
                            EmojiPickerFragment.selectCategory(fragment, category2);
                        }
                        if (!recyclerView.canScrollVertically(1)) {
                            EmojiPickerFragment.selectCategory(fragment, CollectionsKt.last(categories));
                        }
                    } else {
                        // At the bottom of the list the fragment selects the last category.
                        EmojiPickerFragment.selectCategory(fragment, CollectionsKt.last(categories));
                    }
                }
            });
            return Unit.INSTANCE;
        }

    }
}
