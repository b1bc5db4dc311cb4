/*
 * Converts IndexBlock to and from a structure of BlockId, Nodes, StyleId and an optional Remark.
 * The node-list serializer comes from slot 1 of IndexBlock.serializers. The descriptor,
 * childSerializers and both directions all read that slot, so it must stay at Nodes' index.
 * Decoding fills locals and a presence mask, then calls IndexBlock's mask constructor, which
 * throws when any of the first three is missing.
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

object IndexBlockSerializer : GeneratedSerializer<IndexBlock> {

    /**
     * BlockId, Nodes and StyleId use non-null descriptors, so only Remark may carry null, and only
     * Remark is optional.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.index.IndexBlock"
    ) {
        element("BlockId", String.serializer().descriptor, isOptional = false)
        // The !! throws while this object is initialized if slot 1 is null, so
        // IndexBlock.serializers must hold a non-null entry there.
        element("Nodes", IndexBlock.serializers[1]!!.descriptor, isOptional = false)
        element("StyleId", String.serializer().descriptor, isOptional = false)
        element("Remark", String.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Order must match the descriptor, with slot 1 being the same list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        IndexBlock.serializers[1]!!,
        String.serializer(),
        String.serializer().nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Locals start null and become non-null only once their element is decoded. They are passed on
     * still nullable, and the constructor casts them after its mask check. Bits are 1, 2, 4 and 8
     * for indices 0 to 3, and any other index throws UnknownFieldException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): IndexBlock {
        var bitmask = 0
        var blockId: String? = null
        var nodes: List<IndexBlockNode>? = null
        var styleId: String? = null
        var remark: String? = null

        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = IndexBlock.serializers
        var index: Int
        while (true) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when {
                index == -1 -> break
                index == 0 -> {
                    blockId = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitmask = bitmask or 1
                }
                index == 1 -> {
                    nodes = compositeDecoder.decodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<IndexBlockNode>>, nodes)
                    bitmask = bitmask or 2
                }
                index == 2 -> {
                    styleId = compositeDecoder.decodeStringElement(descriptor, 2)
                    bitmask = bitmask or 4
                }
                index == 3 -> {
                    remark = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), remark)
                    bitmask = bitmask or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Arguments follow the constructor's parameter order, with styleId and remark before
        // nodes, not the element order.
        return IndexBlock(bitmask, blockId, styleId, remark, nodes)
    }

    /**
     * BlockId, Nodes and StyleId are always written. Remark is written only when it is non-null or
     * when the encoder asks for defaults, so with defaults off a null remark is left out and
     * decodes back to null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: IndexBlock) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val serializers = IndexBlock.serializers
        compositeEncoder.encodeStringElement(descriptor, 0, value.blockId)
        compositeEncoder.encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<IndexBlockNode>>, value.nodes)
        compositeEncoder.encodeStringElement(descriptor, 2, value.styleId)
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.remark != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.remark)
        }
        compositeEncoder.endStructure(descriptor)
    }

}
