/*
 * Value record for a sub-product line item, with every field read-only. Status may be null, and
 * prodRelation is a star-projected ArrayList whose elements can only be read as Any?.
 */
package unnamed

data class SubProductItem(
        val imgUrl: String,
        val ordNo: String,
        val price: Int,
        val prodName: String,
        val prodSpec: String,
        val prodType: String,
        val qty: Int,
        val saleType: String,
        val status: String?,
        val prodRelation: ArrayList<*>
)
