package app.index.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** One product of a special-sale slot (CmsOnsaleData.products), as the sale endpoint sends it. */
@Serializable
data class CmsProduct(
    val id: String,
    val name: String = "",
    val slogan: String = "",
    val img: String = "",
    val img2: String? = null,
    val url: String = "",
    val tag: String? = null,
    val price: CmsProductPrice,
    val stock: Int = 0
)

/** The slot's prices of a product: list price, sale price, member price and the discount in percent. */
@Serializable
data class CmsProductPrice(
    val original: Int = 0,
    val sale: Int = 0,
    val member: Int? = null,
    val discount: Int? = null
)

val CmsProductSerializer: KSerializer<CmsProduct> = CmsProduct.serializer()
