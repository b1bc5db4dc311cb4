/*
 * Top-level layout: a version string and an ordered list of sections, each resolved to a concrete
 * DynamicWidget by DynamicWidgetSerializer.
 */
package nortefen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = LayoutConfigSerializer::class)
data class LayoutConfig(
    @SerialName("config_version") val configVersion: String,

    @SerialName("layout_sections") val layoutSections: List<DynamicWidget>,
) {

    /**
     * Slot 1 wraps DynamicWidgetSerializer in a list serializer; slot 0 stays null for the plain
     * string.
     */
    companion object {

        // Serializers of the elements, by element index.
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ListSerializer(DynamicWidgetSerializer)
        )
    }
}
