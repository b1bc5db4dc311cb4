/*
 * Holds one promotion (title, image URL, link URL and a list of items) with value equality,
 * serialized through PromotionVoSerializer. Fields absent from the input fall back to empty
 * strings and an empty list, so no field is ever null.
 */
package app.home.campaign

import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.builtins.ListSerializer
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import kotlinx.serialization.Serializable

@Serializable(with = PromotionVoSerializer::class)
class PromotionVo {
    val title: String
    val imageUrl: String
    val url: String
    val items: List<Any?>

    companion object {
        // Index 3 is the only element needing a non-string serializer. Its lazy uses PUBLICATION
        // mode, so concurrent first reads may build it more than once, but all readers see one
        // published value.
        @JvmField
        val childSerializers: Array<Lazy<*>?> = arrayOf(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(HomeProductCardVo.serializer()) },
        )
    }

    // seen 的各位标记序列化器读到的栏位，未读到的使用默认值
    constructor(seen: Int, title: String?, imageUrl: String?, url: String?, items: List<Any?>?) {
        // For example, seen = 9 (bits 1 and 8) keeps title and items and sets imageUrl and url to
        // empty. A set bit with a null argument throws NullPointerException.
        if ((seen and 1) == 0) {
            this.title = ""
        } else {
            this.title = title!!
        }
        if ((seen and 2) == 0) {
            this.imageUrl = ""
        } else {
            this.imageUrl = imageUrl!!
        }
        if ((seen and 4) == 0) {
            this.url = ""
        } else {
            this.url = url!!
        }
        if ((seen and 8) == 0) {
            this.items = ArrayList()
        } else {
            this.items = items!!
        }
    }

    constructor(title: String, imageUrl: String, url: String, items: ArrayList<Any?>) {
        this.title = title
        this.imageUrl = imageUrl
        this.url = url
        this.items = items
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PromotionVo) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (imageUrl != other.imageUrl) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (items != other.items) {
            return false
        }
        return true
    }

    /**
     * Combines the same four fields that equals compares, so equal values give equal hashes.
     */
    override fun hashCode(): Int {
        val i = 31
        return ((title.hashCode() * i + imageUrl.hashCode()) * i + url.hashCode()) * i + items.hashCode()
    }

    override fun toString(): String {
        return "PromotionVo(title=${title}, imageUrl=${imageUrl}, url=${url}, items=${items})"
    }
}
