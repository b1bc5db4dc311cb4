/*
 * Immutable product item whose price and quantity are kept as strings, so any arithmetic needs
 * parsing by the caller.
 */
package app.vo2

data class BtoProdItemVo(
    val btoProdId: String,
    val btoProdName: String,
    val btoProdPrice: String,
    val btoProdQty: String,
    val btoSpecName: String
) {
    /**
     * Fields are listed in declaration order.
     */
    override fun toString(): String =
        "BtoProdItemVo(btoProdId=$btoProdId, " +
            "btoProdName=$btoProdName, " +
            "btoProdPrice=$btoProdPrice, " +
            "btoProdQty=$btoProdQty, " +
            "btoSpecName=$btoSpecName)"
}
