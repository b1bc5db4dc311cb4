/*
 * Discount entry where only discountId is required; discountName defaults to null and can be
 * reassigned later.
 */
package app.vo2

data class DiscountDetailVo(
    val discountId: String,
    var discountName: String? = null,
    val discountProdList: ArrayList<Any> = ArrayList()
) {
    override fun toString(): String =
        "DiscountDetailVo(discountId=$discountId, " +
            "discountName=$discountName, " +
            "discountProdList=$discountProdList)"
}
