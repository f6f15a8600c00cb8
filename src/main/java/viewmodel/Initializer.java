package viewmodel;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a class with the function that creates its instance, used by
 * {@link InitializerFactory}.
 */
public final class Initializer {
    public final Class clazz;
    public final Function1 initializer;

    public Initializer(
            Class clazz
    ) {
        super();
        this.clazz = clazz;
        // Every Initializer gets the same function, which builds clazz with its no-argument
        // constructor, so only clazz tells entries apart.
        this.initializer = extras -> new ViewModelProvider.NewInstanceFactory().create(clazz);
    }
}
