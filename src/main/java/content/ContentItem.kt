package content

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * 燈箱內容
 * @param items 內容項目, in the order of the links in the lightbox text
 */
@Serializable
data class ContentItem(
    val items: List<Item> = emptyList()
) {

    /**
     * 內容項目
     * @param appAction 項目連結; blank when the item's link does nothing
     */
    @Serializable
    data class Item(
        val appAction: String = ""
    )
}

/** The serializer A71LightBoxVo names for its content; it encodes ContentItem as the plugin does. */
object ContentItemSerializer : KSerializer<ContentItem> by ContentItem.serializer()
