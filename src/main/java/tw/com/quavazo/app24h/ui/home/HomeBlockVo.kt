/*
 * Carries one home block's ids, optional remark and untyped block data.
 */
package tw.com.quavazo.app24h.ui.home

data class HomeBlockVo(
    val blockId: String,
    val styleId: String,
    val remark: String?, // remark 是选填的
    val blockData: Any?
)
