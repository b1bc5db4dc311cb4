package tw.com.quavazo.shared24h.client.vo.product

/** One page of a region's product list: offset is the 1-based page it was asked for. */
data class RegionProduct(
    val offset: Int,
    val totalPage: Int,
    val prods: List<RegionProductNode>,
)

data class RegionProductNode(
    val id: String,
    val name: String,
    val storeId: String?,
    val img: RegionProductImg,
    val price: RegionProductPrice,
    val seq: Int,
    val discount: Int,
    val dealTagRule: String?,
)

data class RegionProductImg(
    val picS: String,
    val picB: String,
)

data class RegionProductPrice(
    val low: Int,
    val high: Int,
    val switchPrice: Int,
)
