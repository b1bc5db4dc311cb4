/*
 * Writes and reads a Description as a structure with one required string element, Min, against a
 * descriptor that holds that one name. Decoding loops over element indices until the decoder
 * reports done, keeps the last string seen, and fails if Min never arrived. Encoding always writes
 * Min.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DescriptionSerializer : GeneratedSerializer<Description> {
    /**
     * The serial name and element index 0 must stay in step with the encode and decode calls
     * below; the false flag marks Min as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.Description", DescriptionSerializer, 1).apply {
        addElement("Min", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): Description {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var bitMask = 0
        var p0: String? = null

        mainLoop@while(true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@mainLoop
                0 -> {
                    p0 = composite.decodeStringElement(descriptor, 0)
                    // A plain assignment is enough with one element; a repeated Min overwrites p0
                    // and leaves the bit set.
                    bitMask = 0b01
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // The single element is required
        if ((bitMask and 0b01) != 0b01) {
            // For example, an empty structure leaves bitMask at 0 and reports Min as missing
            // instead of reaching p0!! below.
            throwMissingFieldException(bitMask, 0b01, descriptor)
        }
        return Description(
            p0!!,
        )
    }

    override fun serialize(encoder: Encoder, value: Description) {
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.min)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
