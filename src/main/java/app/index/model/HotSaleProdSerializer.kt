/*
 * Reads and writes HotSaleProd as three elements at indices 0 to 2: an Int Id, a HotSaleLink Link
 * and the Nodes list. The key names are literals here. Slot 2 of HotSaleProd.serializers supplies
 * the list serializer in childSerializers, deserialize and serialize alike. Decoding collects one
 * bit per key and throws unless all three were seen; only then are the nullable locals unwrapped
 * into the model.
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
object HotSaleProdSerializer : GeneratedSerializer<HotSaleProd> {

    /**
     * Created lazily, once. The literal keys must stay in step with the indices used by the when
     * branches and the encode calls.
     */
    override val descriptor: SerialDescriptor by lazy {
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.HotSaleProd",
                this, 3)
                .also {
                    it.addElement("Id", isOptional = false)
                    it.addElement("Link", isOptional = false)
                    it.addElement("Nodes", isOptional = false)
                }
    }

    /**
     * The !! throws if slot 2 of HotSaleProd.serializers is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {

        return arrayOf(

                Int.serializer(),
                HotSaleLink.serializer(),
                HotSaleProd.serializers[2]!!

        )

    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): HotSaleProd {

        var id: Int? = null
        var link: HotSaleLink? = null
        var nodes: List<HotSaleNode>? = null
        // Bits 1, 2 and 4 stand for Id, Link and Nodes; together they make 7.
        var seen = 0

        decoder.decodeStructure(descriptor) {

            while (true) {

                when (val index = decodeElementIndex(descriptor)) {

                    0 -> {

                        id = decodeIntElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {

                        // HotSaleLink's own serializer decodes the nested object, and the current
                        // link is passed in as the previous value.
                        link = decodeSerializableElement(descriptor, 1,
                                HotSaleLink.serializer(), link)
                        seen = seen or 2
                    }

                    2 -> {

                        // The unchecked cast treats slot 2 as a serializer for List<HotSaleNode>.
                        nodes = decodeSerializableElement(descriptor, 2,
                                HotSaleProd.serializers[2] as KSerializer<List<HotSaleNode>>, nodes)
                        seen = seen or 4
                    }

                    CompositeDecoder.DECODE_DONE ->

                        break

                    else ->

                        throw UnknownFieldException(index)

                }

            }

        }

        // Example: Id and Nodes without Link give seen 5, and 5 and 7 is 5, so decoding throws and
        // the !! below never sees null.
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }

        return HotSaleProd(
                id = id!!,
                link = link!!,
                nodes = nodes!!
        )

    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: HotSaleProd) {

        encoder.encodeStructure(descriptor) {

            encodeIntElement(descriptor, 0, value.id)
            encodeSerializableElement(descriptor, 1, HotSaleLink.serializer(), value.link)
            encodeSerializableElement(descriptor, 2,
                    HotSaleProd.serializers[2] as KSerializer<List<HotSaleNode>>, value.nodes)

        }

    }

}
