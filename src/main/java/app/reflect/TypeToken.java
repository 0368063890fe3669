/*
 * Holds a generic Java Type together with its raw class, using Gson's $Gson$Types helpers to
 * canonicalize, compare and print it. An anonymous subclass such as new TypeToken<List<String>>()
 * {} reads its type argument from its generic superclass. get and of wrap a Type that is already
 * known. The hash is computed once, at construction.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import com.google.gson.internal.$Gson$Preconditions;

import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {

    final Type type;
    final Class<? super T> rawType;
    final int cachedHashCode;

    protected TypeToken() {
        this.type = getSuperclassTypeParameter(getClass());
        rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        cachedHashCode = type.hashCode();
    }

    TypeToken(Type type) {
        // Canonicalizing turns Type implementations from different sources into Gson's own forms,
        // so equals and hashCode treat them alike.
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHashCode = this.type.hashCode();
    }

    public static <T> TypeToken<T> get(Class<T> type) {
        return new TypeToken<T>(type);
    }

    public static TypeToken<?> of(Type type) {
        return new TypeToken<Object>(type);
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            // A subclass that gives no type argument has a plain Class as its superclass and fails
            // here.
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Example: a subclass of TypeToken<List<String>> yields List<String>, and its raw type is
        // List.
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public final Class<? super T> getRawType() {
        return rawType;
    }

    public final Type getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality is decided by $Gson$Types.equals on the types, not by rawType.
        return o instanceof TypeToken && $Gson$Types.equals(type, ((TypeToken) o).type);
    }

    @Override
    public final int hashCode() {
        return cachedHashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
