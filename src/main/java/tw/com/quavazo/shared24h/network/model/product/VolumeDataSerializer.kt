/*
 * Converts VolumeData to and from serial form in the shape of plugin-generated code. All three
 * elements are optional nullable doubles, so decoding never throws for a missing key and uses a
 * bit mask only to tell absent from explicit null. Encoding leaves out any dimension equal to 0.0
 * unless the format asks for defaults. For VolumeData(12.5, 0.0, null) the output carries Length
 * 12.5 and Height null, and reading that back gives Width 0.0 again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object VolumeDataSerializer : GeneratedSerializer<VolumeData> {
    /**
     * Each element is marked optional, matching the 0.0 constructor defaults, so inputs may omit
     * any of them, including all three.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.VolumeData", this, 3).apply {
            addElement("Length", true)
            addElement("Width", true)
            addElement("Height", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Double.serializer().nullable, Double.serializer().nullable, Double.serializer().nullable)

    override fun deserialize(decoder: Decoder): VolumeData {
        @Suppress("NAME_SHADOWING")
        val decoder = decoder.beginStructure(descriptor)
        var Length: Double? = null
        var Width: Double? = null
        var Height: Double? = null
        // Bit 0x1 Length, 0x2 Width, 0x4 Height; an unset bit means the key was absent.
        var bitMask0 = 0
        var loop = true
        while (loop) {
            when (val i = decoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // An explicit null is kept as null and sets the bit, so it is not turned into
                    // 0.0 below.
                    Length = decoder.decodeNullableSerializableElement(descriptor, 0, Double.serializer(), Length)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    Width = decoder.decodeNullableSerializableElement(descriptor, 1, Double.serializer(), Width)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    Height = decoder.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), Height)
                    bitMask0 = bitMask0 or 0x4
                }
                else -> throw UnknownFieldException(i)
            }
        }
        decoder.endStructure(descriptor)
        // Elements that were not present fall back to 0.0
        return VolumeData(
            if ((bitMask0 and 0x1) == 0) 0.0 else Length,
            if ((bitMask0 and 0x2) == 0) 0.0 else Width,
            if ((bitMask0 and 0x4) == 0) 0.0 else Height
        )
    }

    override fun serialize(encoder: Encoder, value: VolumeData) {
        val output = encoder.beginStructure(descriptor)
        // The comparison uses IEEE rules, so -0.0 also counts as 0.0 and is omitted, reading back
        // as 0.0; null differs from 0.0 and is written.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.Length != 0.0) {
            output.encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.Length)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.Width != 0.0) {
            output.encodeNullableSerializableElement(descriptor, 1, Double.serializer(), value.Width)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.Height != 0.0) {
            output.encodeNullableSerializableElement(descriptor, 2, Double.serializer(), value.Height)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
