/*
 * Data model for a product description. All fifteen properties are non-null and have no defaults,
 * so the generated serializer requires every key, including the nested Meta object and the
 * RltProdInfo list.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
data class ProductDescription (
    val Id: String,
    val Stmt: String,
    val Equip: String,
    val Remark: String,
    val Liability: String,
    val Kword: String,
    val Slogan: String,
    val Author: String,
    val Transman: String,
    val Pubunit: String,
    val Pubdate: String,
    val Approve: String,
    val Meta: ProductDescriptionMetaData,
    val SloganInfo: List<String>,
    val RltProdInfo: List<ProductRltProdInfoData>
)
