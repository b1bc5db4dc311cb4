/*
 * Holds two coin strings, an integer point count and an optional decimalDigits string.
 */
package app.vo

data class PointInfoVo (
    val coin : String,

    val platformCoin : String,

    val point : Int,

    val decimalDigits : String?
)
