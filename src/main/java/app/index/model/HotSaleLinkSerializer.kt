/*
 * Converts HotSaleLink for kotlinx.serialization formats as three required elements, Text, Text1
 * and Text2, each holding a nullable string. Required means the key must appear in the input,
 * while its value may still be null. Deserialize records each element it reads in a bitmask and
 * throws after the structure ends if any bit is missing. Serialize writes all three every time, so
 * its output carries every key that decoding demands.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object HotSaleLinkSerializer : GeneratedSerializer<HotSaleLink> {
    /**
     * false marks each element required in the descriptor, which is why serialize writes them
     * unconditionally.
     */
    private val serialDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.HotSaleLink", this, 3).also {
            it.addElement("Text", false)
            it.addElement("Text1", false)
            it.addElement("Text2", false)
        }

    override val descriptor: SerialDescriptor
        get() = HotSaleLinkSerializer.serialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    }

    public override fun deserialize(decoder: Decoder): HotSaleLink {
        val composite = decoder.beginStructure(descriptor)
        var text: String? = null
        var text1: String? = null
        var text2: String? = null
        // Bits 1, 2 and 4 mark Text, Text1 and Text2; 7 means all three were read.
        var seen = 0
        var flag: Boolean
        var result: Boolean = true
        var array: Int
        while (result)
        {
            array = composite.decodeElementIndex(descriptor)
            when (array)
            {
                -1 ->
                {
                    flag = false
                    result = flag
                }
                0 ->
                {
                    text = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), text)
                    // The bit is set whatever value was decoded, so an explicit null still counts
                    // as present.
                    seen = seen or 1
                }
                1 ->
                {
                    text1 = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), text1)
                    seen = seen or 2
                }
                2 ->
                {
                    text2 = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), text2)
                    seen = seen or 4
                }
                else ->
                {
                    throw UnknownFieldException(array)
                }
            }
        }
        composite.endStructure(descriptor)
        // All three elements are required
        if ((seen and 7) != 7) {
            // Example: input with Text and Text2 but no Text1 gives seen = 5; 5 and 7 is 5, not 7,
            // so Text1 is reported missing.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return HotSaleLink(text, text1, text2)
    }

    public override fun serialize(encoder: Encoder, value: HotSaleLink) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // Written with no default check, nulls included, so the output always satisfies the
        // required-element check on the way back in.
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.text)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.text1)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.text2)
        output.endStructure(descriptor)
    }
}
