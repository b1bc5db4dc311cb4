/*
 * Holds optional length, width and height as Doubles, and every field defaults to null, so
 * volumeVo() with no arguments is valid.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class volumeVo(
    val length:Double? = null,
    val width:Double? = null,
    val height:Double? = null
)
