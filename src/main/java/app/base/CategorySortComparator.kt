package app.base

import sign.model.CategoryGroup

/**
 * Comparator whose order selects the compared type and field, ascending:
 * 22 = category node blocks by sort.
 */
class CategorySortComparator(val order: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (order) {
            22 -> compareValues((o1 as CategoryGroup).sort, (o2 as CategoryGroup).sort)
            else -> throw IllegalArgumentException("Unknown order $order")
        }
    }
}
