/*
 * Converts StoreRecommendNodeData to and from any kotlinx.serialization format by hand, following
 * the shape the serialization plugin generates. The descriptor fixes five elements in index order:
 * Sort, Link, ImgSrc, _Src, ElementType. deserialize reads indices in whatever order the decoder
 * reports them, records each one in a bit mask and rejects input that lacks any of them, while
 * serialize writes all five in that same order. The Link element is delegated to
 * StoreRecommendNodeLinkDataSerializer, and the file-level suppression lets the code reach
 * internal kotlinx helpers such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.store

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object StoreRecommendNodeDataSerializer : GeneratedSerializer<StoreRecommendNodeData> {
    /**
     * Element indices follow the addElement order, so index 0 is Sort and 4 is ElementType;
     * deserialize, serialize and childSerializers all depend on this order. Each false flag marks
     * that element as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.store.StoreRecommendNodeData", this, 5).apply {
        addElement("Sort", false)
        addElement("Link", false)
        addElement("ImgSrc", false)
        addElement("_Src", false)
        addElement("ElementType", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), StoreRecommendNodeLinkDataSerializer, String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): StoreRecommendNodeData {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var index = -1
        var fieldSet = 0
        // Sort starts at 0 because an Int cannot be null; only bit 1 of fieldSet shows whether it
        // was actually read.
        var valorizedSort = 0
        var valorizedLink: StoreRecommendNodeLinkData? = null
        var valorizedImgSrc: String? = null
        var valorizedSrc: String? = null
        var valorizedElementType: String? = null

        while(true) {
            index = composite.decodeElementIndex(descriptor)

            when (index) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    valorizedSort = composite.decodeIntElement(descriptor, index)
                    fieldSet = fieldSet or 1
                }
                1 -> {
                    // If the Link key repeats, the Link decoded earlier is passed to the decoder
                    // as the previous value.
                    valorizedLink = composite.decodeSerializableElement(descriptor, index, StoreRecommendNodeLinkDataSerializer, valorizedLink)
                    fieldSet = fieldSet or 2
                }
                2 -> {
                    valorizedImgSrc = composite.decodeStringElement(descriptor, index)
                    fieldSet = fieldSet or 4
                }
                3 -> {
                    valorizedSrc = composite.decodeStringElement(descriptor, index)
                    fieldSet = fieldSet or 8
                }
                4 -> {
                    valorizedElementType = composite.decodeStringElement(descriptor, index)
                    fieldSet = fieldSet or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // all five fields are required
        if (31 != (fieldSet and 31)) {
            // Example: input without _Src leaves fieldSet at 1+2+4+16 = 23, so the mask test fails
            // and the exception reports the element for the missing bit 8.
            throwMissingFieldException(fieldSet, 31, descriptor)
        }
        // Each non-null assertion holds because its bit is set only after the matching decode call
        // has returned a value.
        return StoreRecommendNodeData(
            sort = valorizedSort,
            link = valorizedLink!!,
            imgSrc = valorizedImgSrc!!,
            src = valorizedSrc!!,
            elementType = valorizedElementType!!
        )
    }

    override fun serialize(encoder: Encoder, value: StoreRecommendNodeData) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.sort)
        composite.encodeSerializableElement(descriptor, 1, StoreRecommendNodeLinkDataSerializer, value.link)
        composite.encodeStringElement(descriptor, 2, value.imgSrc)
        composite.encodeStringElement(descriptor, 3, value.src)
        composite.encodeStringElement(descriptor, 4, value.elementType)
        composite.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
