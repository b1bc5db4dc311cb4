/*
 * Encodes and decodes ProductGiftItemPicData as a structure of three elements named B, S and W. By
 * index these map to the bigPic, smallPic and widePic properties. Each element is a nullable
 * string: the descriptor marks all three non-optional, yet an explicit null is decoded and encoded
 * as null. Decoding collects the values and a seen mask, then passes both to the
 * ProductGiftItemPicData constructor without checking the mask here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object ProductGiftItemPicDataSerializer: GeneratedSerializer<ProductGiftItemPicData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductGiftItemPicData", this, 3).apply {
        addElement("B", isOptional = false)
        addElement("S", isOptional = false)
        addElement("W", isOptional = false)
    }

    /**
     * Uses nullable string serializers so the element descriptors admit null, matching the
     * nullable decode and encode calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ProductGiftItemPicData {
        var bigPic: String? = null
        var smallPic: String? = null
        var widePic: String? = null
        // Bits 1, 2 and 4 mark B, S and W. Example: input with only S present gives 2.
        var seen1 = 0
        var cursor = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = cursor.decodeElementIndex(descriptor)) {
                0 -> {
                    // A null value in the input still sets the bit, because the key was present,
                    // so seen1 records presence apart from the value.
                    bigPic = cursor.decodeNullableSerializableElement(descriptor, 0, StringSerializer, bigPic)
                    seen1 = seen1 or 1
                }
                1 -> {
                    smallPic = cursor.decodeNullableSerializableElement(descriptor, 1, StringSerializer, smallPic)
                    seen1 = seen1 or 2
                }
                2 -> {
                    widePic = cursor.decodeNullableSerializableElement(descriptor, 2, StringSerializer, widePic)
                    seen1 = seen1 or 4
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        cursor.endStructure(descriptor)
        return ProductGiftItemPicData(seen1, bigPic, smallPic, widePic)
    }

    override fun serialize(encoder: Encoder, value: ProductGiftItemPicData) {
        val cursor = encoder.beginStructure(descriptor)
        // Each property is written even when it is null, so every encoded object carries all three
        // elements.
        cursor.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.bigPic)
        cursor.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.smallPic)
        cursor.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.widePic)
        cursor.endStructure(descriptor)
    }
}
