/*
 * Reads and writes Layout through kotlinx.serialization as two optional string elements, id and
 * name, at indices 0 and 1. Decoding records in a bitmask which elements appeared. Encoding leaves
 * out any element equal to "" unless the format asks for defaults, so an empty id or name written
 * out and read back is still "".
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LayoutSerializer : kotlinx.serialization.internal.GeneratedSerializer<Layout> {
    /**
     * Element order here sets indices 0 for id and 1 for name, which both directions rely on; true
     * marks each as optional.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
            PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.service.event.Layout", this, 2)
                    .also {
                        it.addElement("id", true)
                        it.addElement("name", true)
                    }

    override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> =
            arrayOf(
                    String.serializer(),
                    String.serializer()
            )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Layout {
        val dec = decoder.beginStructure(descriptor)
        var `id`: kotlin.String? = null
        var `name`: kotlin.String? = null
        // Bit 1 means id was read and bit 2 means name was read; input with only a name leaves
        // seen0 = 2.
        var seen0 = 0
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                // Decoding stops on DECODE_DONE, and any index above 1 throws
                // UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = dec.decodeStringElement(descriptor, index)
                    seen0 = seen0.or(1)
                }
                1 -> {
                    name = dec.decodeStringElement(descriptor, index)
                    seen0 = seen0.or(2)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Elements missing from the input fall back to empty strings
        return Layout(
                id = if ((seen0 and 0x1) == 0) "" else id!!,
                name = if ((seen0 and 0x2) == 0) "" else name!!
        )
    }

    override fun serialize(
            encoder: kotlinx.serialization.encoding.Encoder,
            value: Layout
    ) {
        val output = encoder.beginStructure(descriptor)
        // A Layout with id "" and name "x" writes only name under a format that skips defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.id != ""
        ) {
            output.encodeStringElement(descriptor, 0, value.id)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != ""
        ) {
            output.encodeStringElement(descriptor, 1, value.name)
        }
        output.endStructure(descriptor)
    }

    /**
     * Layout has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
