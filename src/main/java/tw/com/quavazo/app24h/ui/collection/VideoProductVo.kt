/*
 * Holds five required string fields for a product and is serialized by VideoProductVoSerializer.
 * The serializer builds it through the bitmask constructor, which refuses any missing field. Other
 * code uses the plain constructor. equals, hashCode and toString all cover every field, so two
 * objects with the same values are equal and hash alike.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.collection

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = VideoProductVoSerializer::class)
class VideoProductVo {

    @JvmField
    val prodId: String

    val title: String

    val imageUrl: String

    val salePrice: String

    val link: String

    // Used by the serializer; seen is the bitmask of the elements that were read.
    constructor(seen: Int, prodId: String?, title: String?, imageUrl: String?, salePrice: String?, link: String?) {
        // The value 31 sets one bit per field: 1, 2, 4, 8 and 16. For example, seen = 27 lacks bit
        // 4, so the exception reports imageUrl as missing.
        if ((seen and 31) != 31) {
            throwMissingFieldException(seen, 31, VideoProductVoSerializer.descriptor)
        }
        // These !! are reached only when every bit is set, meaning the decoder stored a string for
        // each field.
        this.prodId = prodId!!
        this.title = title!!
        this.imageUrl = imageUrl!!
        this.salePrice = salePrice!!
        this.link = link!!
    }

    constructor(prodId: String, title: String, imageUrl: String, salePrice: String, link: String) {
        this.prodId = prodId
        this.title = title
        this.imageUrl = imageUrl
        this.salePrice = salePrice
        this.link = link
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VideoProductVo) {
            return false
        }
        return prodId == other.prodId && title == other.title && imageUrl == other.imageUrl && salePrice == other.salePrice && link == other.link
    }

    override fun hashCode(): Int {
        // The result is the usual 31-based fold with link added last, with Int overflow wrapping
        // around.
        return link.hashCode() + ((((prodId.hashCode() * 31 + title.hashCode()) * 31 + imageUrl.hashCode()) * 31 + salePrice.hashCode()) * 31)
    }

    override fun toString(): String {
        return "VideoProductVo(prodId=$prodId, title=$title, imageUrl=$imageUrl, salePrice=$salePrice, link=$link)"
    }
}
