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

import Y4.ActivityProvider;

import Z5.AnalyticsTracker;

import a6.CategoriesCallback;
import a6.LayoutBinding;
import a6.RequestTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.o_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.Logger;

import b6.CustomCategoryAction;
import b6.EmojiCategory;
import b6.EmojiRepository;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.R;
import com.lannetec.app.fragments.boop.BoopFragment;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Iterator;

import B0.CallbackRelay;

import E5.TouchListener;

import K3.g_2;

import Z4.ApiClient;

import k2.ResultCallback;

import l5.FileModel;

import t6.i_2;

import u5.CurrentUser;

public final class EmojiPickerFragment extends o_2 implements EmojiPickerListAdapterListener {
    public final String TAG = "EmojiPickerFragment";
    /**
     * Category whose button currently shows its selected icon; null until selectCategory first
     * runs, which reads it back to restore the previous button.
     */
    public EmojiCategory selectedCategory;
    /**
     * Cancelled one by one and then emptied in F; null entries are skipped rather than cancelled.
     */
    public final ArrayList<l7.d_2<?>> pendingRequests = new ArrayList<>();
    public LayoutBinding binding;
    public BoopFragment boopFragment;
    /**
     * While true, the scroll listener added by the categories callback returns at once and leaves
     * the selection unchanged.
     */
    public boolean ignoreScroll;

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i_2.e("inflater", inflater);
        Logger logger = Logger.logger;
        Logger.log(TAG, "EmojiPickerFragment():onCreateView()");
        LayoutBinding existing = binding;

        // binding is only cleared in F, so a repeated call before that returns the existing root
        // instead of inflating a second hierarchy.
        if (existing != null) {
            ConstraintLayout root = (ConstraintLayout) existing.root;
            i_2.d("binding.root", root);
            return root;
        }

        View view = inflater.inflate(2131558466, container, false);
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
                    this.binding = new LayoutBinding(root, linearLayout, recyclerView, 29);

                    EmojiPickerListAdapter adapter = new EmojiPickerListAdapter();
                    LayoutBinding adapterBinding = this.binding;
                    i_2.b(adapterBinding);
                    RecyclerView emojiList = (RecyclerView) adapterBinding.secondChild;
                    emojiList.setAdapter(adapter);

                    // Nine cells per row, so an emoji item fills one ninth of the width.
                    GridLayoutManager manager = new GridLayoutManager(9);
                    // Items of view type 0 span the whole row, all others take one cell.
                    manager.N = new g_2() {
                        @Override
                        public final int m(int position) {
                            return adapter.c(position) == 0 ? manager.I : 1;
                        }
                    };
                    LayoutBinding managerBinding = this.binding;
                    i_2.b(managerBinding);
                    ((RecyclerView) managerBinding.secondChild).setLayoutManager(manager);
                    LayoutBinding rootBinding = this.binding;
                    i_2.b(rootBinding);
                    ConstraintLayout rootLayout = (ConstraintLayout) rootBinding.root;
                    rootLayout.setClickable(false);

                    NativeAndroidLayerApplication instance = NativeAndroidLayerApplication.instance;
                    MainActivity activity = ActivityProvider.getInstance().getActivity();
                    ArrayList cachedCategories = EmojiRepository.cache;
                    // Holds the adapter, activity and grid manager, so either branch below can
                    // hand it the finished category list.
                    EmojiPickerFragment$onCreateView$2 onCategoriesLoaded = new EmojiPickerFragment$onCreateView$2(this,
                            adapter, activity, manager);
                    ArrayList categories = new ArrayList();
                    categories.addAll(EmojiRepository.getCategories(activity));

                    CurrentUser currentUser = MainActivity.currentUser;
                    ArrayList tags;
                    // Only users whose tag list contains system_supporter take the request path; a
                    // null user or null tags fall to the local categories instead.
                    if (currentUser != null && (tags = currentUser.getTags()) != null
                            && tags.contains("system_supporter")) {

                        CategoriesCallback filesCallback = new CategoriesCallback(categories, activity,
                                onCategoriesLoaded, 3);

                        CallbackRelay relay = new CallbackRelay(9, filesCallback);
                        ArrayList globalRequests = RequestTracker.requests;
                        // This request is recorded in RequestTracker.requests, not in
                        // pendingRequests. Its result callback wraps the relay around
                        // filesCallback, which was built with the categories list and
                        // onCategoriesLoaded, so the list reaches the adapter after D returns.
                        l7.d_2<ArrayList<FileModel>> filesWithTag = ApiClient.api.getFilesWithTag("emoji");
                        filesWithTag.k(new ResultCallback(24, relay));
                        globalRequests.add(filesWithTag);
                    } else {
                        String label = activity.getString(R.string.emojis_category_custom);
                        i_2.d("context.getString(R.string.emojis_category_custom)", label);
                        // Inserted at index 0 with an empty emoji list, ahead of every repository
                        // category.
                        categories.add(0, new EmojiCategory(2131230953, 2131230954, label, new ArrayList(),
                                Integer.valueOf(2131951790), Integer.valueOf(2131231072),
                                CustomCategoryAction.INSTANCE, 16));

                        // Recent emojis are read once to test for emptiness and again to fill the
                        // category. Inserting at index 0 after Custom gives the order Recent,
                        // Custom, then the repository categories. For example, [Smileys, Animals]
                        // becomes [Recent, Custom, Smileys, Animals].
                        if (!EmojiRepository.getRecentEmojis(activity, new ArrayList()).isEmpty()) {
                            String recentLabel = activity.getString(R.string.emojis_category_recent);
                            i_2.d("context.getString(R.string.emojis_category_recent)", recentLabel);
                            ArrayList items = EmojiRepository.getRecentEmojis(activity, new ArrayList());
                            categories.add(0, new EmojiCategory(2131230945, 2131230946, recentLabel, items, null,
                                    null, null, 240));
                        }
                        // Here the list is already complete, so the adapter and category row are
                        // filled synchronously, before the view is returned.
                        onCategoriesLoaded.invoke(categories);
                    }
                    LayoutBinding touchBinding = binding;
                    i_2.b(touchBinding);
                    TouchListener touchListener = new TouchListener(0, this);
                    ((RecyclerView) touchBinding.secondChild).setOnTouchListener(touchListener);

                    // Tracked only when a new view is built, because the reuse path at the top
                    // returns earlier.
                    AnalyticsTracker.trackScreen("emoji_picker");
                    LayoutBinding resultBinding = binding;
                    i_2.b(resultBinding);
                    ConstraintLayout result = (ConstraintLayout) resultBinding.root;
                    i_2.d("binding.root", result);
                    return result;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void F() {
        // Clearing binding makes the next D call inflate a fresh view. Emptying the list after
        // cancelling means a later F has nothing left to cancel again.
        this.F = true;
        Logger logger = Logger.logger;
        Logger.log(TAG, "EmojiPickerFragment():onDestroyView()");
        if (binding != null) {
            binding = null;
        }
        ArrayList pendingRequests = this.pendingRequests;

        Iterator it = pendingRequests.iterator();
        while (it.hasNext()) {
            l7.d_2 request = (l7.d_2) it.next();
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
            ImageView imageView = previousSelectedCategory.button;
            if (imageView != null) {
                i_2.b(previousSelectedCategory);
                imageView.setImageResource(previousSelectedCategory.iconRes);
            }
        }
        fragment.selectedCategory = category;
        i_2.b(category);
        ImageView newImage = category.button;
        if (newImage != null) {
            EmojiCategory selected = fragment.selectedCategory;
            i_2.b(selected);
            newImage.setImageResource(selected.selectedIconRes);
        }
    }
}
