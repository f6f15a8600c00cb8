/*
 * Runs startup components. discoverInitializers picks Initializer classes out of a metadata
 * bundle. initialize creates each one after the classes listed by its a(), and keeps every result
 * in initializedComponents, so later requests get the same object. A shared in-progress set
 * detects dependency cycles. getInstance builds one process-wide instance lazily under a lock, and
 * every b call receives the application context.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.q;

import app.util.AppUtils;

import com.teldetra.taojihulquran.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer
{
    /**
     * volatile lets the unlocked first check in getInstance see an instance that another thread
     * has fully built and published.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context context;
    /**
     * Grows across calls to discoverInitializers and is never cleared, so classes found earlier
     * are iterated again; initialize then returns their cached results.
     */
    public final HashSet discoveredInitializers;
    /**
     * Maps each class to the result of its b; an entry marks the class as done.
     */
    public final HashMap initializedComponents;
    
    // Collects the initializer classes whose metadata value matches the startup marker, then runs each of them.
    public final void discoverInitializers(final Bundle bundle) {
        final String string = this.context.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                final HashSet<Class<? extends Initializer>> set = new HashSet<Class<? extends Initializer>>();
                for (final String next : bundle.keySet()) {
                    // A key counts only when its bundle value equals the startup marker string;
                    // other metadata entries are skipped.
                    if (string.equals(bundle.getString(next, null))) {
                        final Class<?> forName = Class.forName(next);
                        // Classes that load but do not implement Initializer are ignored; a key
                        // that names no class ends in ClassNotFoundException, which is rethrown as
                        // q.
                        if (Initializer.class.isAssignableFrom(forName)) {
                            this.discoveredInitializers.add((Class<? extends Initializer>) forName);
                        }
                    }
                }
                final Iterator<Class<? extends Initializer>> iterator = this.discoveredInitializers.iterator();
                while (iterator.hasNext()) {
                    // All roots share one set. It is empty again after each successful root,
                    // because initialize removes every class it added.
                    this.initialize((Class<? extends Initializer>)iterator.next(), (HashSet<Class<? extends Initializer>>)set);
                }
            }
            catch (ClassNotFoundException ex) {
                throw new q(ex);
            }
        }
    }
    
    // Creates the component once, initializing its dependencies first; set holds the classes currently in progress.
    public final Object initialize(final Class<? extends Initializer> clazz, final HashSet<Class<? extends Initializer>> set) {
        if (AppUtils.isTraceEnabled()) {
            Trace.beginSection(clazz.getSimpleName());
        }
        try {
            // A class already in set is still being built further up the call chain. If A lists B
            // and B lists A, initialize(A) adds A and recurses into B, and B's request for A
            // throws here.
            if (set.contains(clazz)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", clazz.getName()));
            }
            Object result;
            // A cached result is returned without creating a new instance.
            if (!this.initializedComponents.containsKey(clazz)) {
                set.add(clazz);
                try {
                    // Needs a no-argument constructor. Any failure here, in the dependencies or in
                    // b is rethrown as q, and the class then stays in set.
                    final Initializer initializer = (Initializer)clazz.getDeclaredConstructor().newInstance();
                    final List<Class<? extends Initializer>> dependencies = initializer.a();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends Initializer> next : dependencies) {
                            if (!this.initializedComponents.containsKey(next)) {
                                initialize(next, set);
                            }
                        }
                    }
                    result = initializer.b(this.context);
                    set.remove(clazz);
                    // The result is cached only after b returns, so a component that failed is
                    // tried again on the next request.
                    this.initializedComponents.put(clazz, result);
                }
                catch (Throwable ex) {
                    throw new q(ex);
                }
            }
            else {
                result = this.initializedComponents.get(clazz);
            }
            return result;
        }
        finally {
            Trace.endSection();
        }
    }
    
    public static AppInitializer getInstance(final Context context) {
        // Only the first caller's context is used; once the instance exists, later contexts are
        // ignored.
        if (AppInitializer.instance == null) {
            synchronized (AppInitializer.lock) {
                if (AppInitializer.instance == null) {
                    AppInitializer.instance = new AppInitializer(context);
                }
            }
        }
        return AppInitializer.instance;
    }
    
    public AppInitializer(final Context context) {
        // Holding the application context keeps a passed activity from being retained by the
        // singleton.
        this.context = context.getApplicationContext();
        this.discoveredInitializers = new HashSet();
        this.initializedComponents = new HashMap();
    }
}
