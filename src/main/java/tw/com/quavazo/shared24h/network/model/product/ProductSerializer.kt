/*
 * Converts a Product to and from a keyed structure, such as a JSON object, by hand. It maps 61
 * named elements, from "Discount" to "isHidePromotion", onto fixed indices 0 through 60. The
 * descriptor fixes each element's name, index and type, and childSerializers repeats those types
 * in the same order. serialize and deserialize address every element only by that index, so all
 * four sequences must stay in step when an element is added, removed or moved. serialize skips an
 * element when it equals a fixed default, unless the format asks for defaults or the element is
 * non-optional. deserialize starts each field at that same default, so an element left out on the
 * way out comes back with the same value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.json.JsonElement

/**
 * Opt-in is needed because GeneratedSerializer, which supplies the childSerializers hook, is
 * marked InternalSerializationApi.
 */
@OptIn(InternalSerializationApi::class)
object ProductSerializer : GeneratedSerializer<Product> {
    /**
     * Built once when the object is first used and shared by every call. The order of the
     * element() calls below assigns the indices: "Discount" is 0, "Id" is 1, and so on up to
     * "isHidePromotion" at 60. Element names are the keys seen in the input and output, so the
     * productId property travels under "Id" and isbn travels under "ISBN".
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.Product") {
        // isOptional = true marks the elements that serialize may leave out. isOptional = false on
        // Pic, Subscription, RealWH, CategoryIds through ReviewCount, and Frames matches exactly
        // the elements that serialize writes unconditionally.
        element("Discount", Int.serializer().descriptor, isOptional = true)
        element("Id", String.serializer().descriptor, isOptional = true)
        element("Name", String.serializer().descriptor, isOptional = true)
        element("Nick", String.serializer().descriptor, isOptional = true)
        // Non-optional yet nullable, so this key is always present on output, even when the value
        // is null.
        element("Pic", Pic.serializer().nullable.descriptor, isOptional = false)
        element("PreOrdDate", String.serializer().descriptor, isOptional = true)
        element("Price", Price.serializer().nullable.descriptor, isOptional = true)
        element("Store", String.serializer().descriptor, isOptional = true)
        // Subscription is kept as an undecoded JsonElement, so any JSON shape passes through
        // unchanged. It also means this element can only be read or written through the Json
        // format's encoder and decoder.
        element("Subscription", JsonElement.serializer().nullable.descriptor, isOptional = false)
        element("isArrival24h", Int.serializer().descriptor, isOptional = true)
        element("isBidding", Int.serializer().nullable.descriptor, isOptional = true)
        element("isCarrier", Int.serializer().nullable.descriptor, isOptional = true)
        element("isETicket", Int.serializer().nullable.descriptor, isOptional = true)
        element("isEbook", Int.serializer().nullable.descriptor, isOptional = true)
        element("isFresh", Int.serializer().descriptor, isOptional = true)
        element("isHuge", Int.serializer().descriptor, isOptional = true)
        element("isSpec", Int.serializer().descriptor, isOptional = true)
        element("isSubscription", Int.serializer().descriptor, isOptional = true)
        element("isBig", Int.serializer().nullable.descriptor, isOptional = true)
        element("Seq", Int.serializer().nullable.descriptor, isOptional = true)
        // The list itself may be null. The element serializer yields PicExtraElement?, so
        // individual entries may be null too, as the List<PicExtraElement?>? type in deserialize
        // shows.
        element("PicExtra", ListSerializer(PicExtraElementSerializer).nullable.descriptor, isOptional = true)
        element("YoutubeInfo", YoutubeInfoData.serializer().nullable.descriptor, isOptional = true)
        // The only non-nullable Double element. Its default test in serialize uses compareTo
        // rather than equality.
        element("Weight", Double.serializer().descriptor, isOptional = true)
        element("Qty", Int.serializer().descriptor, isOptional = true)
        element("isCombine", Int.serializer().descriptor, isOptional = true)
        element("isDiy", Int.serializer().descriptor, isOptional = true)
        element("isRecyclable", Int.serializer().descriptor, isOptional = true)
        element("isMedical", Int.serializer().descriptor, isOptional = true)
        element("isBigCart", Int.serializer().descriptor, isOptional = true)
        element("isSnapUp", Int.serializer().descriptor, isOptional = true)
        element("isDescAndIntroSync", Int.serializer().descriptor, isOptional = true)
        element("isFoodContents", Int.serializer().descriptor, isOptional = true)
        element("ISBN", String.serializer().descriptor, isOptional = true)
        element("isOnSale", Int.serializer().descriptor, isOptional = true)
        element("isPriceTask", Int.serializer().descriptor, isOptional = true)
        element("isPreOrder24h", Int.serializer().descriptor, isOptional = true)
        element("ShipType", String.serializer().descriptor, isOptional = true)
        element("isO2O", Int.serializer().descriptor, isOptional = true)
        // Non-optional, so it is written on every encode, unlike the neighbouring ShipType and
        // ShipDay elements.
        element("RealWH", ListSerializer(RealWHElementSerializer).nullable.descriptor, isOptional = false)
        element("ShipDay", Int.serializer().descriptor, isOptional = true)
        element("ShipTag", String.serializer().descriptor, isOptional = true)
        element("Spec", String.serializer().descriptor, isOptional = true)
        element("isSet", Int.serializer().nullable.descriptor, isOptional = true)
        element("Volume", VolumeData.serializer().nullable.descriptor, isOptional = true)
        element("isQuickSet", Int.serializer().descriptor, isOptional = true)
        element("BrandId", String.serializer().nullable.descriptor, isOptional = true)
        // Elements 46 through 52 are all nullable and non-optional. serialize writes each of them
        // on every call, null or not.
        element("CategoryIds", ListSerializer(String.serializer()).nullable.descriptor, isOptional = false)
        element("Attributes", ListSerializer(AttributeListSerializer).nullable.descriptor, isOptional = false)
        element("Tagline", String.serializer().nullable.descriptor, isOptional = false)
        element("SalesName", String.serializer().nullable.descriptor, isOptional = false)
        element("BrandList", ListSerializer(BrandList.serializer()).nullable.descriptor, isOptional = false)
        element("RatingValue", Double.serializer().nullable.descriptor, isOptional = false)
        element("ReviewCount", Int.serializer().nullable.descriptor, isOptional = false)
        element("isPick", Int.serializer().nullable.descriptor, isOptional = true)
        element("PickType", Int.serializer().nullable.descriptor, isOptional = true)
        element("isOrderDiscount", Int.serializer().nullable.descriptor, isOptional = true)
        element("Frames", ListSerializer(PromotionFrameSerializer).nullable.descriptor, isOptional = false)
        element("isInventoryChecking", Int.serializer().nullable.descriptor, isOptional = true)
        element("isNC17", Int.serializer().nullable.descriptor, isOptional = true)
        element("isPickAndGo", Int.serializer().nullable.descriptor, isOptional = true)
        // Last element, index 60. A new element must be appended here with index 61 and added at
        // the same position in childSerializers, serialize, the when in deserialize, and the
        // Product call.
        element("isHidePromotion", Int.serializer().nullable.descriptor, isOptional = true)
    }

    /**
     * Entry i must be the serializer for descriptor element i, including the nullable wrapper. For
     * example, entry 10 is Int.serializer().nullable because "isBidding" is declared with a
     * nullable Int descriptor. If an entry is dropped or reordered, every later index describes
     * the wrong type.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Pic.serializer().nullable,
        String.serializer(),
        Price.serializer().nullable,
        String.serializer(),
        JsonElement.serializer().nullable,
        Int.serializer(),
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer().nullable,
        Int.serializer().nullable,
        ListSerializer(PicExtraElementSerializer).nullable,
        YoutubeInfoData.serializer().nullable,
        Double.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        String.serializer(),
        Int.serializer(),
        ListSerializer(RealWHElementSerializer).nullable,
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer().nullable,
        VolumeData.serializer().nullable,
        Int.serializer(),
        String.serializer().nullable,
        ListSerializer(String.serializer()).nullable,
        ListSerializer(AttributeListSerializer).nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        ListSerializer(BrandList.serializer()).nullable,
        Double.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        ListSerializer(PromotionFrameSerializer).nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable,
        Int.serializer().nullable
    )

    /**
     * Writes the elements in index order. Each optional element is guarded by the same pattern: it
     * is written when shouldEncodeElementDefault reports that the format wants defaults, or when
     * the value differs from the default that deserialize starts from.
     */
    override fun serialize(encoder: Encoder, obj: Product) {
        // encodeStructure opens the structure before the block and closes it afterwards, so every
        // element write must stay inside this block.
        encoder.encodeStructure(descriptor) {
            // Worked case: with a format that does not encode defaults, discount = 0 leaves
            // "Discount" out of the output, while discount = 5 writes "Discount": 5.
            if (shouldEncodeElementDefault(descriptor, 0) || obj.discount != 0)
                encodeIntElement(descriptor, 0, obj.discount)

            if (shouldEncodeElementDefault(descriptor, 1) || obj.productId != "")
                encodeStringElement(descriptor, 1, obj.productId)

            if (shouldEncodeElementDefault(descriptor, 2) || obj.name != "")
                encodeStringElement(descriptor, 2, obj.name)

            if (shouldEncodeElementDefault(descriptor, 3) || obj.nick != "")
                encodeStringElement(descriptor, 3, obj.nick)

            // No guard: pic is written every time, so a null pic produces an explicit null for
            // "Pic".
            encodeNullableSerializableElement(descriptor, 4, Pic.serializer(), obj.pic)

            if (shouldEncodeElementDefault(descriptor, 5) || obj.preOrdDate != "")
                encodeStringElement(descriptor, 5, obj.preOrdDate)

            // Unlike the Int flags, price defaults to null. A null price is therefore skipped, and
            // any non-null Price is written.
            if (shouldEncodeElementDefault(descriptor, 6) || obj.price != null)
                encodeNullableSerializableElement(descriptor, 6, Price.serializer(), obj.price)

            if (shouldEncodeElementDefault(descriptor, 7) || obj.store != "")
                encodeStringElement(descriptor, 7, obj.store)

            // Always written, like Pic, because Subscription is declared non-optional.
            encodeNullableSerializableElement(descriptor, 8, JsonElement.serializer(), obj.subscription)

            if (shouldEncodeElementDefault(descriptor, 9) || obj.isArrival24h != 0)
                encodeIntElement(descriptor, 9, obj.isArrival24h)

            // isBidding is nullable but is compared with 0, not with null. A value of 0 is
            // skipped, while null differs from 0 and is written as an explicit null. deserialize
            // starts this flag at 0, so a skipped value reads back as 0.
            if (shouldEncodeElementDefault(descriptor, 10) || obj.isBidding != 0)
                encodeNullableSerializableElement(descriptor, 10, Int.serializer(), obj.isBidding)

            if (shouldEncodeElementDefault(descriptor, 11) || obj.isCarrier != 0)
                encodeNullableSerializableElement(descriptor, 11, Int.serializer(), obj.isCarrier)

            if (shouldEncodeElementDefault(descriptor, 12) || obj.isETicket != 0)
                encodeNullableSerializableElement(descriptor, 12, Int.serializer(), obj.isETicket)

            if (shouldEncodeElementDefault(descriptor, 13) || obj.isEbook != 0)
                encodeNullableSerializableElement(descriptor, 13, Int.serializer(), obj.isEbook)

            if (shouldEncodeElementDefault(descriptor, 14) || obj.isFresh != 0)
                encodeIntElement(descriptor, 14, obj.isFresh)

            if (shouldEncodeElementDefault(descriptor, 15) || obj.isHuge != 0)
                encodeIntElement(descriptor, 15, obj.isHuge)

            if (shouldEncodeElementDefault(descriptor, 16) || obj.isSpec != 0)
                encodeIntElement(descriptor, 16, obj.isSpec)

            if (shouldEncodeElementDefault(descriptor, 17) || obj.isSubscription != 0)
                encodeIntElement(descriptor, 17, obj.isSubscription)

            if (shouldEncodeElementDefault(descriptor, 18) || obj.isBig != 0)
                encodeNullableSerializableElement(descriptor, 18, Int.serializer(), obj.isBig)

            // seq defaults to null, so here a value of 0 is written and only null is skipped, the
            // opposite of the isBidding family.
            if (shouldEncodeElementDefault(descriptor, 19) || obj.seq != null)
                encodeNullableSerializableElement(descriptor, 19, Int.serializer(), obj.seq)

            // picExtra is skipped only when it is null. An empty list is not null, so it is
            // written as an empty list.
            if (shouldEncodeElementDefault(descriptor, 20) || obj.picExtra != null)
                encodeNullableSerializableElement(
                    descriptor,
                    20,
                    ListSerializer(PicExtraElementSerializer),
                    obj.picExtra
                )

            if (shouldEncodeElementDefault(descriptor, 21) || obj.youtubeInfo != null)
                encodeNullableSerializableElement(
                    descriptor,
                    21,
                    YoutubeInfoData.serializer(),
                    obj.youtubeInfo
                )

            // compareTo orders -0.0 below 0.0 and NaN above every number, so -0.0 and NaN are both
            // written, and only a positive 0.0 is skipped. A plain equality test would treat -0.0
            // as equal to 0.0 and drop it.
            if (shouldEncodeElementDefault(descriptor, 22) || obj.weight.compareTo(0.0) != 0)
                encodeDoubleElement(descriptor, 22, obj.weight)

            if (shouldEncodeElementDefault(descriptor, 23) || obj.qty != 0)
                encodeIntElement(descriptor, 23, obj.qty)

            if (shouldEncodeElementDefault(descriptor, 24) || obj.isCombine != 0)
                encodeIntElement(descriptor, 24, obj.isCombine)

            if (shouldEncodeElementDefault(descriptor, 25) || obj.isDiy != 0)
                encodeIntElement(descriptor, 25, obj.isDiy)

            if (shouldEncodeElementDefault(descriptor, 26) || obj.isRecyclable != 0)
                encodeIntElement(descriptor, 26, obj.isRecyclable)

            if (shouldEncodeElementDefault(descriptor, 27) || obj.isMedical != 0)
                encodeIntElement(descriptor, 27, obj.isMedical)

            if (shouldEncodeElementDefault(descriptor, 28) || obj.isBigCart != 0)
                encodeIntElement(descriptor, 28, obj.isBigCart)

            if (shouldEncodeElementDefault(descriptor, 29) || obj.isSnapUp != 0)
                encodeIntElement(descriptor, 29, obj.isSnapUp)

            if (shouldEncodeElementDefault(descriptor, 30) || obj.isDescAndIntroSync != 0)
                encodeIntElement(descriptor, 30, obj.isDescAndIntroSync)

            if (shouldEncodeElementDefault(descriptor, 31) || obj.isFoodContents != 0)
                encodeIntElement(descriptor, 31, obj.isFoodContents)

            if (shouldEncodeElementDefault(descriptor, 32) || obj.isbn != "")
                encodeStringElement(descriptor, 32, obj.isbn)

            if (shouldEncodeElementDefault(descriptor, 33) || obj.isOnSale != 0)
                encodeIntElement(descriptor, 33, obj.isOnSale)

            if (shouldEncodeElementDefault(descriptor, 34) || obj.isPriceTask != 0)
                encodeIntElement(descriptor, 34, obj.isPriceTask)

            if (shouldEncodeElementDefault(descriptor, 35) || obj.isPreOrder24h != 0)
                encodeIntElement(descriptor, 35, obj.isPreOrder24h)

            if (shouldEncodeElementDefault(descriptor, 36) || obj.shipType != "")
                encodeStringElement(descriptor, 36, obj.shipType)

            if (shouldEncodeElementDefault(descriptor, 37) || obj.isO2O != 0)
                encodeIntElement(descriptor, 37, obj.isO2O)

            // Written unconditionally, even when null, because RealWH is non-optional.
            encodeNullableSerializableElement(descriptor, 38, ListSerializer(RealWHElementSerializer), obj.realWH)

            if (shouldEncodeElementDefault(descriptor, 39) || obj.shipDay != 0)
                encodeIntElement(descriptor, 39, obj.shipDay)

            if (shouldEncodeElementDefault(descriptor, 40) || obj.shipTag != "")
                encodeStringElement(descriptor, 40, obj.shipTag)

            if (shouldEncodeElementDefault(descriptor, 41) || obj.spec != "")
                encodeStringElement(descriptor, 41, obj.spec)

            if (shouldEncodeElementDefault(descriptor, 42) || obj.isSet != 0)
                encodeNullableSerializableElement(descriptor, 42, Int.serializer(), obj.isSet)

            if (shouldEncodeElementDefault(descriptor, 43) || obj.volume != null)
                encodeNullableSerializableElement(descriptor, 43, VolumeData.serializer(), obj.volume)

            if (shouldEncodeElementDefault(descriptor, 44) || obj.isQuickSet != 0)
                encodeIntElement(descriptor, 44, obj.isQuickSet)

            // brandId defaults to the empty string rather than null. An empty brandId is skipped,
            // and a null brandId differs from it, so it is written as an explicit null.
            if (shouldEncodeElementDefault(descriptor, 45) || obj.brandId != "")
                encodeNullableSerializableElement(descriptor, 45, String.serializer(), obj.brandId)

            // Indices 46 through 52 have no guard, so their keys always appear in the output, in
            // index order.
            encodeNullableSerializableElement(descriptor, 46, ListSerializer(String.serializer()), obj.categoryIds)
            encodeNullableSerializableElement(descriptor, 47, ListSerializer(AttributeListSerializer), obj.attributes)
            encodeNullableSerializableElement(descriptor, 48, String.serializer(), obj.tagline)
            encodeNullableSerializableElement(descriptor, 49, String.serializer(), obj.salesName)
            encodeNullableSerializableElement(descriptor, 50, ListSerializer(BrandList.serializer()), obj.brandList)
            encodeNullableSerializableElement(descriptor, 51, Double.serializer(), obj.ratingValue)
            encodeNullableSerializableElement(descriptor, 52, Int.serializer(), obj.reviewCount)

            if (shouldEncodeElementDefault(descriptor, 53) || obj.isPick != 0)
                encodeNullableSerializableElement(descriptor, 53, Int.serializer(), obj.isPick)

            // pickType is compared with null, its starting value in deserialize, so a pickType of
            // 0 is still written.
            if (shouldEncodeElementDefault(descriptor, 54) || obj.pickType != null)
                encodeNullableSerializableElement(descriptor, 54, Int.serializer(), obj.pickType)

            if (shouldEncodeElementDefault(descriptor, 55) || obj.isOrderDiscount != 0)
                encodeNullableSerializableElement(descriptor, 55, Int.serializer(), obj.isOrderDiscount)

            // Frames is non-optional and is written whether or not the list is null.
            encodeNullableSerializableElement(descriptor, 56, ListSerializer(PromotionFrameSerializer), obj.frames)

            if (shouldEncodeElementDefault(descriptor, 57) || obj.isInventoryChecking != 0)
                encodeNullableSerializableElement(descriptor, 57, Int.serializer(), obj.isInventoryChecking)

            if (shouldEncodeElementDefault(descriptor, 58) || obj.isNC17 != 0)
                encodeNullableSerializableElement(descriptor, 58, Int.serializer(), obj.isNC17)

            if (shouldEncodeElementDefault(descriptor, 59) || obj.isPickAndGo != 0)
                encodeNullableSerializableElement(descriptor, 59, Int.serializer(), obj.isPickAndGo)

            // The final element, index 60. It follows the same compare-with-0 rule as the other
            // nullable flags.
            if (shouldEncodeElementDefault(descriptor, 60) || obj.isHidePromotion != 0)
                encodeNullableSerializableElement(descriptor, 60, Int.serializer(), obj.isHidePromotion)
        }
    }

    /**
     * Reads elements in whatever order the decoder reports them and keeps each value in a local
     * variable. Product is built only after the input ends. No element is required here: a
     * non-optional element missing from the input, such as "Pic", simply leaves its variable at
     * its initial null.
     */
    override fun deserialize(decoder: Decoder): Product =
        decoder.decodeStructure(descriptor) {
            // Elements absent from the input keep Product's defaults
            var discount = 0
            var productId = ""
            var name = ""
            var nick = ""
            var pic: Pic? = null
            var preOrdDate = ""
            var price: Price? = null
            var store = ""
            var subscription: JsonElement? = null
            var isArrival24h = 0
            // These nullable flags start at 0, not null, mirroring serialize's != 0 test. An
            // absent "isBidding" yields 0, while an explicit null in the input yields null.
            var isBidding: Int? = 0
            var isCarrier: Int? = 0
            var isETicket: Int? = 0
            var isEbook: Int? = 0
            var isFresh = 0
            var isHuge = 0
            var isSpec = 0
            var isSubscription = 0
            var isBig: Int? = 0
            // seq and pickType start at null, matching the null comparison serialize uses for
            // them.
            var seq: Int? = null
            var picExtra: List<PicExtraElement?>? = null
            var youtubeInfo: YoutubeInfoData? = null
            var weight = 0.0
            var qty = 0
            var isCombine = 0
            var isDiy = 0
            var isRecyclable = 0
            var isMedical = 0
            var isBigCart = 0
            var isSnapUp = 0
            var isDescAndIntroSync = 0
            var isFoodContents = 0
            var isbn = ""
            var isOnSale = 0
            var isPriceTask = 0
            var isPreOrder24h = 0
            var shipType = ""
            var isO2O = 0
            // Nullable lists start at null, so an absent key and an explicit null produce the same
            // result.
            var realWH: List<RealWHElement?>? = null
            var shipDay = 0
            var shipTag = ""
            var spec = ""
            var isSet: Int? = 0
            var volume: VolumeData? = null
            var isQuickSet = 0
            // Starts at the empty string, the value serialize compares against, so an omitted
            // "BrandId" round-trips as "".
            var brandId: String? = ""
            var categoryIds: List<String>? = null
            var attributes: List<AttributeList?>? = null
            var tagline: String? = null
            var salesName: String? = null
            var brandList: List<BrandList?>? = null
            var ratingValue: Double? = null
            var reviewCount: Int? = null
            var isPick: Int? = 0
            var pickType: Int? = null
            var isOrderDiscount: Int? = 0
            var frames: List<PromotionFrame?>? = null
            var isInventoryChecking: Int? = 0
            var isNC17: Int? = 0
            var isPickAndGo: Int? = 0
            var isHidePromotion: Int? = 0

            // The loop runs while done is true. done is cleared only on the DECODE_DONE branch.
            var done = true
            while (done) {
                // The decoder reports element indices in input order, not descriptor order. Each
                // branch stores into the variable for that index. If the same key appears twice,
                // the later read replaces the earlier one.
                when (val index = decodeElementIndex(descriptor)) {
                    // decodeIntElement returns a non-null Int, so discount and the other
                    // non-nullable fields can never be left null by this loop.
                    0 -> discount = decodeIntElement(descriptor, index)
                    1 -> productId = decodeStringElement(descriptor, index)
                    2 -> name = decodeStringElement(descriptor, index)
                    3 -> nick = decodeStringElement(descriptor, index)
                    // The current value is passed as the previous value, which the decoder is free
                    // to reuse when it reads the element.
                    4 -> pic = decodeNullableSerializableElement(descriptor, index, Pic.serializer(), pic)
                    5 -> preOrdDate = decodeStringElement(descriptor, index)
                    6 -> price = decodeNullableSerializableElement(descriptor, index, Price.serializer(), price)
                    7 -> store = decodeStringElement(descriptor, index)
                    8 -> subscription =
                        decodeNullableSerializableElement(descriptor, index, JsonElement.serializer(), subscription)
                    9 -> isArrival24h = decodeIntElement(descriptor, index)
                    // Reading through the nullable Int serializer lets an explicit null in the
                    // input replace the starting 0.
                    10 -> isBidding = decodeNullableSerializableElement(descriptor, index, Int.serializer(), isBidding)
                    11 -> isCarrier = decodeNullableSerializableElement(descriptor, index, Int.serializer(), isCarrier)
                    12 -> isETicket = decodeNullableSerializableElement(descriptor, index, Int.serializer(), isETicket)
                    13 -> isEbook = decodeNullableSerializableElement(descriptor, index, Int.serializer(), isEbook)
                    14 -> isFresh = decodeIntElement(descriptor, index)
                    15 -> isHuge = decodeIntElement(descriptor, index)
                    16 -> isSpec = decodeIntElement(descriptor, index)
                    17 -> isSubscription = decodeIntElement(descriptor, index)
                    18 -> isBig = decodeNullableSerializableElement(descriptor, index, Int.serializer(), isBig)
                    19 -> seq = decodeNullableSerializableElement(descriptor, index, Int.serializer(), seq)
                    20 -> picExtra =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ListSerializer(PicExtraElementSerializer),
                            picExtra
                        )
                    21 -> youtubeInfo =
                        decodeNullableSerializableElement(descriptor, index, YoutubeInfoData.serializer(), youtubeInfo)
                    // Weight is read as a Double. A missing "Weight" leaves 0.0.
                    22 -> weight = decodeDoubleElement(descriptor, index)
                    23 -> qty = decodeIntElement(descriptor, index)
                    24 -> isCombine = decodeIntElement(descriptor, index)
                    25 -> isDiy = decodeIntElement(descriptor, index)
                    26 -> isRecyclable = decodeIntElement(descriptor, index)
                    27 -> isMedical = decodeIntElement(descriptor, index)
                    28 -> isBigCart = decodeIntElement(descriptor, index)
                    29 -> isSnapUp = decodeIntElement(descriptor, index)
                    30 -> isDescAndIntroSync = decodeIntElement(descriptor, index)
                    31 -> isFoodContents = decodeIntElement(descriptor, index)
                    32 -> isbn = decodeStringElement(descriptor, index)
                    33 -> isOnSale = decodeIntElement(descriptor, index)
                    34 -> isPriceTask = decodeIntElement(descriptor, index)
                    35 -> isPreOrder24h = decodeIntElement(descriptor, index)
                    36 -> shipType = decodeStringElement(descriptor, index)
                    37 -> isO2O = decodeIntElement(descriptor, index)
                    38 -> realWH =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ListSerializer(RealWHElementSerializer),
                            realWH
                        )
                    39 -> shipDay = decodeIntElement(descriptor, index)
                    40 -> shipTag = decodeStringElement(descriptor, index)
                    41 -> spec = decodeStringElement(descriptor, index)
                    42 -> isSet = decodeNullableSerializableElement(descriptor, index, Int.serializer(), isSet)
                    43 -> volume = decodeNullableSerializableElement(descriptor, index, VolumeData.serializer(), volume)
                    44 -> isQuickSet = decodeIntElement(descriptor, index)
                    // Reading an explicit null replaces the "" start value with null, which
                    // serialize will then write back out as null.
                    45 -> brandId = decodeNullableSerializableElement(descriptor, index, String.serializer(), brandId)
                    46 -> categoryIds =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ListSerializer(String.serializer()),
                            categoryIds
                        )
                    47 -> attributes =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ListSerializer(AttributeListSerializer),
                            attributes
                        )
                    48 -> tagline = decodeNullableSerializableElement(descriptor, index, String.serializer(), tagline)
                    49 -> salesName = decodeNullableSerializableElement(descriptor, index, String.serializer(), salesName)
                    50 -> brandList =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ListSerializer(BrandList.serializer()),
                            brandList
                        )
                    51 -> ratingValue =
                        decodeNullableSerializableElement(descriptor, index, Double.serializer(), ratingValue)
                    52 -> reviewCount =
                        decodeNullableSerializableElement(descriptor, index, Int.serializer(), reviewCount)
                    53 -> isPick = decodeNullableSerializableElement(descriptor, index, Int.serializer(), isPick)
                    54 -> pickType = decodeNullableSerializableElement(descriptor, index, Int.serializer(), pickType)
                    55 -> isOrderDiscount =
                        decodeNullableSerializableElement(descriptor, index, Int.serializer(), isOrderDiscount)
                    56 -> frames =
                        decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ListSerializer(PromotionFrameSerializer),
                            frames
                        )
                    57 -> isInventoryChecking =
                        decodeNullableSerializableElement(descriptor, index, Int.serializer(), isInventoryChecking)
                    58 -> isNC17 = decodeNullableSerializableElement(descriptor, index, Int.serializer(), isNC17)
                    59 -> isPickAndGo =
                        decodeNullableSerializableElement(descriptor, index, Int.serializer(), isPickAndGo)
                    60 -> isHidePromotion =
                        decodeNullableSerializableElement(descriptor, index, Int.serializer(), isHidePromotion)
                    // DECODE_DONE ends the loop. Any other index outside 0 through 60, including
                    // CompositeDecoder.UNKNOWN_NAME, throws UnknownFieldException, and no Product
                    // is built.
                    CompositeDecoder.DECODE_DONE -> done = false
                    else -> throw UnknownFieldException(index)
                }
            }

            // Every argument is passed by name, so the order here does not depend on the
            // descriptor order. Each of the 61 variables must still be passed, or the decoded
            // value is silently dropped in favour of whatever the constructor does without it.
            Product(
                discount = discount,
                productId = productId,
                name = name,
                nick = nick,
                pic = pic,
                preOrdDate = preOrdDate,
                price = price,
                store = store,
                subscription = subscription,
                isArrival24h = isArrival24h,
                isBidding = isBidding,
                isCarrier = isCarrier,
                isETicket = isETicket,
                isEbook = isEbook,
                isFresh = isFresh,
                isHuge = isHuge,
                isSpec = isSpec,
                isSubscription = isSubscription,
                isBig = isBig,
                seq = seq,
                picExtra = picExtra,
                youtubeInfo = youtubeInfo,
                weight = weight,
                qty = qty,
                isCombine = isCombine,
                isDiy = isDiy,
                isRecyclable = isRecyclable,
                isMedical = isMedical,
                isBigCart = isBigCart,
                isSnapUp = isSnapUp,
                isDescAndIntroSync = isDescAndIntroSync,
                isFoodContents = isFoodContents,
                isbn = isbn,
                isOnSale = isOnSale,
                isPriceTask = isPriceTask,
                isPreOrder24h = isPreOrder24h,
                shipType = shipType,
                isO2O = isO2O,
                realWH = realWH,
                shipDay = shipDay,
                shipTag = shipTag,
                spec = spec,
                isSet = isSet,
                volume = volume,
                isQuickSet = isQuickSet,
                brandId = brandId,
                categoryIds = categoryIds,
                attributes = attributes,
                tagline = tagline,
                salesName = salesName,
                brandList = brandList,
                ratingValue = ratingValue,
                reviewCount = reviewCount,
                isPick = isPick,
                pickType = pickType,
                isOrderDiscount = isOrderDiscount,
                frames = frames,
                isInventoryChecking = isInventoryChecking,
                isNC17 = isNC17,
                isPickAndGo = isPickAndGo,
                isHidePromotion = isHidePromotion
            )
        }
}
