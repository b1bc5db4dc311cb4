/*
 * Converts StoreRecommendData, which holds BlockId and StyleId strings and a Nodes list of
 * StoreRecommendNodeData, to and from kotlinx.serialization formats. Deserialize reads the three
 * indexed elements in any order, records each in a bit mask, and rejects input that lacks any of
 * them. Serialize writes them in index order. Both directions fetch the list serializer from
 * childSerializers, so slot 2 there decides how Nodes is encoded and decoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.store

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [StoreRecommendData].
 */
@OptIn(InternalSerializationApi::class)
object StoreRecommendDataSerializer : GeneratedSerializer<StoreRecommendData> {
    /**
     * All three elements are required. Their indexes (BlockId 0, StyleId 1, Nodes 2) must stay
     * aligned with the decode branches and the childSerializers slots.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.store.StoreRecommendData", this, 3).apply {
        addElement("BlockId", false)
        addElement("StyleId", false)
        addElement("Nodes", false)
    }

    /**
     * Nodes uses slot 2, a list of StoreRecommendNodeData.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Each call builds a new array, so deserialize and serialize each get their own copy of
        // the list serializer.
        return arrayOf(
            String.serializer(),
            String.serializer(),
            ListSerializer(StoreRecommendNodeData.serializer())
        )
    }

    /**
     * The cast to KSerializer<Any?> lets the typed list serializer go through
     * decodeSerializableElement, and the unchecked cast back to the list type is what this
     * suppression covers.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): StoreRecommendData {
        var blockId: String? = null
        var styleId: String? = null
        var nodes: List<StoreRecommendNodeData>? = null

        decoder.beginStructure(descriptor).run {
            val childSerializers = childSerializers()
            var shouldDecode = true
            var bitMask = 0
            while (shouldDecode) {
                // -1 means no elements remain; other indexes follow the order in which keys appear
                // in the input.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> {
                        shouldDecode = false
                    }
                    0 -> {
                        blockId = decodeStringElement(descriptor, 0)
                        bitMask = bitMask or (1 shl 0)
                    }
                    1 -> {
                        styleId = decodeStringElement(descriptor, 1)
                        bitMask = bitMask or (1 shl 1)
                    }
                    2 -> {
                        // The current nodes value is passed in as the previous one, so a format
                        // may merge a repeated Nodes key into it.
                        nodes = decodeSerializableElement(descriptor, 2, childSerializers[2] as KSerializer<Any?>, nodes) as List<StoreRecommendNodeData>?
                        bitMask = bitMask or (1 shl 2)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // bitMask records which of the three fields were seen (bits 0-2, with all set = 7).
            endStructure(descriptor)
            // All three are required, so a missing one fails here before the constructor
            if (bitMask != 7) throwMissingFieldException(bitMask, 7, descriptor)
            // Example: input with only BlockId and Nodes gives 5, which is not 7, so the exception
            // fires and these !! are never reached with a null.
            return StoreRecommendData(
                blockId!!, styleId!!, nodes!!
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: StoreRecommendData) {
        encoder.beginStructure(descriptor).run {
            val childSerializers = childSerializers()
            encodeStringElement(descriptor, 0, value.blockId)
            encodeStringElement(descriptor, 1, value.styleId)
            // Uses the same slot 2 serializer as deserialize, so changing that slot changes both
            // directions.
            encodeSerializableElement(descriptor, 2, childSerializers[2] as KSerializer<Any?>, value.nodes)
            endStructure(descriptor)
        }
    }

    /**
     * StoreRecommendData has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
