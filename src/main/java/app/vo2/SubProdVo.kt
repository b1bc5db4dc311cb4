/*
 * Immutable sub-product record: image, ordNo, pno, names, types and saleType as strings, price and
 * qty as Int, and a nullable status.
 */
package app.vo2

data class SubProdVo(
    val imgUrl: String,
    val ordNo: String,
    val pno: String,
    val price: Int,
    val prodName: String,
    val prodSpec: String,
    val prodType: String,
    val qty: Int,
    val saleType: String,
    val status: String?,
    val prodRelation: List<ProdRelationVo>
) {
    override fun toString(): String =
        "SubProdVo(imgUrl=$imgUrl, " +
            "ordNo=$ordNo, " +
            "pno=$pno, " +
            "price=$price, " +
            "prodName=$prodName, " +
            "prodSpec=$prodSpec, " +
            "prodType=$prodType, " +
            "qty=$qty, " +
            "saleType=$saleType, " +
            "status=$status, " +
            "prodRelation=$prodRelation)"

}
