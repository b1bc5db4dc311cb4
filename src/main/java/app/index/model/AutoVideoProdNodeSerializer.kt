/*
 * Converts AutoVideoProdNode to and from a five-element structure: an int Id, three nullable
 * images and a nullable link. Nested values go to AutoVideoProdImgSerializer and
 * AutoVideoProdLinkSerializer. Element indices 0 to 4 tie the descriptor, childSerializers, the
 * decode loop and serialize together, so all four must keep the same order. Deserialize gathers
 * values and a presence mask and passes both to the model's mask constructor, which checks the
 * required fields.
 */
@file:OptIn(InternalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object AutoVideoProdNodeSerializer : GeneratedSerializer<AutoVideoProdNode> {

    /**
     * Img1 and Img2 are marked optional to match their null defaults in the model, while the other
     * three elements must appear.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.index.AutoVideoProdNode"
    ) {
        element("Id", Int.serializer().descriptor, isOptional = false)
        element("Img", AutoVideoProdImgSerializer.nullable.descriptor, isOptional = false)
        element("Img1", AutoVideoProdImgSerializer.nullable.descriptor, isOptional = true)
        element("Img2", AutoVideoProdImgSerializer.nullable.descriptor, isOptional = true)
        element("Link", AutoVideoProdLinkSerializer.nullable.descriptor, isOptional = false)
    }

    /**
     * Indices 1 to 3 all use the same nullable image serializer, and the order must match the
     * descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        AutoVideoProdImgSerializer.nullable,
        AutoVideoProdImgSerializer.nullable,
        AutoVideoProdImgSerializer.nullable,
        AutoVideoProdLinkSerializer.nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * id starts at 0 only as a placeholder. If Id never arrives, bit 1 stays clear and the
     * constructor throws, so that 0 is never returned as a decoded id. An image or link sent as
     * explicit null still sets its bit and counts as seen. An index other than -1 or 0..4 throws
     * UnknownFieldException.
     */
    override fun deserialize(decoder: Decoder): AutoVideoProdNode {
        var bitmask = 0
        var id = 0
        var img: AutoVideoProdImg? = null
        var img1: AutoVideoProdImg? = null
        var img2: AutoVideoProdImg? = null
        var link: AutoVideoProdLink? = null

        val compositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when {
                index == -1 -> break
                index == 0 -> {
                    id = compositeDecoder.decodeIntElement(descriptor, 0)
                    bitmask = bitmask or 1
                }
                index == 1 -> {
                    img = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, AutoVideoProdImgSerializer, img)
                    bitmask = bitmask or 2
                }
                index == 2 -> {
                    img1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, AutoVideoProdImgSerializer, img1)
                    bitmask = bitmask or 4
                }
                index == 3 -> {
                    img2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, AutoVideoProdImgSerializer, img2)
                    bitmask = bitmask or 8
                }
                index == 4 -> {
                    link = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, AutoVideoProdLinkSerializer, link)
                    bitmask = bitmask or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return AutoVideoProdNode(bitmask, id, img, img1, img2, link)
    }

    /**
     * Id, Img and Link are always written. Img1 and Img2 are written only when they are non-null
     * or when shouldEncodeElementDefault asks for defaults. With defaults off, a null Img1 is
     * therefore left out, and decoding restores it as null.
     */
    override fun serialize(encoder: Encoder, value: AutoVideoProdNode) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeIntElement(descriptor, 0, value.id)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, AutoVideoProdImgSerializer, value.img)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.img1 != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, AutoVideoProdImgSerializer, value.img1)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.img2 != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, AutoVideoProdImgSerializer, value.img2)
        }
        compositeEncoder.encodeNullableSerializableElement(descriptor, 4, AutoVideoProdLinkSerializer, value.link)
        compositeEncoder.endStructure(descriptor)
    }

}
