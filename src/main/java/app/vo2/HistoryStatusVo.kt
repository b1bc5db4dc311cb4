/*
 * Pairs a status type string with its message; both are required.
 */
package app.vo2

data class HistoryStatusVo(
    val type: String,
    val msg: String
)
