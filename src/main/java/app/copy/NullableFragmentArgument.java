/*
 * Property delegate for optional fragment arguments, kept in the arguments Bundle under the
 * property's name. Absent values read as null instead of throwing, and non-null writes go through
 * FragmentArgumentsKt.putArgument.
 */
package app.copy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NullableFragmentArgument<T> implements kotlin.properties.ReadWriteProperty<Fragment, T> {
    @Override
    public T getValue(Fragment fragment, kotlin.reflect.KProperty<?> property) {
        Intrinsics.checkNotNullParameter(fragment, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
            return (T) arguments.get(property.getName());
        }
        return null;
    }

    // Setting null removes the argument from the bundle
    @Override
    public void setValue(Fragment fragment, kotlin.reflect.KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(fragment, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        Bundle arguments = fragment.getArguments();
        // The Bundle is created even when the value written is null, which leaves an empty Bundle
        // attached.
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        String name = property.getName();
        // unit only marks whether a value was stored: it is non-null after a put and null
        // otherwise, and null selects removal.
        Unit unit;
        if (value != null) {
            FragmentArgumentsKt.putArgument(arguments, name, value);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            arguments.remove(name);
        }
    }
}
