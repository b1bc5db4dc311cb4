/*
 * Reads and writes AutoVideoProd as a structure with an Int BlockId at index 0 and a Nodes list at
 * index 1, using kotlinx.serialization's internal serializer API. The list serializer comes from
 * AutoVideoProd.serializers, so childSerializers, deserialize and serialize all use the same
 * instance. Decoding tracks seen keys in a bitmask and throws unless both keys arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AutoVideoProdSerializer : GeneratedSerializer<AutoVideoProd> {

    /**
     * Lazy, so the descriptor is created once on first access; the two addElement calls fix the
     * indices used below.
     */
    override val descriptor: SerialDescriptor by lazy {
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.AutoVideoProd",
                this, 2)
                .also {
                    it.addElement(AutoVideoProd.BlockId, isOptional = false)
                    it.addElement(AutoVideoProd.Nodes, isOptional = false)
                }
    }

    override fun childSerializers(): Array<KSerializer<*>> {

        // The !! cannot fail, because slot 1 of AutoVideoProd.serializers always holds a
        // ListSerializer.
        return arrayOf(

                Int.serializer(),
                AutoVideoProd.serializers[1]!!

        )

    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AutoVideoProd {

        var blockId: Int? = null
        var nodes: List<AutoVideoProdNode>? = null
        // Bit 0 is set by BlockId and bit 1 by Nodes.
        var seen = 0

        decoder.decodeStructure(descriptor) {

            while (true) {

                when (val index = decodeElementIndex(descriptor)) {

                    0 -> {

                        blockId = decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {

                        // The cast is unchecked, but it matches the ListSerializer of
                        // AutoVideoProdNode stored in slot 1. The list decoded so far is passed in
                        // as the previous value.
                        nodes = decodeSerializableElement(descriptor, 1,
                                AutoVideoProd.serializers[1] as KSerializer<List<AutoVideoProdNode>>, nodes)
                        seen = seen or 2
                    }

                    CompositeDecoder.DECODE_DONE ->

                        break

                    else ->

                        throw UnknownFieldException(index)

                }

            }

        }

        // Example: Nodes without BlockId leaves seen at 2, and 2 and 3 is 2, so decoding throws
        // before either !! below is reached.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        // After the mask check both variables are assigned, so these !! only make the types
        // non-null.
        return AutoVideoProd(
                blockId = blockId!!,
                nodes = nodes!!
        )

    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: AutoVideoProd) {

        encoder.encodeStructure(descriptor) {

            encodeIntElement(descriptor, 0, value.blockId)
            encodeSerializableElement(descriptor, 1,
                    AutoVideoProd.serializers[1] as KSerializer<List<AutoVideoProdNode>>, value.nodes)

        }

    }

}
