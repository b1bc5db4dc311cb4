/*
 * Holds a row total and an untyped list; each instance gets a new empty list unless one is passed.
 */
package app.vo

data class MySubscriptionVo(val totalRows: Int, val idList: MutableList<Any?> = ArrayList())
