package app.vo

/**
 * 商品橫捲區塊，見 [SeeMoreVo]。
 */
data class ProductScrollVo(
    override val blockId: String,

    val title: String,

    val seeMore: SeeMoreVo?,

    val sources: ArrayList<ProductSourceVo>
) : Block()
