/*
 * Converts ProductVo to and from any kotlinx.serialization format under the GeneratedSerializer
 * contract. The descriptor fixes 37 optional elements whose positions are the indices used
 * everywhere else, so childSerializers, serialize, deserialize and the final constructor call must
 * keep one order. serialize writes an element only when defaults are requested or the value
 * differs from its compared default. deserialize takes elements in any order, records each index
 * read as a bit in two Int masks, and hands masks and raw values to a ProductVo constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor are marked
 * InternalSerializationApi.
 */
@OptIn(InternalSerializationApi::class)
object ProductVoSerializer : GeneratedSerializer<ProductVo> {
    /**
     * The element count 37 must equal the number of addElement calls, and passing this lets the
     * descriptor obtain element descriptors through childSerializers. Each element's index is its
     * position below, from headerTitle at 0 to isBookProd at 36, and the true flag marks it
     * optional so input may leave it out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.ProductVo", this, 37).apply {
        addElement("headerTitle", true)
        addElement("productTitle", true)
        addElement("titleBrand", true)
        addElement("titleBrandId", true)
        addElement("pics", true)
        addElement("popPic", true)
        addElement("shipType", true)
        addElement("discount", true)
        addElement("priceDiscount", true)
        addElement("marketPrice", true)
        addElement("salePrice", true)
        addElement("lowPrice", true)
        addElement("primePrice", true)
        addElement("mainPrice", true)
        addElement("deletePrice", true)
        addElement("priceType", true)
        addElement("periodAmount", true)
        addElement("periodCount", true)
        addElement("isOrderDiscount", true)
        addElement("isArrival24h", true)
        addElement("isBidding", true)
        addElement("isCarrier", true)
        addElement("isSpec", true)
        addElement("isSubscription", true)
        addElement("isPreOrder24h", true)
        addElement("isO2O", true)
        addElement("isEbook", true)
        addElement("isDIY", true)
        addElement("isBigCart", true)
        addElement("isETicket", true)
        addElement("isPickAndGo", true)
        addElement("qty", true)
        addElement("preOrdDate", true)
        addElement("isPreOrdDateRange", true)
        addElement("isVip", true)
        addElement("isPick", true)
        addElement("isBookProd", true)
    }

    /**
     * These are the element serializers by index, using the same types that serialize and
     * deserialize use. Indices 4 (pics) and 6 (shipType) reuse the lazily held entries of
     * ProductVo.serializers, 8 (priceDiscount) is a nullable String, and the rest are String, Int
     * or Boolean. Array(37) only asks for 0 to 36, so the error branch is reached only if the size
     * and the cases drift apart.
     */
    override fun childSerializers(): Array<KSerializer<*>> = Array(37) { i ->
        when (i) {
            0, 1, 2, 3, 5, 15, 32, 33 -> String.serializer()
            4 -> ProductVo.serializers[4].value
            6 -> ProductVo.serializers[6].value
            7, 9, 10, 11, 12, 13, 14, 16, 17, 31 -> Int.serializer()
            8 -> String.serializer().nullable
            18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 34, 35, 36 -> Boolean.serializer()
            else -> error("Unexpected index $i")
        }
    }

    /**
     * Every element passes the same test: it is written when shouldEncodeElementDefault says the
     * format wants defaults, and otherwise only when its value differs from its default. For
     * example, under JSON with default settings, a product whose only non-default field is
     * salePrice 990 comes out as {"salePrice":990}.
     */
    override fun serialize(encoder: Encoder, value: ProductVo) {
        val output = encoder.beginStructure(descriptor)
        // Strings default to the empty string here and also for elements 1, 2, 3, 5, 32 and 33.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.headerTitle != "") {
            output.encodeStringElement(descriptor, 0, value.headerTitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.productTitle != "") {
            output.encodeStringElement(descriptor, 1, value.productTitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.titleBrand != "") {
            output.encodeStringElement(descriptor, 2, value.titleBrand)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.titleBrandId != "") {
            output.encodeStringElement(descriptor, 3, value.titleBrandId)
        }
        // The list counts as default when it equals an empty list, so an empty pics is skipped
        // whatever its list implementation.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.pics != emptyList<String>()) {
            output.encodeSerializableElement(descriptor, 4, ProductVo.serializers[4].value, value.pics)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.popPic != "") {
            output.encodeStringElement(descriptor, 5, value.popPic)
        }
        // shipType's default is ShipEnum.TRANS; any other constant is written through the
        // serializer from ProductVo.serializers[6].
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.shipType != ShipEnum.TRANS) {
            output.encodeSerializableElement(descriptor, 6, ProductVo.serializers[6].value, value.shipType)
        }
        // Int elements other than qty treat 0 as their default.
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.discount != 0) {
            output.encodeIntElement(descriptor, 7, value.discount)
        }
        // priceDiscount is the only nullable element: null is skipped, and when defaults are
        // forced a null is written through encodeNullableSerializableElement.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.priceDiscount != null) {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.priceDiscount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.marketPrice != 0) {
            output.encodeIntElement(descriptor, 9, value.marketPrice)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.salePrice != 0) {
            output.encodeIntElement(descriptor, 10, value.salePrice)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.lowPrice != 0) {
            output.encodeIntElement(descriptor, 11, value.lowPrice)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.primePrice != 0) {
            output.encodeIntElement(descriptor, 12, value.primePrice)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.mainPrice != 0) {
            output.encodeIntElement(descriptor, 13, value.mainPrice)
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.deletePrice != 0) {
            output.encodeIntElement(descriptor, 14, value.deletePrice)
        }
        // priceType is the only String whose default is "M" rather than empty, so an empty
        // priceType is written.
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.priceType != "M") {
            output.encodeStringElement(descriptor, 15, value.priceType)
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.periodAmount != 0) {
            output.encodeIntElement(descriptor, 16, value.periodAmount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.periodCount != 0) {
            output.encodeIntElement(descriptor, 17, value.periodCount)
        }
        // Boolean flags default to false and are written only when true, except isBigCart below.
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.isOrderDiscount) {
            output.encodeBooleanElement(descriptor, 18, value.isOrderDiscount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.isArrival24h) {
            output.encodeBooleanElement(descriptor, 19, value.isArrival24h)
        }
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.isBidding) {
            output.encodeBooleanElement(descriptor, 20, value.isBidding)
        }
        if (output.shouldEncodeElementDefault(descriptor, 21) || value.isCarrier) {
            output.encodeBooleanElement(descriptor, 21, value.isCarrier)
        }
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.isSpec) {
            output.encodeBooleanElement(descriptor, 22, value.isSpec)
        }
        if (output.shouldEncodeElementDefault(descriptor, 23) || value.isSubscription) {
            output.encodeBooleanElement(descriptor, 23, value.isSubscription)
        }
        if (output.shouldEncodeElementDefault(descriptor, 24) || value.isPreOrder24h) {
            output.encodeBooleanElement(descriptor, 24, value.isPreOrder24h)
        }
        if (output.shouldEncodeElementDefault(descriptor, 25) || value.isO2O) {
            output.encodeBooleanElement(descriptor, 25, value.isO2O)
        }
        if (output.shouldEncodeElementDefault(descriptor, 26) || value.isEbook) {
            output.encodeBooleanElement(descriptor, 26, value.isEbook)
        }
        if (output.shouldEncodeElementDefault(descriptor, 27) || value.isDIY) {
            output.encodeBooleanElement(descriptor, 27, value.isDIY)
        }
        // The test is inverted here: isBigCart is written only when false, so its default is true,
        // and a true value is omitted unless defaults are forced.
        if (output.shouldEncodeElementDefault(descriptor, 28) || !value.isBigCart) {
            output.encodeBooleanElement(descriptor, 28, value.isBigCart)
        }
        if (output.shouldEncodeElementDefault(descriptor, 29) || value.isETicket) {
            output.encodeBooleanElement(descriptor, 29, value.isETicket)
        }
        if (output.shouldEncodeElementDefault(descriptor, 30) || value.isPickAndGo) {
            output.encodeBooleanElement(descriptor, 30, value.isPickAndGo)
        }
        // qty defaults to 1, so qty 1 is omitted while qty 0 or 2 is written.
        if (output.shouldEncodeElementDefault(descriptor, 31) || value.qty != 1) {
            output.encodeIntElement(descriptor, 31, value.qty)
        }
        if (output.shouldEncodeElementDefault(descriptor, 32) || value.preOrdDate != "") {
            output.encodeStringElement(descriptor, 32, value.preOrdDate)
        }
        if (output.shouldEncodeElementDefault(descriptor, 33) || value.isPreOrdDateRange != "") {
            output.encodeStringElement(descriptor, 33, value.isPreOrdDateRange)
        }
        if (output.shouldEncodeElementDefault(descriptor, 34) || value.isVip) {
            output.encodeBooleanElement(descriptor, 34, value.isVip)
        }
        if (output.shouldEncodeElementDefault(descriptor, 35) || value.isPick) {
            output.encodeBooleanElement(descriptor, 35, value.isPick)
        }
        if (output.shouldEncodeElementDefault(descriptor, 36) || value.isBookProd) {
            output.encodeBooleanElement(descriptor, 36, value.isBookProd)
        }
        // This closes the structure opened above, so every element write must come before this
        // call.
        output.endStructure(descriptor)
    }

    /**
     * Reads elements in whatever order decodeElementIndex reports them until it returns -1,
     * keeping the last value when an index repeats. It then builds the ProductVo from the masks
     * and raw values.
     */
    override fun deserialize(decoder: Decoder): ProductVo {
        // Reference-typed fields start as null and primitives at 0 or false. These are
        // placeholders, and which fields were actually read is known only from the masks.
        var headerTitle: String? = null
        var productTitle: String? = null
        var titleBrand: String? = null
        var titleBrandId: String? = null
        var pics: List<String>? = null
        var popPic: String? = null
        var shipType: ShipEnum? = null
        var discount: Int = 0
        var priceDiscount: String? = null
        var marketPrice: Int = 0
        var salePrice: Int = 0
        var lowPrice: Int = 0
        var primePrice: Int = 0
        var mainPrice: Int = 0
        var deletePrice: Int = 0
        var priceType: String? = null
        var periodAmount: Int = 0
        var periodCount: Int = 0
        var isOrderDiscount: Boolean = false
        var isArrival24h: Boolean = false
        var isBidding: Boolean = false
        var isCarrier: Boolean = false
        var isSpec: Boolean = false
        var isSubscription: Boolean = false
        var isPreOrder24h: Boolean = false
        var isO2O: Boolean = false
        var isEbook: Boolean = false
        var isDIY: Boolean = false
        var isBigCart: Boolean = false
        var isETicket: Boolean = false
        var isPickAndGo: Boolean = false
        // qty starts at 0 here although serialize treats 1 as its default; only the mask bit for
        // index 31 shows whether this 0 came from input.
        var qty: Int = 0
        var preOrdDate: String? = null
        var isPreOrdDateRange: String? = null
        var isVip: Boolean = false
        var isPick: Boolean = false
        var isBookProd: Boolean = false
        // Bit n of seenMask0 marks element n for indices 0 to 31, and bit n - 32 of seenMask1
        // marks indices 32 to 36; two masks are needed because an Int holds only 32 bits. For
        // example, reading only productTitle and isVip leaves seenMask0 = 0x2 and seenMask1 = 0x4.
        var seenMask0 = 0
        var seenMask1 = 0
        // Every call on input below belongs to this structure, which must be closed with
        // endStructure after the loop.
        val input = decoder.beginStructure(descriptor)
        var shouldDecode = true
        while (shouldDecode) {
            // Index -1 means no elements remain, and indices 0 to 36 match the descriptor. Any
            // other value, including other negative codes a format may return, reaches the
            // UnknownFieldException branch.
            val idx = input.decodeElementIndex(descriptor)
            when (idx) {
                -1 -> shouldDecode = false
                0 -> {
                    // Each branch stores the value and sets this element's bit. The bit, not a
                    // non-null or non-zero value, records presence, because a decoded value can
                    // equal its placeholder.
                    headerTitle = input.decodeStringElement(descriptor, 0)
                    seenMask0 = seenMask0 or 0x1
                }
                1 -> {
                    productTitle = input.decodeStringElement(descriptor, 1)
                    seenMask0 = seenMask0 or 0x2
                }
                2 -> {
                    titleBrand = input.decodeStringElement(descriptor, 2)
                    seenMask0 = seenMask0 or 0x4
                }
                3 -> {
                    titleBrandId = input.decodeStringElement(descriptor, 3)
                    seenMask0 = seenMask0 or 0x8
                }
                4 -> {
                    // The earlier value is passed as previousValue, which a decoder may use when
                    // the same element appears twice; it is null the first time.
                    pics = input.decodeSerializableElement(descriptor, 4, ProductVo.serializers[4].value, pics)
                    seenMask0 = seenMask0 or 0x10
                }
                5 -> {
                    popPic = input.decodeStringElement(descriptor, 5)
                    seenMask0 = seenMask0 or 0x20
                }
                6 -> {
                    shipType = input.decodeSerializableElement(descriptor, 6, ProductVo.serializers[6].value, shipType)
                    seenMask0 = seenMask0 or 0x40
                }
                7 -> {
                    discount = input.decodeIntElement(descriptor, 7)
                    seenMask0 = seenMask0 or 0x80
                }
                8 -> {
                    // Only this element may decode a null value; the String elements are read
                    // through decodeStringElement, which expects a non-null string.
                    priceDiscount = input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), priceDiscount)
                    seenMask0 = seenMask0 or 0x100
                }
                9 -> {
                    marketPrice = input.decodeIntElement(descriptor, 9)
                    seenMask0 = seenMask0 or 0x200
                }
                10 -> {
                    salePrice = input.decodeIntElement(descriptor, 10)
                    seenMask0 = seenMask0 or 0x400
                }
                11 -> {
                    lowPrice = input.decodeIntElement(descriptor, 11)
                    seenMask0 = seenMask0 or 0x800
                }
                12 -> {
                    primePrice = input.decodeIntElement(descriptor, 12)
                    seenMask0 = seenMask0 or 0x1000
                }
                13 -> {
                    mainPrice = input.decodeIntElement(descriptor, 13)
                    seenMask0 = seenMask0 or 0x2000
                }
                14 -> {
                    deletePrice = input.decodeIntElement(descriptor, 14)
                    seenMask0 = seenMask0 or 0x4000
                }
                15 -> {
                    priceType = input.decodeStringElement(descriptor, 15)
                    seenMask0 = seenMask0 or 0x8000
                }
                16 -> {
                    periodAmount = input.decodeIntElement(descriptor, 16)
                    seenMask0 = seenMask0 or 0x10000
                }
                17 -> {
                    periodCount = input.decodeIntElement(descriptor, 17)
                    seenMask0 = seenMask0 or 0x20000
                }
                18 -> {
                    isOrderDiscount = input.decodeBooleanElement(descriptor, 18)
                    seenMask0 = seenMask0 or 0x40000
                }
                19 -> {
                    isArrival24h = input.decodeBooleanElement(descriptor, 19)
                    seenMask0 = seenMask0 or 0x80000
                }
                20 -> {
                    isBidding = input.decodeBooleanElement(descriptor, 20)
                    seenMask0 = seenMask0 or 0x100000
                }
                21 -> {
                    isCarrier = input.decodeBooleanElement(descriptor, 21)
                    seenMask0 = seenMask0 or 0x200000
                }
                22 -> {
                    isSpec = input.decodeBooleanElement(descriptor, 22)
                    seenMask0 = seenMask0 or 0x400000
                }
                23 -> {
                    isSubscription = input.decodeBooleanElement(descriptor, 23)
                    seenMask0 = seenMask0 or 0x800000
                }
                24 -> {
                    isPreOrder24h = input.decodeBooleanElement(descriptor, 24)
                    seenMask0 = seenMask0 or 0x1000000
                }
                25 -> {
                    isO2O = input.decodeBooleanElement(descriptor, 25)
                    seenMask0 = seenMask0 or 0x2000000
                }
                26 -> {
                    isEbook = input.decodeBooleanElement(descriptor, 26)
                    seenMask0 = seenMask0 or 0x4000000
                }
                27 -> {
                    isDIY = input.decodeBooleanElement(descriptor, 27)
                    seenMask0 = seenMask0 or 0x8000000
                }
                28 -> {
                    // A false placeholder here does not mean false was read. serialize treats true
                    // as isBigCart's default, so absence is told apart only by bit 0x10000000.
                    isBigCart = input.decodeBooleanElement(descriptor, 28)
                    seenMask0 = seenMask0 or 0x10000000
                }
                29 -> {
                    isETicket = input.decodeBooleanElement(descriptor, 29)
                    seenMask0 = seenMask0 or 0x20000000
                }
                30 -> {
                    isPickAndGo = input.decodeBooleanElement(descriptor, 30)
                    seenMask0 = seenMask0 or 0x40000000
                }
                31 -> {
                    qty = input.decodeIntElement(descriptor, 31)
                    // Index 31 is the Int's sign bit, so the literal 0x80000000 is a Long and
                    // toInt() turns it into the negative Int with only that bit set.
                    seenMask0 = seenMask0 or 0x80000000.toInt()
                }
                32 -> {
                    preOrdDate = input.decodeStringElement(descriptor, 32)
                    // From index 32 on, bits go into seenMask1, starting again at 0x1.
                    seenMask1 = seenMask1 or 0x1
                }
                33 -> {
                    isPreOrdDateRange = input.decodeStringElement(descriptor, 33)
                    seenMask1 = seenMask1 or 0x2
                }
                34 -> {
                    isVip = input.decodeBooleanElement(descriptor, 34)
                    seenMask1 = seenMask1 or 0x4
                }
                35 -> {
                    isPick = input.decodeBooleanElement(descriptor, 35)
                    seenMask1 = seenMask1 or 0x8
                }
                36 -> {
                    isBookProd = input.decodeBooleanElement(descriptor, 36)
                    seenMask1 = seenMask1 or 0x10
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        input.endStructure(descriptor)
        // The masks come first, then all 37 values in element-index order. Moving or adding an
        // element means updating the descriptor, childSerializers, serialize, the mask bits and
        // this call together.
        return ProductVo(seenMask0, seenMask1, headerTitle, productTitle, titleBrand, titleBrandId, pics, popPic, shipType, discount, priceDiscount, marketPrice, salePrice, lowPrice, primePrice, mainPrice, deletePrice, priceType, periodAmount, periodCount, isOrderDiscount, isArrival24h, isBidding, isCarrier, isSpec, isSubscription, isPreOrder24h, isO2O, isEbook, isDIY, isBigCart, isETicket, isPickAndGo, qty, preOrdDate, isPreOrdDateRange, isVip, isPick, isBookProd)
    }

    /**
     * ProductVo is used without type arguments, so there are no type-parameter serializers to
     * supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
