/*
 * Encodes and decodes ExtraData as a structure with one element, index 0, named Duration. That
 * element is handled by DurationSerializer, so a nested Duration object is read and written in
 * place. Decoding keeps the last decoded Duration and a flag, then passes both to the ExtraData
 * constructor. No presence check is made here, so an absent element reaches that constructor as a
 * null duration with a zero flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ExtraDataSerializer: GeneratedSerializer<ExtraData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ExtraData", this, 1).apply {
        addElement("Duration", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        DurationSerializer
    )

    override fun deserialize(decoder: Decoder): ExtraData {
        var duration: Duration? = null
        var seen1 = 0
        var cursor = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = cursor.decodeElementIndex(descriptor)) {
                0 -> {
                    // The previous value is passed in, so the decoder receives it if the element
                    // repeats.
                    duration = cursor.decodeSerializableElement(descriptor, 0, DurationSerializer, duration)
                    // Assigned rather than OR-ed because there is only one bit; a repeated key
                    // keeps it at 1.
                    seen1 = 1
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        cursor.endStructure(descriptor)
        return ExtraData(seen1, duration)
    }

    override fun serialize(encoder: Encoder, value: ExtraData) {
        val cursor = encoder.beginStructure(descriptor)
        cursor.encodeSerializableElement(descriptor, 0, DurationSerializer, value.duration)
        cursor.endStructure(descriptor)
    }
}
