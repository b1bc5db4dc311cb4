/*
 * Holds an order ID with an untyped item list, and neither field is nullable.
 */
package app.vo2

data class OrderReviewVo (
    val ordId: String,
    val items: List<Any>
)
