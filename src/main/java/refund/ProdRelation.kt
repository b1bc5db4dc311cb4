/*
 * One relation entry of a product, read and written through ProdRelationSerializer.
 */
package refund

@kotlinx.serialization.Serializable(with = ProdRelationSerializer::class)
data class ProdRelation(
    val Group: List<String>,
    val Id: String,
    val Limit: Int,
    val Name: String,
    val Type: String
)
