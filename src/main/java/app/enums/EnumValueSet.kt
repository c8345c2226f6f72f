/*
 * Presents an array of enum constants as a read-only, serializable list whose lookups use each
 * constant's ordinal as its index, so no scan is needed.
 */
package app.enums

import kotlin.collections.AbstractList
import java.io.Serializable

class EnumValueSet<T : Enum<T>>(val values: Array<T>) : AbstractList<T>(), Serializable {

    override val size: Int
        get() = values.size

    override operator fun get(index: Int): T {
        val items = values
        val size = items.size
        if (index in 0 until size) {
            return items[index]
        }

        throw IndexOutOfBoundsException("index: $index, size: $size")
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // A constant matches only when it is the very instance stored at its own ordinal. For
        // example, an element with ordinal 7 in a 3-item array gives -1.
        return if (values.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        return values.getOrNull(ordinal) === element
    }

    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }
}
