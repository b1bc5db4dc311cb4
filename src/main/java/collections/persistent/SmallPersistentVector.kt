/*
 * Keeps a whole vector in one flat array and answers reads, searches and iteration directly from
 * it. plusAll returns a new array-backed vector while the result fits in 32 elements. Past that,
 * it hands the work to PersistentVectorBuilder, which then takes every new element. EMPTY is a
 * single shared instance that holds no elements.
 */
package collections.persistent

import collections.immutable.ETicketTab
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.h0_2

internal class SmallPersistentVector<out T>(val elements: Array<Any?>) : PersistentVector<T>(), ETicketTab<T> {

    override val size: Int
        get() = elements.size

    override operator fun get(index: Int): T {
        h0_2.a(index, size)
        return elements[index] as T
    }

    fun plusAll(elements: Collection<@UnsafeVariance T>): PersistentVector<T> {
        if (elements.isEmpty()) {
            return this
        }

        // 30 + 2 elements gives 32 and stays array-backed; 30 + 3 gives 33 and goes to the
        // builder.
        if (this.elements.size + elements.size <= 32) {
            val newElements = this.elements.copyOf(this.elements.size + elements.size)

            var index = this.elements.size
            for (value in elements) {
                newElements[index] = value
                index++
            }

            return SmallPersistentVector(newElements)
        } else {
            return PersistentVectorBuilder(this, null, this.elements, 0)
                .apply { addAll(elements) }
                .build()
        }
    }

    override fun indexOf(element: @UnsafeVariance T): Int {
        return elements.indexOf(element)
    }

    override fun lastIndexOf(element: @UnsafeVariance T): Int {
        return elements.lastIndexOf(element)
    }

    override fun listIterator(index: Int): ListIterator<T> {
        h0_2.b(index, elements.size)
        return ArrayOrSingleIterator(elements, index, elements.size)
    }

    companion object {
        internal val EMPTY = SmallPersistentVector<Nothing>(emptyArray())
    }
}
