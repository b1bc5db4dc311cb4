/*
 * Reads and writes Page objects as a structure with optional pageId and pageType string elements
 * for kotlinx.serialization. Empty strings are left out on encode unless the format demands
 * defaults. Decode starts each field as an empty string, overwrites it when the element appears
 * and tracks the arrivals in a bit mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object PageSerializer : GeneratedSerializer<Page> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.service.event.Page") {
        element<String>("pageId", isOptional = true)
        element<String>("pageType", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: Page) {
        encoder.beginStructure(descriptor).apply {
            // Index 0 is pageId and index 1 is pageType, matching the descriptor order; changing
            // only one side would cross the two values.
            if (shouldEncodeElementDefault(descriptor, 0) || value.pageId != "") {
                encodeStringElement(descriptor, 0, value.pageId)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.pageType != "") {
                encodeStringElement(descriptor, 1, value.pageType)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Page = decoder.beginStructure(descriptor).run {
        var isDecoding = true
        var bits = 0
        var pageId = ""
        var pageType = ""
        while (isDecoding) {
            when (val index = decodeElementIndex(descriptor)) {
                -1 -> isDecoding = false
                0 -> {
                    pageId = decodeStringElement(descriptor, 0)
                    bits = bits or 1
                }

                1 -> {
                    pageType = decodeStringElement(descriptor, 1)
                    bits = bits or 2
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        endStructure(descriptor)
        // The mask goes in as the second constructor argument, between pageId and pageType. For
        // input with only pageType, it is 2.
        Page(pageId, bits, pageType)
    }
}
