/*
 * Converts StoreRecommendNodeLinkData to and from kotlinx.serialization formats with the same
 * pattern as the node serializer, here for three string elements, Text, Text1 and Url, at indices
 * 0 to 2. Decoding tracks which keys appeared in a three-bit mask and fails unless all three are
 * present. Encoding always writes the three strings in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.store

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
object StoreRecommendNodeLinkDataSerializer : GeneratedSerializer<StoreRecommendNodeLinkData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.store.StoreRecommendNodeLinkData", this, 3).apply {
        addElement("Text", false)
        addElement("Text1", false)
        addElement("Url", false)
    }
    /**
     * The order matches the descriptor, with one String serializer per element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): StoreRecommendNodeLinkData {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var index = -1
        var fieldSet = 0
        var valorizedText: String? = null
        var valorizedText1: String? = null
        var valorizedUrl: String? = null

        while(true) {
            // The decoder may return indices in any order, such as the order keys appear in the
            // input, so each branch is keyed by index rather than by position.
            index = composite.decodeElementIndex(descriptor)

            when (index) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    valorizedText = composite.decodeStringElement(descriptor, index)
                    fieldSet = fieldSet or 1
                }
                1 -> {
                    valorizedText1 = composite.decodeStringElement(descriptor, index)
                    fieldSet = fieldSet or 2
                }
                2 -> {
                    valorizedUrl = composite.decodeStringElement(descriptor, index)
                    fieldSet = fieldSet or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // all three fields are required
        if (7 != (fieldSet and 7)) {
            // Example: Text and Url present but Text1 absent gives fieldSet 1+4 = 5, and 5 differs
            // from 7, so this throws and names Text1.
            throwMissingFieldException(fieldSet, 7, descriptor)
        }
        return StoreRecommendNodeLinkData(
            text = valorizedText!!,
            text1 = valorizedText1!!,
            url = valorizedUrl!!
        )
    }

    /**
     * Writes every element unconditionally, so even empty strings are emitted; the output key
     * names come from the descriptor.
     */
    override fun serialize(encoder: Encoder, value: StoreRecommendNodeLinkData) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.text)
        composite.encodeStringElement(descriptor, 1, value.text1)
        composite.encodeStringElement(descriptor, 2, value.url)
        composite.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
