/*
 * Contract for a read-write delegated property, given owner and property metadata.
 */
package delegates;

import kotlin.reflect.KProperty;

public interface PropertyDelegate<T, V> {
    V getValue(T thisRef, KProperty<?> property);

    void setValue(T thisRef, KProperty<?> property, V value);
}
