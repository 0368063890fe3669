/*
 * Property delegate that keeps a fragment value in the fragment's arguments Bundle, under the
 * property's name. Reading requires the value to be present. Writing creates the Bundle on first
 * use and stores the value through FragmentArgumentsKt.putArgument.
 */
package app.copy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentArgument<T> implements kotlin.properties.ReadWriteProperty<Fragment, T> {
    @Override
    public T getValue(Fragment fragment, kotlin.reflect.KProperty<?> property) {
        Intrinsics.checkNotNullParameter(fragment, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Bundle arguments = fragment.getArguments();
        Object obj = null;
        Object value = arguments != null ? arguments.get(property.getName()) : null;
        if (value != null) {
            obj = value;
        }
        if (obj != null) {
            return (T) obj;
        }
        throw new IllegalStateException("Property " + property.getName() + " could not be read");
    }

    @Override
    public void setValue(Fragment fragment, kotlin.reflect.KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(fragment, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(value, "value");
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        FragmentArgumentsKt.putArgument(arguments, property.getName(), value);
    }
}
