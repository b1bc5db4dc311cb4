/*
 * Holds a list of AutoThemeBlock values plus a Duration, four strings and a nullable AnchorPoint,
 * all read and written through AutoThemeDataSerializer. Blocks is the only mutable property, and
 * AnchorPoint may be null but has no default.
 */
package app.index.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = AutoThemeDataSerializer::class)
data class AutoThemeData(
    @SerialName("Blocks")
    var Blocks: List<AutoThemeBlock>,
    @SerialName("Duration")
    val Duration: Duration,
    @SerialName("Name")
    val Name: String,
    @SerialName("ScheduleId")
    val ScheduleId: String,
    @SerialName("SectionName")
    val SectionName: String,
    @SerialName("Sort")
    val Sort: String,
    @SerialName("AnchorPoint")
    val AnchorPoint: AnchorPoint?,
) {
    /**
     * Slot 0 supplies the list serializer that AutoThemeDataSerializer uses for Blocks.
     */
    companion object {
        // Serializers of the elements that need one of their own, by element index
        val childSerializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(AutoThemeBlockSerializer), null, null, null, null, null, null)
    }
}
