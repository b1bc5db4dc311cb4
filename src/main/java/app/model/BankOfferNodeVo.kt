/*
 * Holds a block id, an id and seven optional strings, all set after the no-argument constructor,
 * and compares, hashes and prints by all nine. Every field is a var, so equality and hash follow
 * the current values. Changing a field after the object is put in a hash-based set or map leaves
 * it in the wrong bucket.
 */
package app.model

class BankOfferNodeVo {
    var blockId: Int = 0
    var id: Int = 0
    var imgSrc: String? = null
    var linkText: String? = null
    var linkText1: String? = null
    var linkText2: String? = null
    var linkText3: String? = null
    var linkUrl: String? = null
    var linkBackground: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankOfferNodeVo) return false

        if (blockId != other.blockId) return false
        if (id != other.id) return false
        if (imgSrc != other.imgSrc) return false
        if (linkText != other.linkText) return false
        if (linkText1 != other.linkText1) return false
        if (linkText2 != other.linkText2) return false
        if (linkText3 != other.linkText3) return false
        if (linkUrl != other.linkUrl) return false
        if (linkBackground != other.linkBackground) return false
        return true
    }

    override fun hashCode(): Int {
        // The two Ints hash to their own values. With blockId 1 and id 2, this gives (1*31+2)*31 =
        // 1023 before the first string is added.
        var result = (blockId.hashCode() * 31 + id.hashCode()) * 31
        // Unset strings stay null and add 0, so a fresh instance with both ids at 0 hashes to 0.
        result = (result + (imgSrc?.hashCode() ?: 0)) * 31
        result = (result + (linkText?.hashCode() ?: 0)) * 31
        result = (result + (linkText1?.hashCode() ?: 0)) * 31
        result = (result + (linkText2?.hashCode() ?: 0)) * 31
        result = (result + (linkText3?.hashCode() ?: 0)) * 31
        result = (result + (linkUrl?.hashCode() ?: 0)) * 31
        return result + (linkBackground?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // run makes the new StringBuilder the receiver, so the appends need no prefix, and the
        // final toString inside the block is the result.
        return StringBuilder().run {
            append("BankOfferNodeVo(")
            append("blockId=")
            append(blockId)
            append(", id=")
            append(id)
            append(", imgSrc=")
            append(imgSrc)
            append(", linkText=")
            append(linkText)
            append(", linkText1=")
            append(linkText1)
            append(", linkText2=")
            append(linkText2)
            append(", linkText3=")
            append(linkText3)
            append(", linkUrl=")
            append(linkUrl)
            append(", linkBackground=")
            append(linkBackground)
            append(")")
            toString()
        }
    }
}
