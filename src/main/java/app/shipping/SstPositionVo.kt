/*
 * Holds three positions; mixpos defaults to 0, while pos and adpos default to null.
 */
package app.shipping

data class SstPositionVo(
    val mixpos: Int = 0,
    val pos: Int? = null,
    val adpos: Int? = null,
)
