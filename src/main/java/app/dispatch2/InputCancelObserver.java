/*
 * Listens to lifecycle events and, on ON_STOP only, cancels input events still queued for the
 * fragment's view, so they are not delivered after the stop.
 */
package app.dispatch2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class InputCancelObserver implements LifecycleEventObserver {
    public final Fragment fragment;

    public InputCancelObserver(final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_STOP) {
            return;
        }
        final View view = this.fragment.getView();
        // A fragment without a view yields null, and then there is nothing to cancel.
        if (view != null) {
            view.cancelPendingInputEvents();
        }
    }
}
