/*
 * Holds one product with a nested CmsOnsaleProdPriceVo, and compares, hashes and prints by all
 * nine fields. Every field is val, and the price's own fields are val too, so the hash cannot
 * change after construction. name, slogan and imageSourceType may be null, and a null in any of
 * them adds 0 to the hash.
 */
package app.model

class CmsOnsaleProdVo(
    val id: String,
    val name: String?,
    val slogan: String?,
    val url: String,
    val image: String,
    val bigImage: String,
    val sorted: String,
    val price: CmsOnsaleProdPriceVo,
    val imageSourceType: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CmsOnsaleProdVo) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (slogan != other.slogan) return false
        if (url != other.url) return false
        if (image != other.image) return false
        if (bigImage != other.bigImage) return false
        // sorted is a String, so "2" and "02" count as different here.
        if (sorted != other.sorted) return false
        // This calls CmsOnsaleProdPriceVo.equals, which compares its four strings. Two separately
        // built prices with identical strings still match.
        if (price != other.price) return false
        if (imageSourceType != other.imageSourceType) return false

        return true
    }

    override fun hashCode(): Int {
        // The nested price contributes through its own hashCode, which agrees with its equals, so
        // equal products always hash the same.
        var result = id.hashCode() * 31
        result = (result + (name?.hashCode() ?: 0)) * 31
        result = (result + (slogan?.hashCode() ?: 0)) * 31
        result = (result + url.hashCode()) * 31
        result = (result + image.hashCode()) * 31
        result = (result + bigImage.hashCode()) * 31
        result = (result + sorted.hashCode()) * 31
        result = (result + price.hashCode()) * 31
        result += imageSourceType?.hashCode() ?: 0

        return result
    }

    override fun toString(): String {
        // price is appended through its own toString and shows up as a nested
        // CmsOnsaleProdPriceVo(...).
        return StringBuilder()
            .append("CmsOnsaleProdVo(")
            .append("id=")
            .append(id)
            .append(", name=")
            .append(name)
            .append(", slogan=")
            .append(slogan)
            .append(", url=")
            .append(url)
            .append(", image=")
            .append(image)
            .append(", bigImage=")
            .append(bigImage)
            .append(", sorted=")
            .append(sorted)
            .append(", price=")
            .append(price)
            .append(", imageSourceType=")
            .append(imageSourceType)
            .append(")")
            .toString()
    }
}
