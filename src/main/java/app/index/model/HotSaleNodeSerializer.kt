/*
 * Reads and writes HotSaleNode as a four-element structure, with ExtraData, Id, Img and Link at
 * indices 0 to 3. The descriptor fixes those indices, childSerializers lists matching serializers
 * in the same order, and deserialize and serialize dispatch on them. Nested elements go through
 * the HotSaleExtraData, HotSaleImg and HotSaleNodeLink serializers; only Id is a plain string.
 * Decoding sets one bit per key and builds no node unless all four keys arrived.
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
object HotSaleNodeSerializer : GeneratedSerializer<HotSaleNode> {

    /**
     * Built lazily on first access; the addElement order defines indices 0 to 3.
     */
    override val descriptor: SerialDescriptor by lazy {
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.HotSaleNode",
                this, 4)
                .also {
                    it.addElement(HotSaleNode.ExtraData, isOptional = false)
                    it.addElement(HotSaleNode.Id, isOptional = false)
                    it.addElement(HotSaleNode.Img, isOptional = false)
                    it.addElement(HotSaleNode.Link, isOptional = false)
                }
    }

    /**
     * The order must match the addElement calls above, because each element's type is looked up by
     * the same index.
     */
    override fun childSerializers(): Array<KSerializer<*>> {

        return arrayOf(

                HotSaleExtraData.serializer(),
                String.serializer(),
                HotSaleImg.serializer(),
                HotSaleNodeLink.serializer()

                )

    }

    override fun deserialize(decoder: Decoder): HotSaleNode {

        var extraData: HotSaleExtraData? = null
        var id: String? = null
        var img: HotSaleImg? = null
        var link: HotSaleNodeLink? = null
        // Bits 1, 2, 4 and 8 mark ExtraData, Id, Img and Link; all four together make 15.
        var seen = 0

        decoder.decodeStructure(descriptor) {

            while (true) {

                when (val index = decodeElementIndex(descriptor)) {

                    0 -> {

                        // The value decoded so far is passed in as the previous value. A repeated
                        // key overwrites extraData and sets the same bit again.
                        extraData = decodeSerializableElement(descriptor, 0,
                                HotSaleExtraData.serializer(), extraData)
                        seen = seen or 1
                    }

                    1 -> {

                        id = decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }

                    2 -> {

                        img = decodeSerializableElement(descriptor, 2,
                                HotSaleImg.serializer(), img)
                        seen = seen or 4
                    }

                    3 -> {

                        link = decodeSerializableElement(descriptor, 3,
                                HotSaleNodeLink.serializer(), link)
                        seen = seen or 8
                    }

                    CompositeDecoder.DECODE_DONE ->

                        break

                    else ->

                        throw UnknownFieldException(index)

                }

            }

        }

        // Example: a node missing Img has seen 1 + 2 + 8 = 11, and 11 and 15 is 11, so the
        // exception names Img.
        if ((seen and 15) != 15) {
            throwMissingFieldException(seen, 15, descriptor)
        }

        return HotSaleNode(
                extraData = extraData!!,
                id = id!!,
                img = img!!,
                link = link!!
        )

    }

    override fun serialize(encoder: Encoder, value: HotSaleNode) {

        encoder.encodeStructure(descriptor) {

            // Every element is written on every call, so encoded output always carries all four
            // keys that decoding requires.
            encodeSerializableElement(descriptor, 0, HotSaleExtraData.serializer(), value.extraData)
            encodeStringElement(descriptor, 1, value.id)
            encodeSerializableElement(descriptor, 2, HotSaleImg.serializer(), value.img)
            encodeSerializableElement(descriptor, 3, HotSaleNodeLink.serializer(), value.link)

        }

    }

}
