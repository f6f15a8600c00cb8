package viewmodel;

import androidx.lifecycle.f0_2;

import functions.UnaryFunction;

/**
 * Pairs a class with the function that creates its instance, used by
 * {@link InitializerFactory}.
 */
public final class Initializer {
    public final Class clazz;
    public final UnaryFunction initializer;

    public Initializer(
            Class clazz
    ) {
        super();
        this.clazz = clazz;
        // Every Initializer gets the same f0_2.b function, so only clazz tells entries apart.
        this.initializer = f0_2.b;
    }
}
