package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Wraps a prebuilt CardView, which getRoot() returns as the root.
 */
public final class CardOnlyBinding implements ViewBinding {
    public final CardView cardView;

    public CardOnlyBinding(CardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public View getRoot() {
        return cardView;
    }
}
