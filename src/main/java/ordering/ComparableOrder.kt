/*
 * Comparator over Comparable values: order 0 compares by natural order, and any other value swaps
 * the arguments to sort descending. reversed() returns the shared opposite instance instead of
 * wrapping this one.
 */
package ordering

import java.util.Comparator

class ComparableOrder(val order: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return when (order) {
            // The casts throw ClassCastException if either value is not Comparable.
            0 -> (o1 as Comparable<Any>).compareTo(o2 as Comparable<Any>)
            else -> (o2 as Comparable<Any>).compareTo(o1 as Comparable<Any>)
        }
    }

    override fun reversed(): Comparator<Any> = when (order) {
        0 -> descending
        else -> ascending
    }

    companion object {
        @JvmField
        val ascending = ComparableOrder(0)
        @JvmField
        val descending = ComparableOrder(1)
    }
}
