package tw.com.quavazo.shared24h.client.vo.product

/** A text part of a product's medical licence (indications, notice) with its picture. */
data class ProductMdLicenseContent(
    val explain: String,
    val pic: ProductMdLicensePicVo,
)
