/*
 * Shows report options as rows, each inflated from the report_option layout and bound to one
 * option's display text. i builds a row by looking up its required child views and wrapping them
 * in a ReportOptionBinding that a view holder keeps. h fills the row at a position: it toggles the
 * clickable area and icons by readOnly, attaches a click listener carrying the adapter, option and
 * holder, and fades the row in with a delay that grows with its position. readOnly is copied from
 * multiSelect each time a row is created, so it is set before any row is bound.
 */
package com.lannetec.app.fragments.reports;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannetec.app.R;

import databinding.ReportOptionBinding;

import e7.d_2;

import i0.A_2;
import i0.W_2;

import java.util.ArrayList;

import listeners.OnFeedClickListener;

import t6.f;
import t6.i_2;

public final class ReportFragmentOptionAdapter extends A_2 {
    public ReportFragment fragment;
    /**
     * Binding of the most recently created row, overwritten by every call to i; h reads each row's
     * views from its holder, not from this field.
     */
    public ReportOptionBinding binding;
    public final boolean multiSelect;
    /**
     * Backing list: its size is the row count and each position indexes one option.
     */
    public final ArrayList<ReportFragment.ReportOption> options;
    /**
     * Chooses between two row styles in h: true shows the clickable area, false shows the selected
     * icon and separator instead.
     */
    public boolean readOnly;
    public final ArrayList<ReportFragment.ReportOption> selectedOptions;

    /**
     * Keeps the row's binding so h can reach its views without looking them up again.
     */
    public final class ReportOptionViewHolder extends W_2 {

        public static final int VIEW_TYPE = 0;

        public final ReportOptionBinding binding;

        public ReportOptionViewHolder(ReportOptionBinding reportOptionBinding) {
            super(reportOptionBinding.root);
            i_2.e("binding", reportOptionBinding);
            this.binding = reportOptionBinding;
        }
    }

    /**
     * Row count is exactly the number of options, so an empty list shows no rows.
     */
    @Override
    public final int a() {
        return this.options.size();
    }

    public ReportFragmentOptionAdapter(ArrayList<ReportFragment.ReportOption> arrayList, boolean z5) {
        i_2.e("options", arrayList);
        this.options = arrayList;
        this.multiSelect = z5;
        new ArrayList<>();
        this.selectedOptions = new ArrayList<>();
    }

    /**
     * Bit 2 of i marks z5 as omitted, and multiSelect then defaults to false: i = 2 gives false
     * whatever z5 is, while i = 0 passes z5 through. The marker argument is not used.
     */
    public ReportFragmentOptionAdapter(ArrayList arrayList, boolean z5, int i, f marker) {
        this(arrayList, (i & 2) != 0 ? false : z5);
    }

    @Override
    public final W_2 i(ViewGroup viewGroup, int i) {
        i_2.e("parent", viewGroup);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.report_option, viewGroup, false);
        // i2 always holds the id being checked, so the exception at the end names the first child
        // that was not found. iconActive is only checked for presence and is not kept in the
        // binding.
        int i2 = R.id.clickableArea;
        ConstraintLayout constraintLayout = (ConstraintLayout) d_2.f(view, R.id.clickableArea);
        if (constraintLayout != null) {
            i2 = R.id.iconActive;
            if (((ImageView) d_2.f(view, R.id.iconActive)) != null) {
                i2 = R.id.iconBackground;
                ImageView imageView2 = (ImageView) d_2.f(view, R.id.iconBackground);
                if (imageView2 != null) {
                    i2 = R.id.iconSelected;
                    ImageView imageView3 = (ImageView) d_2.f(view, R.id.iconSelected);
                    if (imageView3 != null) {
                        i2 = R.id.iconSeparator;
                        ImageView imageView4 = (ImageView) d_2.f(view, R.id.iconSeparator);
                        if (imageView4 != null) {
                            i2 = R.id.label;
                            TextView textView = (TextView) d_2.f(view, R.id.label);
                            if (textView != null) {
                                this.binding = new ReportOptionBinding((ConstraintLayout) view, constraintLayout, imageView2, imageView3, imageView4, textView);
                                this.readOnly = this.multiSelect;
                                ReportOptionBinding reportOptionBinding = this.binding;
                                i_2.b(reportOptionBinding);
                                return new ReportOptionViewHolder(reportOptionBinding);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    @Override
    public final void h(W_2 recyclerViewHolder, int i) {
        ReportOptionViewHolder reportOptionViewHolder = (ReportOptionViewHolder) recyclerViewHolder;
        Object item = this.options.get(i);
        i_2.d("options[position]", item);
        ReportFragment.ReportOption reportOption = (ReportFragment.ReportOption) item;
        ReportOptionBinding reportOptionBinding = reportOptionViewHolder.binding;
        reportOptionBinding.label.setText(reportOption.displayText);
        // 0 and 8 are View.VISIBLE and View.GONE: readOnly shows the clickable area and hides the
        // selected icon.
        reportOptionBinding.clickableArea.setVisibility(this.readOnly ? 0 : 8);
        reportOptionBinding.iconSelected.setVisibility(this.readOnly ? 8 : 0);
        ImageView imageView3 = reportOptionBinding.iconSeparator;
        imageView3.setVisibility(this.readOnly ? 8 : 0);
        // This second call sets the separator's final visibility: hidden in readOnly mode and on
        // the last row, shown on every other row. With 5 options, position 4 hides it and
        // positions 0 to 3 show it.
        imageView3.setVisibility(this.readOnly || reportOptionViewHolder.b() == this.options.size() + (-1) ? 8 : 0);
        // The background icon is hidden on every row.
        reportOptionBinding.iconBackground.setVisibility(8);
        View view = reportOptionBinding.root;
        // The listener receives this adapter, the bound option and its holder, so a tap is handled
        // for that exact row.
        view.setOnClickListener(new OnFeedClickListener(this, reportOption, reportOptionViewHolder, 4));
        // Rows fade in 50 ms apart by position: row 0 starts at once, row 3 after 150 ms, each
        // fade lasting 150 ms. Alpha is reset to 0 first so a reused row fades in again.
        long startDelay = ((long) reportOptionViewHolder.b()) * 50;
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).setStartDelay(startDelay).setDuration(150L).start();
    }
}
