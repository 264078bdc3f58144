/*
 * Groups a ConstraintLayout card with its title, subtitle, icon, thumbnail, list and action button
 * views so code can set them directly. Instances come only from the constructor, which stores each
 * given reference as passed. The caller must supply views that already belong to the root, because
 * nothing here looks them up or checks them for null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CardListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final ImageView iconImage;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final AppCompatButton actionButton;
    public final ImageView thumbnailImage;

    public CardListBinding(ConstraintLayout constraintLayout, TextView titleText, ImageView iconImage, RecyclerView recyclerView, TextView subtitleText, AppCompatButton appCompatButton, ImageView thumbnailImage) {
        this.rootView = constraintLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.actionButton = appCompatButton;
        this.thumbnailImage = thumbnailImage;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
