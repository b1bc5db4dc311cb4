/*
 * Encodes ProductShippingInfoConfig as a structure with one optional element, quickSet, whose
 * value goes through ProductShippingInfoTagConfigSerializer. The key is omitted while quickSet is
 * null unless the encoder forces defaults. Decoding an object without the key yields quickSet =
 * null. Because no element is required, no MissingFieldException can arise here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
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
object ProductShippingInfoConfigSerializer : GeneratedSerializer<ProductShippingInfoConfig>{
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.ProductShippingInfoConfig") {
        // The serial name stays camelCase quickSet, unlike the snake_case keys of the other
        // models, so payloads must use that exact key.
        element("quickSet", serialDescriptor<ProductShippingInfoTagConfig?>(), isOptional = true)
    }

    override fun serialize(
        encoder: Encoder,
        value: ProductShippingInfoConfig
    ) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.quickSet != null) {
                encodeNullableSerializableElement(descriptor, 0, ProductShippingInfoTagConfigSerializer, value.quickSet)
            }
        }
    }

    override fun deserialize(decoder: Decoder): ProductShippingInfoConfig =
        decoder.decodeStructure(descriptor) {
            var quickSet: ProductShippingInfoTagConfig? = null
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // An explicit null in the payload also leaves quickSet null, and any index
                        // other than 0 throws.
                        quickSet = decodeNullableSerializableElement(descriptor, 0, ProductShippingInfoTagConfigSerializer, quickSet)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            ProductShippingInfoConfig(quickSet = quickSet)
        }

    /**
     * A single nullable entry matches element 0.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ProductShippingInfoTagConfigSerializer.nullable)
}
