/*
 * Holds four price strings fixed at construction, and compares, hashes and prints by all of them.
 * Values are compared as text, so origin "10" and "10.0" are not equal.
 */
package app.model

class CmsOnsaleProdPriceVo(
    val origin: String,
    val onsale: String,
    val unit: String,
    val discount: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CmsOnsaleProdPriceVo) return false

        if (origin != other.origin) return false
        if (onsale != other.onsale) return false
        if (unit != other.unit) return false
        if (discount != other.discount) return false

        return true
    }

    override fun hashCode(): Int {
        // This is the 31-polynomial origin*31^3 + onsale*31^2 + unit*31 + discount over the string
        // hashes.
        var result = origin.hashCode() * 31
        result = (result + onsale.hashCode()) * 31
        result = (result + unit.hashCode()) * 31
        result += discount.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder()
            .append("CmsOnsaleProdPriceVo(")
            .append("origin=$origin, ")
            .append("onsale=$onsale, ")
            .append("unit=$unit, ")
            .append("discount=$discount")
            .append(")")
            .toString()
    }
}
