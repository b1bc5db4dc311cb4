/*
 * Converts RecommendItemVo to and from kotlinx.serialization formats as a flat structure of 22
 * optional elements. The descriptor fixes each element's name and index, and childSerializers
 * gives one serializer per index in the same order. Serialize and deserialize address elements by
 * those same indices, so all four must change together when a property is added or moved. Three
 * list elements take their serializers from RecommendItemVo.serializers rather than building them
 * here. Serialize leaves out values equal to their defaults unless the format asks for them.
 * Deserialize fills in those same defaults for any key the input lacks.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.nullable

@OptIn(InternalSerializationApi::class)
object RecommendItemVoSerializer : GeneratedSerializer<RecommendItemVo> {
    /**
     * Every element is marked optional, so an absent key is not an error. The count 22 must match
     * the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.RecommendItemVo", this, 22).apply {
        addElement("id", true)
        addElement("imageUrl", true)
        addElement("title", true)
        addElement("salePrice", true)
        addElement("salePriceInt", true)
        addElement("marketPrice", true)
        addElement("marketPriceInt", true)
        addElement("mainPrice", true)
        addElement("deletePrice", true)
        addElement("price", true)
        addElement("link", true)
        addElement("type", true)
        addElement("recommendId", true)
        addElement("mixpos", true)
        addElement("pos", true)
        addElement("adpos", true)
        addElement("rmnImpressions", true)
        addElement("rmnViewableImpressions", true)
        addElement("rmnClick", true)
        addElement("isAdultProduct", true)
        addElement("is24hProduct", true)
        addElement("isRmnProduct", true)
    }
    /**
     * The types line up index for index: 0–3 String, 4 Int, 5 String, 6–8 Int, 9–12 String, 13–15
     * nullable Int, 16–18 the list serializers, 19–21 Boolean. These must match the element calls
     * used in serialize and deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), String.serializer(), String.serializer(), Int.serializer(), String.serializer(),
        Int.serializer(), Int.serializer(), Int.serializer(),
        String.serializer(), String.serializer(), String.serializer(), String.serializer(),
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        RecommendItemVo.serializers[16].value as KSerializer<*>,
        RecommendItemVo.serializers[17].value as KSerializer<*>,
        RecommendItemVo.serializers[18].value as KSerializer<*>,
        Boolean.serializer(), Boolean.serializer(), Boolean.serializer()
    )
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: RecommendItemVo) {
        val serialDesc = descriptor
        val local = encoder.beginStructure(serialDesc)
        // Read once so that the three list elements use the same entries as childSerializers.
        val serializers = RecommendItemVo.serializers

        // An element is written when the format asks for defaults or when the value differs from
        // its default. The defaults are "" for strings, 0 for ints, null for mixpos, pos and
        // adpos, an empty list for the rmn lists, and false for the flags. With a format that
        // skips defaults, an item whose only non-default value is title "A" encodes just element
        // 2. These defaults must stay equal to the ones deserialize substitutes, or a skipped
        // value would come back different.
        if (local.shouldEncodeElementDefault(serialDesc, 0) || value.id != "") local.encodeStringElement(serialDesc, 0, value.id)
        if (local.shouldEncodeElementDefault(serialDesc, 1) || value.imageUrl != "") local.encodeStringElement(serialDesc, 1, value.imageUrl)
        if (local.shouldEncodeElementDefault(serialDesc, 2) || value.title != "") local.encodeStringElement(serialDesc, 2, value.title)
        if (local.shouldEncodeElementDefault(serialDesc, 3) || value.salePrice != "") local.encodeStringElement(serialDesc, 3, value.salePrice)
        if (local.shouldEncodeElementDefault(serialDesc, 4) || value.salePriceInt != 0) local.encodeIntElement(serialDesc, 4, value.salePriceInt)
        if (local.shouldEncodeElementDefault(serialDesc, 5) || value.marketPrice != "") local.encodeStringElement(serialDesc, 5, value.marketPrice)
        if (local.shouldEncodeElementDefault(serialDesc, 6) || value.marketPriceInt != 0) local.encodeIntElement(serialDesc, 6, value.marketPriceInt)
        if (local.shouldEncodeElementDefault(serialDesc, 7) || value.mainPrice != 0) local.encodeIntElement(serialDesc, 7, value.mainPrice)
        if (local.shouldEncodeElementDefault(serialDesc, 8) || value.deletePrice != 0) local.encodeIntElement(serialDesc, 8, value.deletePrice)
        if (local.shouldEncodeElementDefault(serialDesc, 9) || value.price != "") local.encodeStringElement(serialDesc, 9, value.price)
        if (local.shouldEncodeElementDefault(serialDesc, 10) || value.link != "") local.encodeStringElement(serialDesc, 10, value.link)
        if (local.shouldEncodeElementDefault(serialDesc, 11) || value.type != "") local.encodeStringElement(serialDesc, 11, value.type)
        if (local.shouldEncodeElementDefault(serialDesc, 12) || value.recommendId != "") local.encodeStringElement(serialDesc, 12, value.recommendId)
        // When the format encodes defaults, a null position is written as an explicit null through
        // the nullable encoder. Otherwise null counts as the default and is left out.
        if (local.shouldEncodeElementDefault(serialDesc, 13) || value.mixpos != null) local.encodeNullableSerializableElement(serialDesc, 13, Int.serializer(), value.mixpos)
        if (local.shouldEncodeElementDefault(serialDesc, 14) || value.pos != null) local.encodeNullableSerializableElement(serialDesc, 14, Int.serializer(), value.pos)
        if (local.shouldEncodeElementDefault(serialDesc, 15) || value.adpos != null) local.encodeNullableSerializableElement(serialDesc, 15, Int.serializer(), value.adpos)
        // The comparison is by contents, so any empty list equals emptyList and is skipped unless
        // defaults are encoded, while a non-empty list is written.
        if (local.shouldEncodeElementDefault(serialDesc, 16) || value.rmnImpressions != emptyList<Any>()) local.encodeSerializableElement(serialDesc, 16, serializers[16].value as KSerializer<List<*>>, value.rmnImpressions)
        if (local.shouldEncodeElementDefault(serialDesc, 17) || value.rmnViewableImpressions != emptyList<Any>()) local.encodeSerializableElement(serialDesc, 17, serializers[17].value as KSerializer<List<*>>, value.rmnViewableImpressions)
        if (local.shouldEncodeElementDefault(serialDesc, 18) || value.rmnClick != emptyList<Any>()) local.encodeSerializableElement(serialDesc, 18, serializers[18].value as KSerializer<List<*>>, value.rmnClick)
        // For the flags the value itself is the test: true is always written, and false is written
        // only when defaults are encoded.
        if (local.shouldEncodeElementDefault(serialDesc, 19) || value.isAdultProduct) local.encodeBooleanElement(serialDesc, 19, value.isAdultProduct)
        if (local.shouldEncodeElementDefault(serialDesc, 20) || value.is24hProduct) local.encodeBooleanElement(serialDesc, 20, value.is24hProduct)
        if (local.shouldEncodeElementDefault(serialDesc, 21) || value.isRmnProduct) local.encodeBooleanElement(serialDesc, 21, value.isRmnProduct)
        local.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): RecommendItemVo {
        val serialDesc = descriptor
        val local = decoder.beginStructure(serialDesc)
        val serializers = RecommendItemVo.serializers
        var decoding = true
        // Strings and lists start as null and become "" or an empty list when the result is built.
        // Ints, nullable ints and booleans start at the values used for an absent key.
        var id: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var salePrice: String? = null
        var salePriceInt = 0
        var marketPrice: String? = null
        var marketPriceInt = 0
        var mainPrice = 0
        var deletePrice = 0
        var price: String? = null
        var link: String? = null
        var type: String? = null
        var recommendId: String? = null
        var mixpos: Int? = null
        var pos: Int? = null
        var adpos: Int? = null
        var rmnImpressions: List<*>? = null
        var rmnViewableImpressions: List<*>? = null
        var rmnClick: List<*>? = null
        var isAdultProduct = false
        var is24hProduct = false
        var isRmnProduct = false
        // Bit mask of the elements read so far
        var seenMask = 0
        while (decoding) {
            val index = local.decodeElementIndex(serialDesc)

            // Keys may arrive in any order, and a repeated key overwrites the earlier value. The
            // bit for index n is 1 shl n, so index 4 sets 16 and index 21 sets 2097152.
            when (index) {
                -1 -> decoding = false
                0 -> {
                    id = local.decodeStringElement(serialDesc, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    imageUrl = local.decodeStringElement(serialDesc, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    title = local.decodeStringElement(serialDesc, 2)
                    seenMask = seenMask or 4
                }
                3 -> {
                    salePrice = local.decodeStringElement(serialDesc, 3)
                    seenMask = seenMask or 8
                }
                4 -> {
                    salePriceInt = local.decodeIntElement(serialDesc, 4)
                    seenMask = seenMask or 16
                }
                5 -> {
                    marketPrice = local.decodeStringElement(serialDesc, 5)
                    seenMask = seenMask or 32
                }
                6 -> {
                    marketPriceInt = local.decodeIntElement(serialDesc, 6)
                    seenMask = seenMask or 64
                }
                7 -> {
                    mainPrice = local.decodeIntElement(serialDesc, 7)
                    seenMask = seenMask or 128
                }
                8 -> {
                    deletePrice = local.decodeIntElement(serialDesc, 8)
                    seenMask = seenMask or 256
                }
                9 -> {
                    price = local.decodeStringElement(serialDesc, 9)
                    seenMask = seenMask or 512
                }
                10 -> {
                    link = local.decodeStringElement(serialDesc, 10)
                    seenMask = seenMask or 1024
                }
                11 -> {
                    type = local.decodeStringElement(serialDesc, 11)
                    seenMask = seenMask or 2048
                }
                12 -> {
                    recommendId = local.decodeStringElement(serialDesc, 12)
                    seenMask = seenMask or 4096
                }
                13 -> {
                    mixpos = local.decodeNullableSerializableElement(serialDesc, 13, Int.serializer(), mixpos)
                    seenMask = seenMask or 8192
                }
                14 -> {
                    pos = local.decodeNullableSerializableElement(serialDesc, 14, Int.serializer(), pos)
                    seenMask = seenMask or 16384
                }
                15 -> {
                    adpos = local.decodeNullableSerializableElement(serialDesc, 15, Int.serializer(), adpos)
                    seenMask = seenMask or 32768
                }
                16 -> {
                    // The list read so far is passed as the previous value. For a key seen for the
                    // first time it is null.
                    rmnImpressions = local.decodeSerializableElement(serialDesc, 16, serializers[16].value as KSerializer<List<*>>, rmnImpressions)
                    seenMask = seenMask or 65536
                }
                17 -> {
                    rmnViewableImpressions = local.decodeSerializableElement(serialDesc, 17, serializers[17].value as KSerializer<List<*>>, rmnViewableImpressions)
                    seenMask = seenMask or 131072
                }
                18 -> {
                    rmnClick = local.decodeSerializableElement(serialDesc, 18, serializers[18].value as KSerializer<List<*>>, rmnClick)
                    seenMask = seenMask or 262144
                }
                19 -> {
                    isAdultProduct = local.decodeBooleanElement(serialDesc, 19)
                    seenMask = seenMask or 524288
                }
                20 -> {
                    is24hProduct = local.decodeBooleanElement(serialDesc, 20)
                    seenMask = seenMask or 1048576
                }
                21 -> {
                    isRmnProduct = local.decodeBooleanElement(serialDesc, 21)
                    seenMask = seenMask or 2097152
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // No missing-field check follows the end of the structure, because every element here has
        // a default to fall back on.
        local.endStructure(serialDesc)
        // Nulls become the same defaults serialize compares against: "" for strings and an empty
        // list for the rmn lists. The List<*> values are cast to List<String> for the constructor,
        // which the suppression covers. Input with only "title":"A" yields title "A", every other
        // string "", ints 0, positions null and flags false.
        @Suppress("UNCHECKED_CAST")
        return RecommendItemVo(id ?: "", imageUrl ?: "", title ?: "", salePrice ?: "", salePriceInt, marketPrice ?: "", marketPriceInt, mainPrice, deletePrice, price ?: "", link ?: "", type ?: "", recommendId ?: "", mixpos, pos, adpos, (rmnImpressions as List<String>?) ?: emptyList(), (rmnViewableImpressions as List<String>?) ?: emptyList(), (rmnClick as List<String>?) ?: emptyList(), isAdultProduct, is24hProduct, isRmnProduct)
    }
}
