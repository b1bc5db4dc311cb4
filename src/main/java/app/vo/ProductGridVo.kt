package app.vo

import tw.com.quavazo.shared24h.client.vo.member.ProductGridLayout

/**
 * 商品區塊。一個區塊可有多個商品來源。
 */
data class ProductGridVo(
    override val blockId: String,

    val title: String,

    val titleIcon: String?,

    val layout: ProductGridLayout,

    val sources: ArrayList<ProductSourceVo>
) : Block()
