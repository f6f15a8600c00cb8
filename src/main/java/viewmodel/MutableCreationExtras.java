package viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * A {@link CreationExtras} implementation that starts with a copy of the given initialExtras,
 * so changes to it do not affect the input.
 *
 * @param initialExtras Extras to copy from and use as the initial `extras`
 */
public final class MutableCreationExtras extends CreationExtras {
    /**
     * The copy. It is held in the library's own mutable extras, because only the library can read
     * the mappings of another CreationExtras.
     */
    public final androidx.lifecycle.viewmodel.MutableCreationExtras extras;

    public MutableCreationExtras(
            final CreationExtras initialExtras
    ) {
        // putAll copies the mappings, so later puts here leave initialExtras untouched. The values
        // themselves are shared.
        this.extras = new androidx.lifecycle.viewmodel.MutableCreationExtras(initialExtras);
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return extras.get(key);
    }
}
