/*
 * Holds one product node with three optional Int prices, and compares, hashes and prints by all
 * eight fields. Every field is val, so the hash is fixed once the object is built.
 */
package app.model

class HotSaleProdNodeVo(
    val id: String,
    val title: String,
    val largeImgSrc: String,
    val smallImgSrc: String?,
    val button: String,
    val low: Int?,
    val suggestionPrice: Int?,
    val price: Int?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotSaleProdNodeVo) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (largeImgSrc != other.largeImgSrc) return false
        if (smallImgSrc != other.smallImgSrc) return false
        if (button != other.button) return false
        // Int? values compare by value, and null equals only null, so a missing price and a price
        // of 0 are unequal.
        if (low != other.low) return false
        if (suggestionPrice != other.suggestionPrice) return false
        if (price != other.price) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode() * 31
        result = (result + title.hashCode()) * 31
        result = (result + largeImgSrc.hashCode()) * 31
        result = (result + (smallImgSrc?.hashCode() ?: 0)) * 31
        result = (result + button.hashCode()) * 31
        // A null price and a price of 0 both add 0, because an Int hashes to its own value. Such
        // instances can share a hash while equals still keeps them apart.
        result = (result + (low?.hashCode() ?: 0)) * 31
        result = (result + (suggestionPrice?.hashCode() ?: 0)) * 31
        result += price?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        // A null smallImgSrc or price prints as null, for example low=null.
        return StringBuilder().run {
            append("HotSaleProdNodeVo(")
            append("id=")
            append(id)
            append(", title=")
            append(title)
            append(", largeImgSrc=")
            append(largeImgSrc)
            append(", smallImgSrc=")
            append(smallImgSrc)
            append(", button=")
            append(button)
            append(", low=")
            append(low)
            append(", suggestionPrice=")
            append(suggestionPrice)
            append(", price=")
            append(price)
            append(")")
            toString()
        }
    }
}
