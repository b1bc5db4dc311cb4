/*
 * Pairs a picture type string with its picture URL.
 */
package app.vo2

data class ItemPicVo (
    val picType: String,
    val picUrl: String
)
