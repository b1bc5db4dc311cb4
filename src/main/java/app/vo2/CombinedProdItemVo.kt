/*
 * Immutable item holding shipType and the product's id, name, spec and total as strings, plus an
 * optional quantity.
 */
package app.vo2

data class CombinedProdItemVo(
    val shipType: String,
    val itemProdId: String,
    val itemProdName: String,
    val itemProdSpec: String,
    val itemProdTotal: String,
    val itemQty: Int?
) {
    override fun toString(): String =
        "CombinedProdItemVo(shipType=$shipType, " +
            "itemProdId=$itemProdId, " +
            "itemProdName=$itemProdName, " +
            "itemProdSpec=$itemProdSpec, " +
            "itemProdTotal=$itemProdTotal, " +
            "itemQty=$itemQty)"
}
