package viewmodel;

/**
 * A {@link CreationExtras} implementation that starts with a copy of the given initialExtras,
 * so changes to it do not affect the input.
 *
 * @param initialExtras Extras to copy from and use as the initial `extras`
 */
public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras(
            final CreationExtras initialExtras
    ) {
        // putAll copies the mappings, so later puts here leave initialExtras untouched. The values
        // themselves are shared.
        this.extras.putAll(initialExtras.extras);
    }
}
