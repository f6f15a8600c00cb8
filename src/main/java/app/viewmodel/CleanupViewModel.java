package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.collection.SparseArrayCompat;

public final class CleanupViewModel extends ViewModel
{
    public static final ViewModelProvider.Factory
        FACTORY = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new CleanupViewModel();
            }
        };

    public final SparseArrayCompat store = new SparseArrayCompat();

    /**
     * Resets the store. The count goes back to zero only when it was zero or less on entry.
     */
    @Override public final void
    onCleared()
    {
        SparseArrayCompat store = this.store;
        int size = store.size();
        if (size > 0)
        {
            // a non-empty store ends here with an exception
            throw null;
        }
        // After this the store reads as empty until new slots are counted.
        store.clear();
    }
}
