/*
 * Reads and writes HomeProductCardVo through kotlinx.serialization with a hand-written
 * GeneratedSerializer over a fixed 18-element descriptor. The element indexes in descriptor,
 * childSerializers, deserialize and serialize all follow the same order, so adding or moving a
 * field means changing all four together. Every element is optional. Deserialize fills a missing
 * element with an empty string, 0, false or an empty list. Serialize leaves out a value equal to
 * that default unless the encoder asks for defaults, so both directions agree on what counts as
 * absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package tw.com.quavazo.app24h.ui.home

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.*
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeEncoder

// The three list fields of HomeProductCardVo hold their tracking URLs as plain strings.
private typealias Impression = String
private typealias ViewableImpression = String
private typealias Click = String

// The list serializer, made on first use and shared by elements 15..17 (the other slots are unused).
private val listSerializerLazy = lazy { ListSerializer(String.serializer()) }
/**
 * The getter builds a fresh 18-slot array on every access, but each slot holds the same lazy, so
 * indexes 15, 16 and 17 all yield one shared ListSerializer instance.
 */
private val HomeProductCardVo.Companion.lazySerializers: Array<Lazy<KSerializer<List<String>>>>
    get() = Array(18) { listSerializerLazy }

// c.r(s) and c.D(index, value, s) are CompositeEncoder's shouldEncodeElementDefault and encodeIntElement
// (for Json the answer of shouldEncodeElementDefault does not depend on the index).
private fun CompositeEncoder.r(s: SerialDescriptor): Boolean = shouldEncodeElementDefault(s, 0)
private fun CompositeEncoder.D(index: Int, value: Int, s: SerialDescriptor) = encodeIntElement(s, index, value)

object HomeProductCardVoSerializer : GeneratedSerializer<HomeProductCardVo> {

    // The serial name is the full class name, and the element names are the keys in formats such
    // as Json. A format resolves each key to the position it was added at, and deserialize then
    // switches on that position.
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.home.HomeProductCardVo", this, 18).apply {
            addElement("id", isOptional = true)
            addElement("regionId", isOptional = true)
            addElement("storeId", isOptional = true)
            addElement("roadSignId", isOptional = true)
            addElement("categoryTitle", isOptional = true)
            addElement("categoryIndex", isOptional = true)
            addElement("imageUrl", isOptional = true)
            addElement("title", isOptional = true)
            addElement("salePrice", isOptional = true)
            addElement("price", isOptional = true)
            addElement("link", isOptional = true)
            addElement("recommendId", isOptional = true)
            addElement("isAdProduct", isOptional = true)
            addElement("isRmnProduct", isOptional = true)
            addElement("is24hProduct", isOptional = true)
            addElement("impressions", isOptional = true)
            addElement("viewableImpressions", isOptional = true)
            addElement("clicks", isOptional = true)
        }

    // The order must match the descriptor: five strings, categoryIndex as an Int at index 5, six
    // strings, three booleans, then the three string lists.
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer, // 5
        IntSerializer, // 6 (categoryIndex)
        StringSerializer, StringSerializer, StringSerializer,                  // 9
        StringSerializer, StringSerializer, StringSerializer,                  // 12
        BooleanSerializer, BooleanSerializer, BooleanSerializer,               // 15
        HomeProductCardVo.lazySerializers[15].value,                          // impressions
        HomeProductCardVo.lazySerializers[16].value,                          // viewableImpressions
        HomeProductCardVo.lazySerializers[17].value,                           // clicks
    )

    // Reads elements in whatever order the decoder reports them until DECODE_DONE, keeping the
    // last value seen for a scalar field. It then builds the card with defaults for anything never
    // read.
    override fun deserialize(decoder: Decoder): HomeProductCardVo {
        val s = descriptor
        val c = decoder.beginStructure(s)
        var id: String? = null
        var regionId: String? = null
        var storeId: String? = null
        var roadSignId: String? = null
        var categoryTitle: String? = null
        // The non-null locals start at the same defaults the constructor receives below, so an
        // absent categoryIndex or flag is simply 0 or false.
        var categoryIndex = 0
        var imageUrl: String? = null
        var title: String? = null
        var salePrice: String? = null
        var price: String? = null
        var link: String? = null
        var recommendId: String? = null
        var isAdProduct = false
        var isRmnProduct = false
        var is24hProduct = false
        var impressions: List<Impression>? = null
        var viewableImpressions: List<ViewableImpression>? = null
        var clicks: List<Click>? = null

        var decoding = true
        var bitMask = 0

        while (decoding) {
            // decodeElementIndex maps a key to its descriptor position; for the input
            // {"title":"A","clicks":["u"]} the loop sees 7, then 17, then DECODE_DONE.
            when (val idx = c.decodeElementIndex(s)) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> { id = c.decodeStringElement(s, 0); bitMask = bitMask or (1 shl 0) }
                1 -> { regionId = c.decodeStringElement(s, 1); bitMask = bitMask or (1 shl 1) }
                2 -> { storeId = c.decodeStringElement(s, 2); bitMask = bitMask or (1 shl 2) }
                3 -> { roadSignId = c.decodeStringElement(s, 3); bitMask = bitMask or (1 shl 3) }
                4 -> { categoryTitle = c.decodeStringElement(s, 4); bitMask = bitMask or (1 shl 4) }
                5 -> { categoryIndex = c.decodeIntElement(s, 5); bitMask = bitMask or (1 shl 5) }
                6 -> { imageUrl = c.decodeStringElement(s, 6); bitMask = bitMask or (1 shl 6) }
                7 -> { title = c.decodeStringElement(s, 7); bitMask = bitMask or (1 shl 7) }
                8 -> { salePrice = c.decodeStringElement(s, 8); bitMask = bitMask or (1 shl 8) }
                9 -> { price = c.decodeStringElement(s, 9); bitMask = bitMask or (1 shl 9) }
                10 -> { link = c.decodeStringElement(s, 10); bitMask = bitMask or (1 shl 10) }
                11 -> { recommendId = c.decodeStringElement(s, 11); bitMask = bitMask or (1 shl 11) }
                12 -> { isAdProduct = c.decodeBooleanElement(s, 12); bitMask = bitMask or (1 shl 12) }
                13 -> { isRmnProduct = c.decodeBooleanElement(s, 13); bitMask = bitMask or (1 shl 13) }
                14 -> { is24hProduct = c.decodeBooleanElement(s, 14); bitMask = bitMask or (1 shl 14) }
                15 -> {
                    // The list read so far is passed as the previous value, which is null the
                    // first time the key is seen.
                    impressions = c.decodeSerializableElement(s, 15, HomeProductCardVo.lazySerializers[15].value, impressions)
                    bitMask = bitMask or (1 shl 15)
                }
                16 -> {
                    viewableImpressions = c.decodeSerializableElement(s, 16, HomeProductCardVo.lazySerializers[16].value, viewableImpressions)
                    bitMask = bitMask or (1 shl 16)
                }
                17 -> {
                    clicks = c.decodeSerializableElement(s, 17, HomeProductCardVo.lazySerializers[17].value, clicks)
                    bitMask = bitMask or (1 shl 17)
                }

                else -> throw UnknownFieldException(idx)
            }
        }
        // endStructure has to follow DECODE_DONE so the decoder can finish the object before the
        // card is built.
        c.endStructure(s)

        // The nullable locals exist only to tell a missing element from a present one. Each
        // missing string becomes "" and each missing list becomes an empty list, so none of these
        // arguments is null.
        return HomeProductCardVo(
            id = id ?: "",
            regionId = regionId ?: "",
            storeId = storeId ?: "",
            roadSignId = roadSignId ?: "",
            categoryTitle = categoryTitle ?: "",
            categoryIndex = categoryIndex,
            imageUrl = imageUrl ?: "",
            title = title ?: "",
            salePrice = salePrice ?: "",
            price = price ?: "",
            link = link ?: "",
            recommendId = recommendId ?: "",
            isAdProduct = isAdProduct,
            isRmnProduct = isRmnProduct,
            is24hProduct = is24hProduct,
            impressions = impressions ?: emptyList(),
            viewableImpressions = viewableImpressions ?: emptyList(),
            clicks = clicks ?: emptyList(),
        )
    }

    // Writes only the elements the encoder should see, by index and in descriptor order, and
    // endStructure then closes the object.
    override fun serialize(encoder: Encoder, value: HomeProductCardVo) {
        val c = encoder.beginStructure(descriptor)
        val s = descriptor
        // Each element is written when the encoder wants defaults or when the value differs from
        // its default. With Json's encodeDefaults off, a card whose only non-default field is
        // title "A" writes just {"title":"A"}, which deserialize reads back with the same field
        // values.
        if (c.r(s)||!value.id.equals("")) c.encodeStringElement(s, 0, value.id)
        if (c.r(s)||!value.regionId.equals("")) c.encodeStringElement(s, 1, value.regionId)
        if (c.r(s)||!value.storeId.equals("")) c.encodeStringElement(s, 2, value.storeId)
        if (c.r(s)||!value.roadSignId.equals("")) c.encodeStringElement(s, 3, value.roadSignId)
        if (c.r(s)||!value.categoryTitle.equals("")) c.encodeStringElement(s, 4, value.categoryTitle)
        // A categoryIndex of 0 is its default and is dropped like an empty string; any other
        // number, negative numbers included, is written as an Int.
        if (c.r(s)||!value.categoryIndex.equals(0)) c.D(5, value.categoryIndex, s)
        if (c.r(s)||!value.imageUrl.equals("")) c.encodeStringElement(s, 6, value.imageUrl)
        if (c.r(s)||!value.title.equals("")) c.encodeStringElement(s, 7, value.title)
        if (c.r(s)||!value.salePrice.equals("")) c.encodeStringElement(s, 8, value.salePrice)
        if (c.r(s)||!value.price.equals("")) c.encodeStringElement(s, 9, value.price)
        if (c.r(s)||!value.link.equals("")) c.encodeStringElement(s, 10, value.link)
        if (c.r(s)||!value.recommendId.equals("")) c.encodeStringElement(s, 11, value.recommendId)
        // For the flags only true differs from the default, so false is left out unless defaults
        // are requested.
        if (c.r(s)||value.isAdProduct) c.encodeBooleanElement(s, 12, value.isAdProduct)
        if (c.r(s)||value.isRmnProduct) c.encodeBooleanElement(s, 13, value.isRmnProduct)
        if (c.r(s)||value.is24hProduct) c.encodeBooleanElement(s, 14, value.is24hProduct)
        // List equality is by content, so any empty list counts as the default and is left out,
        // while a list holding even one empty string is written.
        if (c.r(s)||value.impressions!=emptyList<Impression>()) c.encodeSerializableElement(s, 15, HomeProductCardVo.lazySerializers[15].value, value.impressions)
        if (c.r(s)||value.viewableImpressions != emptyList<ViewableImpression>()) c.encodeSerializableElement(s, 16, HomeProductCardVo.lazySerializers[16].value, value.viewableImpressions)
        if (c.r(s)||value.clicks != emptyList<Click>()) c.encodeSerializableElement(s, 17, HomeProductCardVo.lazySerializers[17].value, value.clicks)
        c.endStructure(s)
    }

    // Empty because HomeProductCardVo takes no type parameters.
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
