/*
 * Pairs an Int isCancelable flag with a msg string, using the generated toString and equals.
 */
package app.vo2

data class CancelableStatusVo(
    val isCancelable: Int,
    val msg: String
)
