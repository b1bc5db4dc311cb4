/*
 * Converts ImgSize to and from a structure of two required ints, Width and Height. Deserialize
 * reads them in any order into locals plus a presence mask and passes all three to ImgSize's mask
 * constructor. Serialize writes both ints on every call, in element order.
 */
@file:OptIn(InternalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object ImgSizeSerializer : GeneratedSerializer<ImgSize> {

    /**
     * Both elements are marked required. Indices 0 and 1 are the ones the decode loop and
     * serialize use.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.index.ImgSize"
    ) {
        element("Width", Int.serializer().descriptor, isOptional = false)
        element("Height", Int.serializer().descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        Int.serializer()
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * The flag stays true while elements remain and turns false when decodeElementIndex returns
     * -1. Bits are 1 for Width and 2 for Height, so full input gives mask 3. Input with only
     * Height gives mask 2 and leaves width at 0. Any other index throws UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): ImgSize {
        var bitmask = 0
        var width = 0
        var height = 0

        val compositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        var decodeComplete = true
        while (decodeComplete) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when {
                index == -1 -> decodeComplete = false
                index == 0 -> {
                    width = compositeDecoder.decodeIntElement(descriptor, 0)
                    bitmask = bitmask or 1
                }
                index == 1 -> {
                    height = compositeDecoder.decodeIntElement(descriptor, 1)
                    bitmask = bitmask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return ImgSize(bitmask, width, height)
    }

    override fun serialize(encoder: Encoder, value: ImgSize) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeIntElement(descriptor, 0, value.width)
        compositeEncoder.encodeIntElement(descriptor, 1, value.height)
        compositeEncoder.endStructure(descriptor)
    }

}
