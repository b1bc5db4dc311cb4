/*
 * Holds a frame's type and path as two required, unparsed strings.
 */
package tw.com.quavazo.shared24h.client.vo.product

data class FrameVo(
    val type:String,
    val path:String
)
