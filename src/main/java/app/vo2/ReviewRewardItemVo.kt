/*
 * Describes one review reward's type, name, amount, unit and condition.
 */
package app.vo2

data class ReviewRewardItemVo(
    val type: String,
    val name: String,
    val amount: Int,
    val unit: String,
    val condition: String
)
