/*
 * Models one scheduled section with a style, a duration and its blocks, and all four keys are
 * required.
 */
package app.category.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
data class SignSection(
    @SerialName("ScheduleId") val scheduleId: String,
    @SerialName("StyleId") val styleId: String,
    @SerialName("Duration") val duration: SignDuration,
    @SerialName("Blocks") val blocks: List<SignBlock>
) {
    companion object {
        /**
         * Indexed by constructor position; only slot 3, the blocks list built on
         * SignBlockSerializer, is filled, and SignSectionSerializer reads it.
         */
        val fieldSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            ListSerializer(SignBlockSerializer)
        )
    }
}
