/*
 * Encodes ProductShippingInfoTagConfig as a structure with two optional nullable strings, tag at
 * index 0 and content at index 1. Serialize writes each one only when it is non-null or the
 * encoder forces defaults, so a config with both null becomes an empty object. Deserialize accepts
 * the keys in any order and fills absent ones with null. Nothing is required, so an empty object
 * decodes without error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProductShippingInfoTagConfigSerializer : GeneratedSerializer<ProductShippingInfoTagConfig>{
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.ProductShippingInfoTagConfig") {
        element("tag", serialDescriptor<String?>(), isOptional = true)
        element("content", serialDescriptor<String?>(), isOptional = true)
    }

    override fun serialize(
        encoder: Encoder,
        value: ProductShippingInfoTagConfig
    ) {
        encoder.encodeStructure(descriptor) {
            // Each key is checked on its own: tag = "A" with content = null writes only the tag
            // key.
            if (shouldEncodeElementDefault(descriptor, 0) || value.tag != null) {
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.tag)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.content != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.content)
            }
        }
    }

    override fun deserialize(decoder: Decoder): ProductShippingInfoTagConfig =
        decoder.decodeStructure(descriptor) {
            // Both locals start at the constructor default null, so no received flags are needed.
            var tag: String? = null
            var content: String? = null

            while (true) {
                // Any index other than 0 or 1 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The current value is passed as the previous one, so a repeated key keeps
                        // the later string.
                        tag = decodeNullableSerializableElement(descriptor, 0, String.serializer(), tag)
                    }
                    1 -> {
                        content = decodeNullableSerializableElement(descriptor, 1, String.serializer(), content)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            ProductShippingInfoTagConfig(
                tag = tag,
                content = content
            )
        }

    /**
     * Entries follow descriptor order: tag, then content.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer().nullable,
        String.serializer().nullable
    )
}
