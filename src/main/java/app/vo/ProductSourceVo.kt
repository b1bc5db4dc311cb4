package app.vo

import tw.com.quavazo.shared24h.client.vo.member.SourceRole

/**
 * 商品區塊的「來源」設定。
 */
data class ProductSourceVo(
    val sourceId : String,

    val role : SourceRole,

    val limit : Int? // 幾筆
)
