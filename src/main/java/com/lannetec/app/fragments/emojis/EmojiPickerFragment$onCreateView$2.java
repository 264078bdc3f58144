/*
 * Receives the finished category list and fills the picker from it. It flattens the categories
 * into the adapter's items, each shown category as a header followed by its emojis. It builds the
 * row of category buttons once, and it registers a scroll listener. That listener maps the first
 * fully visible item back to a category and highlights it through
 * EmojiPickerFragment.selectCategory.
 */
package com.lannetec.app.fragments.emojis;

import A5.OnFeedClickListener;

import a6.LayoutBinding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a_2;

import b6.EmojiCategory;

import com.lannetec.app.MainActivity;

import f6.v_2;

import java.util.ArrayList;
import java.util.Iterator;

import g6.h_2;

import s6.l_2;

import t6.i_2;
import t6.j_2;

final class EmojiPickerFragment$onCreateView$2 extends j_2 implements l_2 {
    public final EmojiPickerFragment fragment;
    public final EmojiPickerListAdapter adapter;
    public final MainActivity activity;
    public final GridLayoutManager manager;

    public EmojiPickerFragment$onCreateView$2(EmojiPickerFragment fragment, EmojiPickerListAdapter adapter,
            MainActivity activity, GridLayoutManager manager) {
        super(1);
        this.fragment = fragment;
        this.adapter = adapter;
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList categories = (ArrayList) obj;
        i_2.e("categories", categories);

        // Categories with no emojis and no emptyHint are left out. For example, A with three
        // emojis, B empty without a hint and C empty with a hint give [A, a1, a2, a3, C].
        ArrayList items = new ArrayList();
        for (EmojiCategory category : (ArrayList<EmojiCategory>) categories) {
            if (!category.emojis.isEmpty() || category.emptyHint != null) {
                items.add(category);
                items.addAll(category.emojis);
            }
        }

        EmojiPickerListAdapter adapter = this.adapter;
        adapter.getClass();
        EmojiPickerFragment fragment = this.fragment;
        i_2.e("listener", fragment);
        adapter.listener = fragment;
        // Items are appended to whatever the adapter already holds, so each invocation adds its
        // list after any earlier one.
        adapter.items.addAll(items);
        adapter.d();

        LayoutBinding binding = fragment.binding;
        i_2.b(binding);
        LinearLayout linearLayout = (LinearLayout) binding.firstChild;
        // Buttons are built only while the row is empty, so a second invocation does not duplicate
        // them. Every category gets a button, including those left out of items.
        if (linearLayout.getChildCount() == 0) {
            for (EmojiCategory category : (ArrayList<EmojiCategory>) categories) {
                Context context = this.activity;
                ImageButton imageButton = new ImageButton(context);
                category.button = imageButton;
                imageButton.setImageResource(category.iconRes);
                imageButton.setBackgroundColor(context.getColor(2131099690));
                // The click listener gets the flattened items list, the category and the fragment.
                imageButton.setOnClickListener(new OnFeedClickListener(items, category, fragment, 1));

                LayoutBinding buttonBinding = fragment.binding;
                i_2.b(buttonBinding);
                ((LinearLayout) buttonBinding.firstChild).addView(imageButton);
                ViewGroup.LayoutParams layoutParams = imageButton.getLayoutParams();
                i_2.d("imageButton.layoutParams", layoutParams);
                // Layout params are in pixels, so each button is 120 by 120 px whatever the screen
                // density.
                layoutParams.width = 120;
                layoutParams.height = 120;
                imageButton.setLayoutParams(layoutParams);
            }
        }
        LayoutBinding scrollBinding = fragment.binding;
        i_2.b(scrollBinding);
        ((RecyclerView) scrollBinding.secondChild).h(new i0.K_2() {
            // Highlights the category of the first fully visible item, or the last one at the bottom.
            @Override
            public final void b(RecyclerView recyclerView, int dx, int dy) {
                i_2.e("recyclerView", recyclerView);
                if (fragment.ignoreScroll) {
                    return;
                }

                // Not at the bottom yet: the selection follows the first fully visible item.
                if (recyclerView.canScrollVertically(1)) {
                    View firstVisible = manager.b1(0, manager.G(), true, false);
                    int pos = firstVisible == null ? -1 : a_2.Q(firstVisible);
                    Object firstItem = items.get(pos);
                    i_2.d("items[firstItemVisible]", firstItem);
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
                        if (i_2.a((EmojiCategory) next, firstItem)) {
                            break;
                        }
                    }
                    EmojiCategory category2 = (EmojiCategory) next;

                    if (category2 != null) {
                        EmojiPickerFragment.selectCategory(fragment, category2);
                    }
                    if (!recyclerView.canScrollVertically(1)) {
                        EmojiPickerFragment.selectCategory(fragment, (EmojiCategory) h_2.B(categories));
                    }
                } else {
                    // At the bottom of the list the fragment selects the category returned by
                    // h_2.B for the list.
                    EmojiPickerFragment.selectCategory(fragment, (EmojiCategory) h_2.B(categories));
                }
            }
        });
        return v_2.a;
    }

}
