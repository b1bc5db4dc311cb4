/*
 * Pairs a link target with its display text.
 */
package marketing2

/**
 * color defaults to false when callers leave it out.
 */
data class LinkVo(
    val link : String,
    val text : String,
    val color : Boolean = false

)
