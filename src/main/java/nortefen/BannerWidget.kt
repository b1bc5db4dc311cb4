/*
 * Describes a banner widget, an id with a list of BannerContent, as one kind of DynamicWidget
 * serialized by BannerWidgetSerializer.
 */
package nortefen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = BannerWidgetSerializer::class)
internal data class BannerWidget(
    @SerialName("id")
    val id: String,

    @SerialName("content")
    val content: List<BannerContent>,
) : DynamicWidget() {
    /**
     * Slot 0 stays null because the id is handled directly as a string.
     */
    companion object {

        // Serializers of the elements, by element index.
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ListSerializer(BannerContentSerializer)
        )
    }
}
