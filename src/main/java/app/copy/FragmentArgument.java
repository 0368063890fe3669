package app.copy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Arguments are keyed by property name, so renaming a property leaves values stored under the old
 * name unreadable.
 */
public final class FragmentArgument<T> implements m8.a_2<Fragment, T> {
    @Override
    public T a(Fragment fragment, q8.h_2<?> property) {
        j8.k_2.e(fragment, "thisRef");
        j8.k_2.e(property, "property");
        Bundle arguments = fragment.getArguments();
        Object obj = null;
        Object value = arguments != null ? arguments.get(property.getName()) : null;
        if (value != null) {
            obj = value;
        }
        // A missing bundle, a missing key and a stored null all end in this exception, which names
        // the property.
        if (obj != null) {
            return (T) obj;
        }
        throw new IllegalStateException("Property " + property.getName() + " could not be read");
    }

    @Override
    public void b(Fragment fragment, q8.h_2<?> property, T value) {
        j8.k_2.e(fragment, "thisRef");
        j8.k_2.e(property, "property");
        j8.k_2.e(value, "value");
        Bundle arguments = fragment.getArguments();
        // The first write creates the arguments bundle and attaches it to the fragment.
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        FragmentArgumentsKt.putArgument(arguments, property.getName(), value);
    }
}
