/*
 * Keeps one store object per instance and a shared static factory built with the argument 1. Its
 * a() override resets the store: while c is zero it sets the first c entries of b to null and c to
 * 0, and a positive c leaves through the branch that throws.
 */
package app.viewmodel;

import androidx.activity.f_2;
import androidx.lifecycle.j0_2;

import m2.e_2;

import o.m_2;

public final class CleanupViewModel extends j0_2
{
    public static final e_2
        FACTORY = new e_2(1);

    public final m_2 store = new m_2();

    @Override public final void
    a()
    {
        m_2 store = this.store;
        int size = store.c;
        if (size > 0)
        {
            // a non-empty store ends here with an exception
            f_2.j(store.b[0]);
            throw null;
        }
        Object[] spotShiftings = store.b;
        for (int i = 0 ; i < size ; i++) spotShiftings[i] = null;
        store.c = 0;
    }
}
