package app.copy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import x7.r_2;

/**
 * The getter returns null when there is no bundle or no key. The cast is unchecked, so a stored
 * value of another type fails only where the caller uses it.
 */
public final class NullableFragmentArgument<T> implements m8.a_2<Fragment, T> {
    @Override
    public T a(Fragment fragment, q8.h_2<?> property) {
        j8.k_2.e(fragment, "thisRef");
        j8.k_2.e(property, "property");
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return (T) arguments.get(property.getName());
        }
        return null;
    }

    // Setting null removes the argument from the bundle
    @Override
    public void b(Fragment fragment, q8.h_2<?> property, T value) {
        j8.k_2.e(fragment, "thisRef");
        j8.k_2.e(property, "property");
        Bundle arguments = fragment.getArguments();
        // A bundle is created and attached even when the value written is null.
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        String name = property.getName();
        r_2 unit;
        if (value != null) {
            FragmentArgumentsKt.putArgument(arguments, name, value);
            unit = r_2.a;
        } else {
            unit = null;
        }
        // unit is null only when value was null.
        if (unit == null) {
            arguments.remove(name);
        }
    }
}
