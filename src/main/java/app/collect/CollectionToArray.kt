/*
 * Copies a collection into an array, trusting the iterator rather than the reported size. A
 * collection that yields more or fewer elements than size still gives an exact result. One form
 * returns an Any? array; the other fills the caller's array when it is large enough and otherwise
 * allocates one of the same component type. Both grow by about half when the iterator overruns,
 * and trim or null-terminate when it runs short.
 */
@file:JvmName("CollectionToArray")

package app.collect

fun toArray(collection: Collection<*>): Array<Any?> {
    var r: Array<Any?>
    var idx = 0
    val rsize = collection.size
    if (rsize == 0) {
        // Empty collections all get the same shared empty array.
        return EMPTY_ARRAY
    } else {
        val it = collection.iterator()
        if (it.hasNext()) {
            r = arrayOfNulls(rsize)
        } else {
            return EMPTY_ARRAY
        }
        while (true) {
            r[idx++] = it.next()
            if (idx >= r.size) {
                if (!it.hasNext()) {
                    return r
                }
                // Grow if necessary
                var newLen = idx * 3 + 1 ushr 1
                if (newLen <= idx) {
                    if (idx >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newLen = Int.MAX_VALUE - 2
                }
                r = r.copyOf(newLen)
            } else if (!it.hasNext()) {
                break
            }
        }
    }
    // Reached only when the iterator ended early; trims to the count actually read, so size 5 with
    // 3 elements gives length 3.
    return r.copyOf(idx)
}

private val EMPTY_ARRAY: Array<Any?> = arrayOf()

@Suppress("UNCHECKED_CAST")
fun <T> toArray(collection: Collection<*>, array: Array<T?>): Array<T?> {
    var r: Array<T?> = array
    val size = collection.size
    if (size == 0) {
        // An empty collection returns the caller's array, with only its first slot set to null.
        if (r.isNotEmpty()) {
            r[0] = null
        }
    } else {
        val it = collection.iterator()
        if (it.hasNext()) {
            // Reuse the given array when it is large enough,
            // otherwise allocate one of the same component type.
            if (size > r.size) {
                r = r.javaClass.componentType?.
                    let { java.lang.reflect.Array.newInstance(it, size) } as Array<T?>
            }
        } else {
            if (r.isNotEmpty()) {
                r[0] = null
            }
            return r
        }
        var idx = 0
        while (true) {
            r[idx++] = it.next() as T?
            if (idx >= r.size) {
                if (!it.hasNext()) {
                    return r
                }
                // Grow if necessary
                var newLen = idx * 3 + 1 ushr 1
                if (newLen <= idx) {
                    if (idx >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newLen = Int.MAX_VALUE - 2
                }
                r = r.copyOf(newLen)
            } else if (!it.hasNext()) {
                // When the caller's array had room, the slot after the last element is nulled and
                // the same array returned; length 5 with 3 elements leaves index 3 null.
                if (r === array) {
                    array[idx] = null
                    return array
                }

                return r.copyOf(idx)
            }
        }
    }
    return r
}
