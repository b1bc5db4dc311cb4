/*
 * Exposes a ShortArray as a read-only Collection of CharKey, answering size, emptiness and
 * membership straight from the array.
 */
package text.util

import iterators.ShortArrayIterator

public class ReadOnlyUShortArray(public val storage: ShortArray) : Collection<CharKey> {

    override val size: Int get() = storage.size

    public override fun isEmpty(): Boolean = storage.size == 0

    /**
     * A linear search for element.value, so each call costs up to storage.size comparisons.
     */
    public override fun contains(element: CharKey): Boolean =
        storage.indexOf(element.value) >= 0

    /**
     * Each element is type-checked before the lookup; an empty collection returns true.
     */
    public override fun containsAll(elements: Collection<CharKey>): Boolean =
        (elements as Collection<*>).all { it is CharKey && contains(it) }

    public override fun iterator(): Iterator<CharKey> {
        return ShortArrayIterator(storage, 4)
    }

    // The backing arrays are compared by reference, not by content.
    override fun equals(other: Any?): Boolean = (other is ReadOnlyUShortArray) && (storage == other.storage)

    override fun hashCode(): Int = storage.contentHashCode()

    override fun toString(): String = "UShortArray(storage=${storage.contentToString()})"
}
