/*
 * Converts OrderDetailItem to and from any kotlinx.serialization format, element by element, using
 * 68 fixed indices. The descriptor sets each element's serial name, its index and its optional
 * flag. childSerializers, deserialize, serialize and the constructor call in deserialize all
 * follow that same index order, so adding, removing or moving an element means editing all of them
 * together. Decoding accepts keys in any order and records each index it sees in three bit masks,
 * which go to the constructor ahead of the values. Encoding always writes the required elements
 * and leaves out the 14 optional ones while they hold the value their condition tests, unless the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in covers GeneratedSerializer, PluginGeneratedSerialDescriptor and the other internal or
 * experimental library API used below; without it the compiler reports each use.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object OrderDetailItemSerializer : GeneratedSerializer<OrderDetailItem> {
    /**
     * The element count of 68 passed here must equal the number of addElement calls. Passing this
     * serializer lets the descriptor derive each element's own descriptor from childSerializers.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.order.OrderDetailItem", this, 68
    ).apply {
        // Each addElement call takes the next free index, so this call order fixes "Id" at 0
        // through "qaDomain" at 67. The boolean is the optional flag that formats read through
        // isElementOptional: false means required, true means the input may omit the element.
        addElement("Id", false)
        addElement("ProdId", false)
        addElement("ProdName", false)
        addElement("ProdPrice", false)
        addElement("SpecName", false)
        addElement("Qty", false)
        addElement("ActualQty", false)
        addElement("SubTotal", false)
        addElement("ItemSaleType", false)
        addElement("ItemType", false)
        addElement("Pid", false)
        addElement("BTOOrdNo", false)
        addElement("CombineId", false)
        addElement("CombineName", false)
        addElement("CombineTotal", false)
        addElement("CombineOrdNo", false)
        addElement("Disfee", false)
        addElement("Platshop", false)
        addElement("ShipType", false)
        addElement("isShipCNY", false)
        addElement("ShipDate", false)
        addElement("ShipInfoUrl", false)
        addElement("ShipId", false)
        // Index 23 is the first optional element. serialize leaves it out while shipName is null.
        addElement("ShipName", true)
        addElement("ShipSpecialMsg", false)
        addElement("isMultiBoxes", false)
        addElement("SerialNumber", false)
        addElement("ActId", false)
        addElement("ActName", false)
        addElement("ActDiscount", false)
        addElement("ActTotalDiscount", false)
        // Index 31 is optional, and its seen-bit is the sign bit of the first mask.
        addElement("ActRelation", true)
        // Index 32 is the first element tracked in the second mask, as bit 0x1.
        addElement("PrimeActId", false)
        addElement("PrimeActName", false)
        addElement("PrimeActDiscount", false)
        addElement("CouponActId", false)
        addElement("CouponActName", false)
        addElement("CouponTotalDiscount", false)
        addElement("CouponType", false)
        addElement("RefundStatus", false)
        addElement("ExchangeUrl", false)
        addElement("ExchangeProcessUrl", false)
        addElement("PCAAccountUrl", false)
        addElement("RefundUrl", false)
        addElement("RefundSheetUrl", false)
        addElement("CertificateUrl", false)
        addElement("ImgUrl", false)
        addElement("AppleCareUrl", false)
        addElement("ReserveInfo", false)
        addElement("PreShpDt", false)
        addElement("EticketUrl", false)
        addElement("StoreType", false)
        // The wire name for index 52 is exactly this string, and that name is what input has to
        // carry for the element to be matched.
        addElement("ItemPIc", false)
        addElement("BTOSingleton", false)
        // Indices 54 and 55 are optional. serialize omits them only when they hold exactly 0.
        addElement("IsActGift", true)
        addElement("isSet", true)
        addElement("QuickSetDate", false)
        addElement("ActList", false)
        // Every element from index 58 through 67 is optional, while ActList just above, at 57, is
        // required.
        addElement("CombinePic", true)
        addElement("CombineQty", true)
        addElement("CombineSplitShip", true)
        addElement("CombineItems", true)
        addElement("CombinePrice", true)
        addElement("DirectPromotionDiscount", true)
        addElement("AgrDt", true)
        addElement("isFresh", true)
        addElement("itemSaleTypeAdd", true)
        addElement("qaDomain", true)
    }

    /**
     * Returns one serializer per index, in descriptor order, so that a format can learn each
     * element's shape. Every entry here has to agree with the serializer that deserialize and
     * serialize use at the same index, or the descriptor would describe data other than what is
     * actually read and written.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // The list-typed elements (indices 15, 26, 31, 52, 53, 57, 58 and 61) take their
        // serializer from OrderDetailItem's own `$childSerializers` table at the same index. That
        // table therefore needs an entry at each of those positions.
        val fieldSerializers = OrderDetailItem.`$childSerializers`
        val stringSerializer = String.serializer()
        val intSerializer = Int.serializer()
        // Elements whose property can be null, such as 19, 23 and 29, are wrapped with nullable.
        // The casts to KSerializer<Any> are needed because nullable only applies to a serializer
        // of a non-null type, while the table is typed KSerializer<*>.
        return arrayOf<KSerializer<*>>(
            stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer,
            stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer,
            stringSerializer, kotlinx.serialization.json.JsonElement.serializer(), stringSerializer, stringSerializer, stringSerializer,
            fieldSerializers[15], intSerializer, stringSerializer, stringSerializer, stringSerializer.nullable,
            stringSerializer, stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer,
            stringSerializer, fieldSerializers[26], stringSerializer, stringSerializer, intSerializer.nullable,
            intSerializer.nullable, (fieldSerializers[31] as KSerializer<Any>).nullable, stringSerializer.nullable,
            stringSerializer.nullable, stringSerializer.nullable, stringSerializer, stringSerializer,
            intSerializer.nullable, stringSerializer, stringSerializer, stringSerializer, stringSerializer,
            stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer,
            stringSerializer.nullable, ReserveInfoSerializer.nullable, stringSerializer, stringSerializer,
            stringSerializer, (fieldSerializers[52] as KSerializer<Any>).nullable,
            (fieldSerializers[53] as KSerializer<Any>).nullable, intSerializer.nullable, intSerializer.nullable,
            stringSerializer.nullable, (fieldSerializers[57] as KSerializer<Any>).nullable,
            (fieldSerializers[58] as KSerializer<Any>).nullable, intSerializer.nullable, intSerializer.nullable,
            (fieldSerializers[61] as KSerializer<Any>).nullable, intSerializer.nullable, intSerializer,
            stringSerializer.nullable, intSerializer, stringSerializer, stringSerializer
        )
    }

    /**
     * Reads one structure, storing each decoded element in a local variable and marking its index
     * in a mask, then builds the item from all 68 locals plus the masks.
     */
    override fun deserialize(decoder: Decoder): OrderDetailItem {
        val serialDescriptor = descriptor
        // Opens the composite that the loop reads from. It is paired with the endStructure call
        // after the loop.
        val beginStructure: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        val fieldSerializers = OrderDetailItem.`$childSerializers`
        // Each local starts as null, so an element absent from the input reaches the constructor
        // as null. The exceptions are the three plain Int elements, disfee,
        // directPromotionDiscount and isFresh, which start at 0.
        var itemId: String? = null
        var prodId: String? = null
        var prodName: String? = null
        var prodPrice: String? = null
        var specName: String? = null
        var qty: String? = null
        var actualQty: String? = null
        var subTotal: String? = null
        var itemSaleType: String? = null
        var itemType: String? = null
        var pid: String? = null
        var btoOrdNo: kotlinx.serialization.json.JsonElement? = null
        var combineId: String? = null
        var combineName: String? = null
        var combineTotal: String? = null
        var combineOrdNo: List<*>? = null
        // disfee is read with decodeIntElement and is not nullable, so it starts at 0 rather than
        // null.
        var disfee = 0
        var platshop: String? = null
        var shipType: String? = null
        var isShipCNY: String? = null
        var shipDate: String? = null
        var shipInfoUrl: String? = null
        var shipId: String? = null
        var shipName: String? = null
        var shipSpecialMsg: String? = null
        var isMultiBoxes: String? = null
        var serialNumber: List<*>? = null
        var actId: String? = null
        var actName: String? = null
        var actDiscount: Int? = null
        var actTotalDiscount: Int? = null
        var actRelation: List<*>? = null
        var primeActId: String? = null
        var primeActName: String? = null
        var primeActDiscount: String? = null
        var couponActId: String? = null
        var couponActName: String? = null
        var couponTotalDiscount: Int? = null
        var couponType: String? = null
        var refundStatus: String? = null
        var exchangeUrl: String? = null
        var exchangeProcessUrl: String? = null
        var pcaAccountUrl: String? = null
        var refundUrl: String? = null
        var refundSheetUrl: String? = null
        var certificateUrl: String? = null
        var imgUrl: String? = null
        var appleCareUrl: String? = null
        var reserveInfo: ReserveInfo? = null
        var preShpDt: String? = null
        var eticketUrl: String? = null
        var storeType: String? = null
        var itemPic: List<*>? = null
        var btoSingleton: List<*>? = null
        var isActGift: Int? = null
        var isSet: Int? = null
        var quickSetDate: String? = null
        var actList: List<*>? = null
        var combinePic: List<*>? = null
        var combineQty: Int? = null
        var combineSplitShip: Int? = null
        var combineItems: List<*>? = null
        var combinePrice: Int? = null
        var directPromotionDiscount = 0
        var agrDt: String? = null
        var isFresh = 0
        // addOnPrefix receives element 66, "itemSaleTypeAdd", and baseUrl receives element 67,
        // "qaDomain". Only the index links each property to its serial name.
        var addOnPrefix: String? = null
        var baseUrl: String? = null
        // bit masks of the fields read so far: fields 0-31, 32-63 and 64-67
        var mask0 = 0
        // The second mask covers indices 32 to 63 by setting bit (index − 32). For example, index
        // 40 sets 1 shl 8 = 0x100.
        var mask1 = 0
        // The third mask covers indices 64 to 67. Index 65, for example, sets 1 shl 1 = 0x2.
        var mask2 = 0
        // The loop runs until the decoder reports that the structure has no more elements.
        var decoding = true
        while (decoding) {
            // Indices arrive in input order, not descriptor order: input that holds "Qty" before
            // "Id" yields 5 and then 0.
            val decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor)
            when (decodeElementIndex) {
                // DECODE_DONE ends the loop. Any index outside 0 to 67 reaches the else branch and
                // throws UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    itemId = beginStructure.decodeStringElement(serialDescriptor, 0)
                    // For indices 0 to 31, the bit set in the first mask is 1 shl index. Here
                    // index 0 sets 0x1.
                    mask0 = mask0 or 0x1
                }
                1 -> {
                    prodId = beginStructure.decodeStringElement(serialDescriptor, 1)
                    mask0 = mask0 or 0x2
                }
                2 -> {
                    prodName = beginStructure.decodeStringElement(serialDescriptor, 2)
                    mask0 = mask0 or 0x4
                }
                3 -> {
                    prodPrice = beginStructure.decodeStringElement(serialDescriptor, 3)
                    mask0 = mask0 or 0x8
                }
                4 -> {
                    specName = beginStructure.decodeStringElement(serialDescriptor, 4)
                    mask0 = mask0 or 0x10
                }
                5 -> {
                    qty = beginStructure.decodeStringElement(serialDescriptor, 5)
                    mask0 = mask0 or 0x20
                }
                6 -> {
                    actualQty = beginStructure.decodeStringElement(serialDescriptor, 6)
                    mask0 = mask0 or 0x40
                }
                7 -> {
                    subTotal = beginStructure.decodeStringElement(serialDescriptor, 7)
                    mask0 = mask0 or 0x80
                }
                8 -> {
                    itemSaleType = beginStructure.decodeStringElement(serialDescriptor, 8)
                    mask0 = mask0 or 0x100
                }
                9 -> {
                    itemType = beginStructure.decodeStringElement(serialDescriptor, 9)
                    mask0 = mask0 or 0x200
                }
                10 -> {
                    pid = beginStructure.decodeStringElement(serialDescriptor, 10)
                    mask0 = mask0 or 0x400
                }
                11 -> {
                    // Element 11 is decoded as a raw JsonElement, so any JSON shape is accepted.
                    // This ties decoding of this element to a Json decoder, because JsonElement's
                    // serializer only works with the Json format.
                    btoOrdNo = beginStructure.decodeSerializableElement(serialDescriptor, 11, kotlinx.serialization.json.JsonElement.serializer(), btoOrdNo) as kotlinx.serialization.json.JsonElement
                    mask0 = mask0 or 0x800
                }
                12 -> {
                    combineId = beginStructure.decodeStringElement(serialDescriptor, 12)
                    mask0 = mask0 or 0x1000
                }
                13 -> {
                    combineName = beginStructure.decodeStringElement(serialDescriptor, 13)
                    mask0 = mask0 or 0x2000
                }
                14 -> {
                    combineTotal = beginStructure.decodeStringElement(serialDescriptor, 14)
                    mask0 = mask0 or 0x4000
                }
                15 -> {
                    // The current value is passed in as the previous value, so a key that appears
                    // twice is decoded again and sets the same bit.
                    combineOrdNo = beginStructure.decodeSerializableElement(serialDescriptor, 15, fieldSerializers[15], combineOrdNo) as List<*>
                    mask0 = mask0 or 0x8000
                }
                16 -> {
                    disfee = beginStructure.decodeIntElement(serialDescriptor, 16)
                    mask0 = mask0 or 0x10000
                }
                17 -> {
                    platshop = beginStructure.decodeStringElement(serialDescriptor, 17)
                    mask0 = mask0 or 0x20000
                }
                18 -> {
                    shipType = beginStructure.decodeStringElement(serialDescriptor, 18)
                    mask0 = mask0 or 0x40000
                }
                19 -> {
                    // Index 19 is required in the descriptor but decoded as a nullable string, so
                    // a null value at this key is accepted.
                    isShipCNY = beginStructure.decodeNullableSerializableElement(serialDescriptor, 19, String.serializer(), isShipCNY)
                    mask0 = mask0 or 0x80000
                }
                20 -> {
                    shipDate = beginStructure.decodeStringElement(serialDescriptor, 20)
                    mask0 = mask0 or 0x100000
                }
                21 -> {
                    shipInfoUrl = beginStructure.decodeStringElement(serialDescriptor, 21)
                    mask0 = mask0 or 0x200000
                }
                22 -> {
                    shipId = beginStructure.decodeStringElement(serialDescriptor, 22)
                    mask0 = mask0 or 0x400000
                }
                23 -> {
                    // Index 23 is both optional and nullable. Leaving it out and sending null both
                    // end up as null here, but only the first leaves bit 0x800000 unset.
                    shipName = beginStructure.decodeNullableSerializableElement(serialDescriptor, 23, String.serializer(), shipName)
                    mask0 = mask0 or 0x800000
                }
                24 -> {
                    shipSpecialMsg = beginStructure.decodeStringElement(serialDescriptor, 24)
                    mask0 = mask0 or 0x1000000
                }
                25 -> {
                    isMultiBoxes = beginStructure.decodeStringElement(serialDescriptor, 25)
                    mask0 = mask0 or 0x2000000
                }
                26 -> {
                    serialNumber = beginStructure.decodeSerializableElement(serialDescriptor, 26, fieldSerializers[26], serialNumber) as List<*>
                    mask0 = mask0 or 0x4000000
                }
                27 -> {
                    actId = beginStructure.decodeStringElement(serialDescriptor, 27)
                    mask0 = mask0 or 0x8000000
                }
                28 -> {
                    actName = beginStructure.decodeStringElement(serialDescriptor, 28)
                    mask0 = mask0 or 0x10000000
                }
                29 -> {
                    // A nullable Int is read through Int.serializer() instead of decodeIntElement,
                    // so a null value is accepted.
                    actDiscount = beginStructure.decodeNullableSerializableElement(serialDescriptor, 29, Int.serializer(), actDiscount)
                    mask0 = mask0 or 0x20000000
                }
                30 -> {
                    actTotalDiscount = beginStructure.decodeNullableSerializableElement(serialDescriptor, 30, Int.serializer(), actTotalDiscount)
                    mask0 = mask0 or 0x40000000
                }
                31 -> {
                    // Index 31 uses bit 1 shl 31, which equals Int.MIN_VALUE, the sign bit of the
                    // first mask.
                    actRelation = beginStructure.decodeNullableSerializableElement(serialDescriptor, 31, fieldSerializers[31], actRelation) as List<*>?
                    mask0 = mask0 or Int.MIN_VALUE
                }
                32 -> {
                    primeActId = beginStructure.decodeNullableSerializableElement(serialDescriptor, 32, String.serializer(), primeActId)
                    // Index 32 moves to the second mask, at bit 1 shl (32 − 32) = 0x1.
                    mask1 = mask1 or 0x1
                }
                33 -> {
                    primeActName = beginStructure.decodeNullableSerializableElement(serialDescriptor, 33, String.serializer(), primeActName)
                    mask1 = mask1 or 0x2
                }
                34 -> {
                    primeActDiscount = beginStructure.decodeNullableSerializableElement(serialDescriptor, 34, String.serializer(), primeActDiscount)
                    mask1 = mask1 or 0x4
                }
                35 -> {
                    couponActId = beginStructure.decodeStringElement(serialDescriptor, 35)
                    mask1 = mask1 or 0x8
                }
                36 -> {
                    couponActName = beginStructure.decodeStringElement(serialDescriptor, 36)
                    mask1 = mask1 or 0x10
                }
                37 -> {
                    couponTotalDiscount = beginStructure.decodeNullableSerializableElement(serialDescriptor, 37, Int.serializer(), couponTotalDiscount)
                    mask1 = mask1 or 0x20
                }
                38 -> {
                    couponType = beginStructure.decodeStringElement(serialDescriptor, 38)
                    mask1 = mask1 or 0x40
                }
                39 -> {
                    refundStatus = beginStructure.decodeStringElement(serialDescriptor, 39)
                    mask1 = mask1 or 0x80
                }
                40 -> {
                    exchangeUrl = beginStructure.decodeStringElement(serialDescriptor, 40)
                    mask1 = mask1 or 0x100
                }
                41 -> {
                    exchangeProcessUrl = beginStructure.decodeStringElement(serialDescriptor, 41)
                    mask1 = mask1 or 0x200
                }
                42 -> {
                    pcaAccountUrl = beginStructure.decodeStringElement(serialDescriptor, 42)
                    mask1 = mask1 or 0x400
                }
                43 -> {
                    refundUrl = beginStructure.decodeStringElement(serialDescriptor, 43)
                    mask1 = mask1 or 0x800
                }
                44 -> {
                    refundSheetUrl = beginStructure.decodeStringElement(serialDescriptor, 44)
                    mask1 = mask1 or 0x1000
                }
                45 -> {
                    certificateUrl = beginStructure.decodeStringElement(serialDescriptor, 45)
                    mask1 = mask1 or 0x2000
                }
                46 -> {
                    imgUrl = beginStructure.decodeStringElement(serialDescriptor, 46)
                    mask1 = mask1 or 0x4000
                }
                47 -> {
                    appleCareUrl = beginStructure.decodeNullableSerializableElement(serialDescriptor, 47, String.serializer(), appleCareUrl)
                    mask1 = mask1 or 0x8000
                }
                48 -> {
                    // The nested ReserveInfo value is read by ReserveInfoSerializer as its own
                    // structure, and a null value is accepted.
                    reserveInfo = beginStructure.decodeNullableSerializableElement(serialDescriptor, 48, ReserveInfoSerializer, reserveInfo)
                    mask1 = mask1 or 0x10000
                }
                49 -> {
                    preShpDt = beginStructure.decodeStringElement(serialDescriptor, 49)
                    mask1 = mask1 or 0x20000
                }
                50 -> {
                    eticketUrl = beginStructure.decodeStringElement(serialDescriptor, 50)
                    mask1 = mask1 or 0x40000
                }
                51 -> {
                    storeType = beginStructure.decodeStringElement(serialDescriptor, 51)
                    mask1 = mask1 or 0x80000
                }
                52 -> {
                    itemPic = beginStructure.decodeNullableSerializableElement(serialDescriptor, 52, fieldSerializers[52], itemPic) as List<*>?
                    mask1 = mask1 or 0x100000
                }
                53 -> {
                    btoSingleton = beginStructure.decodeNullableSerializableElement(serialDescriptor, 53, fieldSerializers[53], btoSingleton) as List<*>?
                    mask1 = mask1 or 0x200000
                }
                54 -> {
                    isActGift = beginStructure.decodeNullableSerializableElement(serialDescriptor, 54, Int.serializer(), isActGift)
                    mask1 = mask1 or 0x400000
                }
                55 -> {
                    isSet = beginStructure.decodeNullableSerializableElement(serialDescriptor, 55, Int.serializer(), isSet)
                    mask1 = mask1 or 0x800000
                }
                56 -> {
                    quickSetDate = beginStructure.decodeNullableSerializableElement(serialDescriptor, 56, String.serializer(), quickSetDate)
                    mask1 = mask1 or 0x1000000
                }
                57 -> {
                    actList = beginStructure.decodeNullableSerializableElement(serialDescriptor, 57, fieldSerializers[57], actList) as List<*>?
                    mask1 = mask1 or 0x2000000
                }
                58 -> {
                    combinePic = beginStructure.decodeNullableSerializableElement(serialDescriptor, 58, fieldSerializers[58], combinePic) as List<*>?
                    mask1 = mask1 or 0x4000000
                }
                59 -> {
                    combineQty = beginStructure.decodeNullableSerializableElement(serialDescriptor, 59, Int.serializer(), combineQty)
                    mask1 = mask1 or 0x8000000
                }
                60 -> {
                    combineSplitShip = beginStructure.decodeNullableSerializableElement(serialDescriptor, 60, Int.serializer(), combineSplitShip)
                    mask1 = mask1 or 0x10000000
                }
                61 -> {
                    combineItems = beginStructure.decodeNullableSerializableElement(serialDescriptor, 61, fieldSerializers[61], combineItems) as List<*>?
                    mask1 = mask1 or 0x20000000
                }
                62 -> {
                    combinePrice = beginStructure.decodeNullableSerializableElement(serialDescriptor, 62, Int.serializer(), combinePrice)
                    mask1 = mask1 or 0x40000000
                }
                63 -> {
                    // Index 63 is the last bit of the second mask, 1 shl 31, which equals
                    // Int.MIN_VALUE.
                    directPromotionDiscount = beginStructure.decodeIntElement(serialDescriptor, 63)
                    mask1 = mask1 or Int.MIN_VALUE
                }
                64 -> {
                    agrDt = beginStructure.decodeNullableSerializableElement(serialDescriptor, 64, String.serializer(), agrDt)
                    // Index 64 starts the third mask, at bit 0x1.
                    mask2 = mask2 or 0x1
                }
                65 -> {
                    isFresh = beginStructure.decodeIntElement(serialDescriptor, 65)
                    mask2 = mask2 or 0x2
                }
                66 -> {
                    addOnPrefix = beginStructure.decodeStringElement(serialDescriptor, 66)
                    mask2 = mask2 or 0x4
                }
                67 -> {
                    baseUrl = beginStructure.decodeStringElement(serialDescriptor, 67)
                    mask2 = mask2 or 0x8
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Closes the composite opened before the loop, once the decoder reports it is done.
        beginStructure.endStructure(serialDescriptor)
        // The three masks come first, followed by the 68 values in index order. Many neighbouring
        // arguments are Strings, so swapping two of them still compiles but silently exchanges
        // their fields.
        return OrderDetailItem(
            mask0, mask1, mask2, itemId, prodId, prodName, prodPrice, specName, qty, actualQty, subTotal,
            itemSaleType, itemType, pid, btoOrdNo, combineId, combineName, combineTotal, combineOrdNo, disfee,
            platshop, shipType, isShipCNY, shipDate, shipInfoUrl, shipId, shipName, shipSpecialMsg, isMultiBoxes,
            serialNumber, actId, actName, actDiscount, actTotalDiscount, actRelation, primeActId, primeActName,
            primeActDiscount, couponActId, couponActName, couponTotalDiscount, couponType, refundStatus,
            exchangeUrl, exchangeProcessUrl, pcaAccountUrl, refundUrl, refundSheetUrl, certificateUrl, imgUrl,
            appleCareUrl, reserveInfo, preShpDt, eticketUrl, storeType, itemPic, btoSingleton, isActGift, isSet,
            quickSetDate, actList, combinePic, combineQty, combineSplitShip, combineItems, combinePrice,
            directPromotionDiscount, agrDt, isFresh, addOnPrefix, baseUrl
        )
    }

    /**
     * Writes every element in index order through one composite encoder. Required elements are
     * written unconditionally, and optional ones only when their condition holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: OrderDetailItem) {
        val serialDescriptor = descriptor
        // Opens the composite that every element below is written into. It is closed by the
        // endStructure call at the end.
        val beginStructure: CompositeEncoder = encoder.beginStructure(serialDescriptor)
        val fieldSerializers = OrderDetailItem.`$childSerializers`
        // The required String elements are written directly with encodeStringElement, so they must
        // be non-null on the item.
        beginStructure.encodeStringElement(serialDescriptor, 0, value.itemId)
        beginStructure.encodeStringElement(serialDescriptor, 1, value.prodId)
        beginStructure.encodeStringElement(serialDescriptor, 2, value.prodName)
        beginStructure.encodeStringElement(serialDescriptor, 3, value.prodPrice)
        beginStructure.encodeStringElement(serialDescriptor, 4, value.specName)
        beginStructure.encodeStringElement(serialDescriptor, 5, value.qty)
        beginStructure.encodeStringElement(serialDescriptor, 6, value.actualQty)
        beginStructure.encodeStringElement(serialDescriptor, 7, value.subTotal)
        beginStructure.encodeStringElement(serialDescriptor, 8, value.itemSaleType)
        beginStructure.encodeStringElement(serialDescriptor, 9, value.itemType)
        beginStructure.encodeStringElement(serialDescriptor, 10, value.pid)
        // Element 11 is written as a JsonElement, which needs a Json encoder, just as decoding it
        // needs a Json decoder.
        beginStructure.encodeSerializableElement(serialDescriptor, 11, kotlinx.serialization.json.JsonElement.serializer(), value.btoOrdNo)
        beginStructure.encodeStringElement(serialDescriptor, 12, value.combineId)
        beginStructure.encodeStringElement(serialDescriptor, 13, value.combineName)
        beginStructure.encodeStringElement(serialDescriptor, 14, value.combineTotal)
        // The table entry is cast to KSerializer<Any?> so that it accepts the list value typed
        // from the property.
        beginStructure.encodeSerializableElement(serialDescriptor, 15, fieldSerializers[15] as KSerializer<Any?>, value.combineOrdNo)
        beginStructure.encodeIntElement(serialDescriptor, 16, value.disfee)
        beginStructure.encodeStringElement(serialDescriptor, 17, value.platshop)
        beginStructure.encodeStringElement(serialDescriptor, 18, value.shipType)
        // This single String serializer is created here and reused by every nullable string
        // element after it.
        val stringSerializer = String.serializer()
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 19, stringSerializer, value.isShipCNY)
        beginStructure.encodeStringElement(serialDescriptor, 20, value.shipDate)
        beginStructure.encodeStringElement(serialDescriptor, 21, value.shipInfoUrl)
        beginStructure.encodeStringElement(serialDescriptor, 22, value.shipId)
        // optional fields are skipped while they hold their default value, unless the format wants defaults
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 23) || value.shipName != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 23, stringSerializer, value.shipName)
        }
        // Elements 24 through 30 are required again and are written without a check.
        beginStructure.encodeStringElement(serialDescriptor, 24, value.shipSpecialMsg)
        beginStructure.encodeStringElement(serialDescriptor, 25, value.isMultiBoxes)
        beginStructure.encodeSerializableElement(serialDescriptor, 26, fieldSerializers[26] as KSerializer<Any?>, value.serialNumber)
        beginStructure.encodeStringElement(serialDescriptor, 27, value.actId)
        beginStructure.encodeStringElement(serialDescriptor, 28, value.actName)
        // One Int serializer is likewise shared by all the nullable Int elements below.
        val intSerializer = Int.serializer()
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 29, intSerializer, value.actDiscount)
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 30, intSerializer, value.actTotalDiscount)
        // actRelation is left out when it equals an empty ArrayList. List equality compares
        // contents, so any empty list is skipped, while null is written because null does not
        // equal an empty list.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 31) || value.actRelation != ArrayList<Any?>()) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 31, fieldSerializers[31] as KSerializer<Any>, value.actRelation)
        }
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 32, stringSerializer, value.primeActId)
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 33, stringSerializer, value.primeActName)
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 34, stringSerializer, value.primeActDiscount)
        beginStructure.encodeStringElement(serialDescriptor, 35, value.couponActId)
        beginStructure.encodeStringElement(serialDescriptor, 36, value.couponActName)
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 37, intSerializer, value.couponTotalDiscount)
        beginStructure.encodeStringElement(serialDescriptor, 38, value.couponType)
        beginStructure.encodeStringElement(serialDescriptor, 39, value.refundStatus)
        beginStructure.encodeStringElement(serialDescriptor, 40, value.exchangeUrl)
        beginStructure.encodeStringElement(serialDescriptor, 41, value.exchangeProcessUrl)
        beginStructure.encodeStringElement(serialDescriptor, 42, value.pcaAccountUrl)
        beginStructure.encodeStringElement(serialDescriptor, 43, value.refundUrl)
        beginStructure.encodeStringElement(serialDescriptor, 44, value.refundSheetUrl)
        beginStructure.encodeStringElement(serialDescriptor, 45, value.certificateUrl)
        beginStructure.encodeStringElement(serialDescriptor, 46, value.imgUrl)
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 47, stringSerializer, value.appleCareUrl)
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 48, ReserveInfoSerializer, value.reserveInfo)
        beginStructure.encodeStringElement(serialDescriptor, 49, value.preShpDt)
        beginStructure.encodeStringElement(serialDescriptor, 50, value.eticketUrl)
        beginStructure.encodeStringElement(serialDescriptor, 51, value.storeType)
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 52, fieldSerializers[52] as KSerializer<Any>, value.itemPic)
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 53, fieldSerializers[53] as KSerializer<Any>, value.btoSingleton)
        // Only the exact value 0 is skipped, and null is still written. For example, isActGift = 0
        // with a format that declines defaults writes nothing for index 54, so decoding that
        // output leaves the local null and bit 0x400000 of the second mask unset.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 54) || value.isActGift == null || value.isActGift != 0) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 54, intSerializer, value.isActGift)
        }
        // isSet follows the same rule as isActGift: null is written, and only 0 is skipped.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 55) || value.isSet == null || value.isSet != 0) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 55, intSerializer, value.isSet)
        }
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 56, stringSerializer, value.quickSetDate)
        beginStructure.encodeNullableSerializableElement(serialDescriptor, 57, fieldSerializers[57] as KSerializer<Any>, value.actList)
        // combinePic is skipped only when it is null. An empty list is still written.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 58) || value.combinePic != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 58, fieldSerializers[58] as KSerializer<Any>, value.combinePic)
        }
        // combineQty and combineSplitShip, below, are each skipped only when they are null.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 59) || value.combineQty != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 59, intSerializer, value.combineQty)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 60) || value.combineSplitShip != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 60, intSerializer, value.combineSplitShip)
        }
        // combineItems is skipped when it is null. Any list, empty or not, is written.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 61) || value.combineItems != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 61, fieldSerializers[61] as KSerializer<Any>, value.combineItems)
        }
        // combinePrice is skipped only at exactly 0. A null value is written.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 62) || value.combinePrice == null || value.combinePrice != 0) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 62, intSerializer, value.combinePrice)
        }
        // directPromotionDiscount is skipped at 0. Decoding input that lacks index 63 leaves the
        // local at 0, so the value 0 survives a round trip without being written.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 63) || value.directPromotionDiscount != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 63, value.directPromotionDiscount)
        }
        // agrDt is skipped when it is null, which matches the null a decoder leaves when index 64
        // is absent.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 64) || value.agrDt != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 64, stringSerializer, value.agrDt)
        }
        // isFresh is skipped at 0, and a missing index 65 decodes back to the local's starting
        // value of 0.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 65) || value.isFresh != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 65, value.isFresh)
        }
        // addOnPrefix is left out when it equals the fixed literal in this condition. Decoding
        // input without index 66 leaves the local null, not that literal.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 66) || value.addOnPrefix != "\u52a0\u8cfc - ") {
            beginStructure.encodeStringElement(serialDescriptor, 66, value.addOnPrefix)
        }
        // baseUrl is likewise left out when it equals its fixed literal. An absent index 67
        // decodes to a null local.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 67) || value.baseUrl != "https://shop.example") {
            beginStructure.encodeStringElement(serialDescriptor, 67, value.baseUrl)
        }
        // Closes the composite opened at the top of serialize, after the last element has been
        // written.
        beginStructure.endStructure(serialDescriptor)
    }

    /**
     * Returns an empty array, because this serializer handles OrderDetailItem with no type
     * arguments.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
