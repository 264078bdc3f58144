package app.dispatch2;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class InputCancelObserver implements androidx.lifecycle.l_2 {
    public final Fragment fragment;

    public InputCancelObserver(final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(final androidx.lifecycle.n_2 source, final androidx.lifecycle.j_2.a_2 event) {
        // Only ON_STOP matters here. The view is null if the fragment never created one, so that
        // case is skipped.
        if (event != androidx.lifecycle.j_2.a_2.ON_STOP) {
            return;
        }
        final View view = this.fragment.N_3;
        if (view != null) {
            view.cancelPendingInputEvents();
        }
    }
}
