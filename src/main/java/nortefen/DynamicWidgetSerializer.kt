package nortefen

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * LayoutConfig uses this for every entry of layoutSections, passing DynamicWidget::class to JsonContentPolymorphicSerializer.
 */
object DynamicWidgetSerializer : JsonContentPolymorphicSerializer<DynamicWidget>(DynamicWidget::class) {
    // Guessed: an entry's kind is told by its keys (banner content, a data source, else a value).
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DynamicWidget> {
        val entry = element.jsonObject
        return when {
            "content" in entry -> BannerWidgetSerializer
            "data_source" in entry -> RecommendProductListWidgetSerializer
            else -> ValueItem.serializer()
        }
    }
}
