package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * Wraps a prebuilt CardView, which b() returns as the root.
 */
public final class CardOnlyBinding implements v2.a_2 {
    public final CardView cardView;

    public CardOnlyBinding(CardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public View b() {
        return cardView;
    }
}
