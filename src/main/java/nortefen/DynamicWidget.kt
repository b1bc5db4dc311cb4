package nortefen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of layout_sections in the dynamic-widgets config. DynamicWidgetSerializer picks the
 * kind by the keys an entry carries.
 */
@Serializable(with = DynamicWidgetSerializer::class)
abstract class DynamicWidget

/** A widget whose products come from [dataSource]. */
@Serializable(with = RecommendProductListWidgetSerializer::class)
data class RecommendProductListWidget(
    val id: String,
    val dataSource: String,
) : DynamicWidget() {
    /** The widget's id, the name NorteFenApi looks entries up by. */
    val name: String
        get() = id
}

/** NorteFenApi's name for the entries it finds by name. */
typealias NamedItem = RecommendProductListWidget

/** A widget that carries one plain value, e.g. a link (NorteFenApi.findValueByName). */
@Serializable
data class ValueItem(
    @SerialName("id") val name: String,
    // Guessed key.
    @SerialName("value") val value: String,
) : DynamicWidget()
