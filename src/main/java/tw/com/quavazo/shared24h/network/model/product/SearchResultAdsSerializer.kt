/*
 * Converts SearchResultAds to and from a structure with three required nested elements: ExtraData
 * at index 0, a list of Img at index 1 and a Link at index 2. Each element is handed to its own
 * serializer via decodeSerializableElement or encodeSerializableElement, with ImgSerializer
 * wrapped in ListSerializer for the list. Decoding tracks presence in a bitmask and builds the
 * object only when all three elements were read. Encoding writes them in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SearchResultAdsSerializer : GeneratedSerializer<SearchResultAds> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.SearchResultAds", this, 3).also {
            it.addElement("ExtraData", false)
            it.addElement("Img", false)
            it.addElement("Link", false)
        }

    /**
     * Index order here must match the descriptor: ExtraData, then the Img list, then Link;
     * deserialize and serialize repeat the same serializer for each index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ExtraData.serializer(),
        ListSerializer(ImgSerializer),
        Link.serializer()
    )

    override fun deserialize(decoder: Decoder): SearchResultAds {
        val dec = decoder.beginStructure(descriptor)
        // The three elements use bits 1, 2 and 4; all present gives 7, while input with no Img key
        // leaves 5 and triggers the missing-field exception.
        var seen = 0
        var extraData: ExtraData? = null
        var img: List<Img>? = null
        var link: Link? = null
        while (true) {
            val index = dec.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            when (index) {
                0 -> {
                    // The current extraData is passed as the previous value, and it is null unless
                    // this key was already decoded once.
                    extraData = dec.decodeSerializableElement(descriptor, 0, ExtraData.serializer(), extraData)
                    seen = seen or 1
                }
                1 -> {
                    // An empty Img array still sets bit 2, since only the key's presence is
                    // checked, not the list's size.
                    img = dec.decodeSerializableElement(descriptor, 1, ListSerializer(ImgSerializer), img)
                    seen = seen or 2
                }
                2 -> {
                    link = dec.decodeSerializableElement(descriptor, 2, Link.serializer(), link)
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Every element is required
        if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
        // The !! calls are reached only after the mask check has shown all three elements were
        // decoded.
        return SearchResultAds(extraData!!, img!!, link!!)
    }

    /**
     * Each nested value is written through the same serializer used to read it, so the encoded
     * form matches what deserialize expects.
     */
    override fun serialize(encoder: Encoder, value: SearchResultAds) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeSerializableElement(descriptor, 0, ExtraData.serializer(), value.ExtraData)
        enc.encodeSerializableElement(descriptor, 1, ListSerializer(ImgSerializer), value.Img)
        enc.encodeSerializableElement(descriptor, 2, Link.serializer(), value.Link)
        enc.endStructure(descriptor)
    }
}
