/*
 * Wraps an owner in a LoaderHost with its view model store; the owner must also implement the
 * store type, else the cast fails.
 */
package lifecycle.viewmodel;

import androidx.lifecycle.S_2;
import androidx.lifecycle.n_2;

import loading.DataLoader;

public abstract class ViewModelFactory {
    public static LoaderHost createViewModel(n_2 lifecycleOwner) {
        S_2 store = (S_2) lifecycleOwner;
        return new LoaderHost(lifecycleOwner, store.getViewModelStore());
    }

    public interface LoaderCallbacks<D> {
        public abstract void onStart();

        public abstract void onResult(Object result);

        DataLoader getLoader();
    }
}
