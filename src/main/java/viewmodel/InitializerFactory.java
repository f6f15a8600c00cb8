/*
 * ViewModel factory that creates only through d(), which scans the initializers for entries whose
 * class equals the requested class and invokes each match's function with the extras. The plain
 * c() path always throws, because this factory needs the extras.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k0_2;

import util.AppUtils;

/**
 * Creates ViewModel instances based on the {@link Initializer}
 * parameters passed into the constructor.
 */
public final class InitializerFactory implements k0_2 {
    public final Initializer[] initializers;

    public InitializerFactory(Initializer... initializers) {
        super();
        this.initializers = initializers;
    }


    @Override
    public final ViewModel c(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }


    @Override
    public final ViewModel d(Class modelClass, MutableCreationExtras extras) {
        ViewModel viewModel = null;

        // The last initializer registered for the class wins
        for (Initializer initializer : initializers) {
            if (AppUtils.areEqual(initializer.clazz, modelClass)) {
                Object invoke = initializer.initializer.invoke(
                        extras);
                // A result that is not a ViewModel becomes null, and since the loop keeps going, a
                // later match can also clear an earlier result.
                viewModel = invoke instanceof ViewModel ? (ViewModel) invoke : null;
            }
        }

        // No matching class, or a last match that produced no ViewModel, raises
        // IllegalArgumentException naming the class.
        if (viewModel == null) {
            throw new IllegalArgumentException(
                    "" + "No initializer set for given class " + modelClass.getName());
        }

        return viewModel;
    }
}
