/*
 * Reads and writes SignNode objects as a six-field structure for kotlinx.serialization. The Nodes
 * field recurses into this serializer's own list serializer, so nodes can nest to any depth. The
 * descriptor's element order fixes the indices used by deserialize() and serialize(), and
 * childSerializers() lists the matching serializers in that same order. Id, Link, Img, ExtraData
 * and Nodes must be present in the input even when their value is null, while Price may be
 * omitted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app.category.model

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException
import tw.com.quavazo.shared24h.network.model.product.Price
import tw.com.quavazo.shared24h.network.model.product.PriceSerializer

object SignNodeSerializer : kotlinx.serialization.internal.GeneratedSerializer<SignNode> {
    /**
     * Element indices 0..5 follow this addElement order, and only Price is marked optional.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.category.SignNode", this, 6).apply {
            addElement("Id", false)
            addElement("Link", false)
            addElement("Img", false)
            addElement("ExtraData", false)
            addElement("Nodes", false)
            addElement("Price", true)
        }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        arrayOf(
            kotlinx.serialization.internal.IntSerializer,
            SignLinkSerializer.nullable,
            SignImgSerializer.nullable,
            SignExtraDataSerializer.nullable,
            ListSerializer(SignNodeSerializer).nullable,
            PriceSerializer.nullable,
        )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): SignNode {
        val composite = decoder.beginStructure(descriptor)
        var index: Int
        // Bit i of seen records that element i was read; for example, reading only Id and Nodes
        // gives 0b10001.
        var seen = 0
        var id = 0
        var link: SignLink? = null
        var img: SignImg? = null
        var extraData: SignExtraData? = null
        var nodes: List<SignNode>? = null
        var price: Price? = null
        var notFinished = true
        while (notFinished) {
            // An index of -1 means no elements remain; any index outside 0..5 raises
            // UnknownFieldException.
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> notFinished = false
                0 -> {
                    id = composite.decodeIntElement(descriptor, 0)
                    seen = seen or 0b1
                }
                1 -> {
                    // The earlier value is passed in, so if a key repeats, its element serializer
                    // receives the value decoded before.
                    link = composite.decodeNullableSerializableElement(descriptor, 1, SignLinkSerializer, link)
                    seen = seen or 0b10
                }
                2 -> {
                    img = composite.decodeNullableSerializableElement(descriptor, 2, SignImgSerializer, img)
                    seen = seen or 0b100
                }
                3 -> {
                    extraData = composite.decodeNullableSerializableElement(descriptor, 3, SignExtraDataSerializer, extraData)
                    seen = seen or 0b1000
                }
                4 -> {
                    nodes = composite.decodeNullableSerializableElement(descriptor, 4, ListSerializer(SignNodeSerializer), nodes)
                    seen = seen or 0b10000
                }
                5 -> {
                    price = composite.decodeNullableSerializableElement(descriptor, 5, PriceSerializer, price)
                    seen = seen or 0b100000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Only the low five bits are required and Price's bit is ignored. Input missing Img gives
        // 0b11011 and fails, while input missing only Price succeeds with price null.
        if ((seen and 0b11111) != 0b11111) throwMissingFieldException(seen, 0b11111, descriptor)
        return SignNode(id, link, img, extraData, nodes, price)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: SignNode) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.id)
        output.encodeNullableSerializableElement(descriptor, 1, SignLinkSerializer, value.link)
        output.encodeNullableSerializableElement(descriptor, 2, SignImgSerializer, value.img)
        output.encodeNullableSerializableElement(descriptor, 3, SignExtraDataSerializer, value.extraData)
        output.encodeNullableSerializableElement(descriptor, 4, ListSerializer(SignNodeSerializer), value.nodes)
        // Price is skipped when it is null, unless the format asks for defaults to be encoded. The
        // other five fields are always written, null or not.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.price != null) {
            output.encodeNullableSerializableElement(descriptor, 5, PriceSerializer, value.price)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
