/*
 * Receives the finished category list and fills the picker from it. It flattens the categories
 * into the adapter's items, each shown category as a header followed by its emojis. It builds the
 * row of category buttons once, and it registers a scroll listener. That listener maps the first
 * fully visible item back to a category and highlights it through
 * EmojiPickerFragment.selectCategory.
 */
package com.lannetec.app.fragments.emojis;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.emoji.EmojiHelper.EmojiCategory;
import app.ui.click.ClickHandler;

import com.lannetec.app.MainActivity;
import com.lannetec.app.databinding.EmojiPickerBinding;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EmojiPickerFragment$onCreateView$2 extends Lambda<Unit> implements Function1<ArrayList<EmojiCategory>, Unit> {
    public final EmojiPickerFragment fragment;
    public final EmojiPickerListAdapter adapter;
    public final MainActivity activity;
    public final GridLayoutManager manager;
    private RecyclerView.OnScrollListener scrollListener;

    public EmojiPickerFragment$onCreateView$2(EmojiPickerFragment fragment, EmojiPickerListAdapter adapter,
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
