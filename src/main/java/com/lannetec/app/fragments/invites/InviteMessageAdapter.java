/*
 * A RecyclerView adapter over a mutable list of InviteMessageItem. Each row shows the item's
 * label, a check icon on the single selected row, and a divider between rows. options is the same
 * list object passed to the constructor. The callbacks in this package replace its entries and
 * call notifyItemChanged directly, and showSelectedMessage moves selectedPosition. Row clicks go
 * to OptionClickListener, which receives this adapter and the bound message.
 */
package com.lannetec.app.fragments.invites;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannetec.app.R;

import e7.ViewFinder;

import i0.RecyclerAdapter;
import i0.RecyclerViewHolder;

import java.util.ArrayList;

import K5.OptionClickListener;

import q5.InviteMessageItem;

import t6.Intrinsics;

import x5.InviteMessageItemBinding;

public final class InviteMessageAdapter extends RecyclerAdapter {
    /**
     * Shared with the callbacks and changed from outside. Its size is the item count.
     */
    public final ArrayList options;
    public final InviteMessageChosenListener listener;
    /**
     * Holds only the binding of the most recently created row. Each view holder keeps its own.
     */
    public InviteMessageItemBinding binding;
    /**
     * An index into options, or -1 until something is selected.
     */
    public int selectedPosition;

    public InviteMessageAdapter(ArrayList<InviteMessageItem> options, InviteMessageChosenListener listener) {
        Intrinsics.checkNotNullParameter("options", options);
        Intrinsics.checkNotNullParameter("listener", listener);
        this.options = options;
        this.listener = listener;
        selectedPosition = -1;
        new ArrayList<InviteMessageItem>();
    }

    @Override
    public final int getItemCount() {
        return options.size();
    }

    @Override
    public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter("parent", parent);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_message_item, parent, false);
        int missingId = 2131361986;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, 2131361986) != null) {
            missingId = 2131362120;
            LinearLayout itemLayout = (LinearLayout) ViewFinder.findChildViewById(view, 2131362120);
            if (itemLayout != null) {
                missingId = 2131362126;
                if ((TextView) ViewFinder.findChildViewById(view, 2131362126) != null) {
                    missingId = 2131362531;
                    if ((ImageView) ViewFinder.findChildViewById(view, 2131362531) != null) {
                        missingId = 2131362532;
                        ImageView selectedIcon = (ImageView) ViewFinder.findChildViewById(view, 2131362532);
                        if (selectedIcon != null) {
                            missingId = 2131362533;
                            ConstraintLayout selectButton = (ConstraintLayout) ViewFinder.findChildViewById(view, 2131362533);
                            if (selectButton != null) {
                                missingId = 2131362534;
                                ImageView divider = (ImageView) ViewFinder.findChildViewById(view, 2131362534);
                                if (divider != null) {
                                    missingId = 2131362535;
                                    TextView titleView = (TextView) ViewFinder.findChildViewById(view, 2131362535);
                                    if (titleView != null) {
                                        ConstraintLayout rootView = (ConstraintLayout) view;
                                        binding = new InviteMessageItemBinding(rootView, itemLayout, selectedIcon, selectButton, divider, titleView);
                                        Intrinsics.checkNotNull(binding);
                                        return new InviteMessageViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerViewHolder holder, int position) {
        InviteMessageViewHolder viewHolder = (InviteMessageViewHolder)holder;
        Object item = options.get(position);
        Intrinsics.checkNotNullExpressionValue("options[position]", item);
        InviteMessageItem message = (InviteMessageItem)item;
        boolean isSelected = position == selectedPosition;
        InviteMessageItemBinding viewBinding = viewHolder.binding;
        viewBinding.titleView.setText(message.getLabel());
        // The check icon is visible (0) only on the selected row and gone (8) on all others.
        int visibility = isSelected ? 0 : 8;
        viewBinding.selectedIcon.setVisibility(visibility);
        // The divider is hidden on the last row. For example, with 3 options, position 2 gets no
        // divider and positions 0 and 1 show one.
        if (viewHolder.getAdapterPosition() == options.size() - 1) {
            visibility = 8;
        }
        else {
            visibility = 0;
        }
        viewBinding.divider.setVisibility(visibility);
        viewBinding.selectButton.setOnClickListener(new OptionClickListener(this, message, 0));
        viewBinding.itemLayout.setOnClickListener(new OptionClickListener(this, message, 1));
        // A priority above 0 dims the row to half opacity.
        float alpha = message.getPriority() > 0 ? 0.5f : 1.0f;
        viewBinding.itemLayout.setAlpha(alpha);
        // An item with a null id is hidden entirely.
        viewBinding.itemLayout.setVisibility(message.getId() == null ? 8 : 0);
    }

    /**
     * Keeps the row's binding so that binding a row needs no view lookups.
     */
    public final class InviteMessageViewHolder extends RecyclerViewHolder {
        public static final int viewType = 0;
        public final InviteMessageItemBinding binding;

        public InviteMessageViewHolder(InviteMessageItemBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter("binding", binding);
            this.binding = binding;
        }
    }

    /**
     * InviteMessage implements this, and it is passed to the constructor as the listener.
     */
    public interface InviteMessageChosenListener {
    }
}
