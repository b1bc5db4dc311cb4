/*
 * Converts ProductData to and from any kotlinx.serialization format by walking a 31-element
 * structure descriptor. The descriptor fixes each element's name, index and optional flag, and
 * childSerializers lists the element serializers in that same index order. deserialize and
 * serialize both reach every field through those indices, so all three must stay aligned whenever
 * an element is added, removed or reordered. Decoding gathers each element into a local, records
 * in a bitmask which indices appeared, and passes that mask with the values to the ProductData
 * constructor. The suppression lets this file use library internals such as
 * PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package pageapi

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is needed because GeneratedSerializer and PluginGeneratedSerialDescriptor are
 * internal or experimental library API, and here it covers every member of the object.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProductDataSerializer : GeneratedSerializer<ProductData> {
    /**
     * The third constructor argument is the element count and must equal the number of addElement
     * calls below (31, indices 0 to 30). The boolean passed to each addElement marks that element
     * as optional in the descriptor.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.pageapi.ProductData", this, 31).also { descriptor ->
            descriptor.addElement("isShowPage", false)
            descriptor.addElement("MainStore", false)
            descriptor.addElement("MainSign", false)
            descriptor.addElement("isSoft404", false)
            descriptor.addElement("Name", false)
            descriptor.addElement("Nick", false)
            descriptor.addElement("SalesName", false)
            // Brand is the first element flagged optional. BrandId through CategoryPath are not
            // optional, and every element from isVip (index 15) onward is optional.
            descriptor.addElement("Brand", true)
            descriptor.addElement("BrandId", false)
            descriptor.addElement("BrandList", false)
            descriptor.addElement("isBook", false)
            descriptor.addElement("SpecialSales", false)
            descriptor.addElement("Pic", false)
            descriptor.addElement("Breadcrumb", false)
            descriptor.addElement("CategoryPath", false)
            descriptor.addElement("isVip", true)
            descriptor.addElement("isNC17", true)
            descriptor.addElement("Tagline", true)
            descriptor.addElement("SpecialSalesList", true)
            descriptor.addElement("TransShipDate", true)
            descriptor.addElement("isForceDeactivate", true)
            descriptor.addElement("Attribute", true)
            descriptor.addElement("Promotions", true)
            descriptor.addElement("isVirtual", true)
            descriptor.addElement("isDeposit", true)
            descriptor.addElement("isO2O", true)
            descriptor.addElement("isSubscription", true)
            descriptor.addElement("TargetId", true)
            descriptor.addElement("TargetUrl", true)
            descriptor.addElement("DirectPromotions", true)
            descriptor.addElement("PhyCateId", true)
        }

    /**
     * Returns one serializer per element in descriptor index order, so position 12 is
     * PicSerializer for Pic. The non-null entries (0 to 6, 10, 12 and 13) match exactly the
     * elements that deserialize reads with the plain, non-nullable decode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // These casts are unchecked for the List<String> type argument. They rely on the entries
        // of ProductData.serializers at 9, 14, 18, 21 and 22 actually handling string lists.
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            (ProductData.serializers[9] as KSerializer<List<String>>).nullable,
            Int.serializer(),
            SpecialSalesSerializer.nullable,
            PicSerializer,
            ProductData.serializers[13],
            (ProductData.serializers[14] as KSerializer<List<String>>).nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            (ProductData.serializers[18] as KSerializer<List<String>>).nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            (ProductData.serializers[21] as KSerializer<List<String>>).nullable,
            (ProductData.serializers[22] as KSerializer<List<String>>).nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            DirectPromotionsSerializer.nullable,
            String.serializer().nullable
        )
    }

    /**
     * Reads elements in whatever order decodeElementIndex reports them until it returns -1, then
     * builds ProductData from the collected locals.
     */
    override fun deserialize(decoder: Decoder): ProductData {
        val descriptor = this.descriptor
        // beginStructure is paired with the endStructure call after the loop. Every element read
        // goes through this composite decoder.
        val output = decoder.beginStructure(descriptor)
        // Fetched once so the list elements use the same serializer entries that childSerializers
        // and serialize refer to.
        val serializers = ProductData.serializers
        // Locals start at 0 or null. An element that is absent from the input reaches the
        // constructor with that starting value and a clear bit in seen, which separates it from an
        // element that was decoded with the same value.
        var isShowPage: Int = 0
        var mainStore: String? = null
        var mainSign: String? = null
        var isSoft404: Int = 0
        var name: String? = null
        var nick: String? = null
        var salesName: String? = null
        var brand: String? = null
        var brandid: String? = null
        var brandlist: List<String>? = null
        var book: Int = 0
        var specialsales: SpecialSales? = null
        var pic: Pic? = null
        var breadcrumb: List<String>? = null
        var categorypath: List<String>? = null
        var vip: Int? = null
        var nc17: Int? = null
        var tagline: String? = null
        var specialsalesList: List<String>? = null
        var transShipDate: String? = null
        var isForceDeactivate: Int? = null
        var attributes: List<String>? = null
        var promotions: List<String>? = null
        var isVirtual: Int? = null
        var isDeposit: Int? = null
        var isO2O: Int? = null
        var isSubscription: Int? = null
        var targetId: String? = null
        var targetUrl: String? = null
        var directPromotions: DirectPromotions? = null
        var phyCateId: String? = null
        // Bitmask of present elements, where 31 elements fit in bits 0 to 30 of an Int. For
        // example, input holding only isShowPage and Pic gives 1 or (1 shl 12) = 4097.
        var seen = 0
        while (true) {
            // -1 ends the loop. Any other index outside 0..30 falls to the else branch and throws
            // UnknownFieldException, so the bit shift below only ever runs for indices 0 to 30.
            val index = output.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break
                0 -> isShowPage = output.decodeIntElement(descriptor, 0)
                1 -> mainStore = output.decodeStringElement(descriptor, 1)
                2 -> mainSign = output.decodeStringElement(descriptor, 2)
                3 -> isSoft404 = output.decodeIntElement(descriptor, 3)
                4 -> name = output.decodeStringElement(descriptor, 4)
                5 -> nick = output.decodeStringElement(descriptor, 5)
                6 -> salesName = output.decodeStringElement(descriptor, 6)
                // Nullable and structured elements pass the previously decoded value as the old
                // value, so a key that repeats reaches the serializer together with what was read
                // before. Primitive branches simply overwrite the earlier value.
                7 -> brand = output.decodeNullableSerializableElement(descriptor, 7, String.serializer(), brand)
                8 -> brandid = output.decodeNullableSerializableElement(descriptor, 8, String.serializer(), brandid)
                9 -> brandlist = output.decodeNullableSerializableElement(descriptor, 9, serializers[9] as KSerializer<List<String>>, brandlist)
                10 -> book = output.decodeIntElement(descriptor, 10)
                11 -> specialsales = output.decodeNullableSerializableElement(descriptor, 11, SpecialSalesSerializer, specialsales)
                // This uses the non-null decode call, so pic is never null once the element is
                // present. If the element is absent, pic stays null when it reaches the
                // constructor.
                12 -> pic = output.decodeSerializableElement(descriptor, 12, PicSerializer, pic)
                13 -> breadcrumb = output.decodeSerializableElement(descriptor, 13, serializers[13] as KSerializer<List<String>>, breadcrumb)
                14 -> categorypath = output.decodeNullableSerializableElement(descriptor, 14, serializers[14] as KSerializer<List<String>>, categorypath)
                15 -> vip = output.decodeNullableSerializableElement(descriptor, 15, Int.serializer(), vip)
                16 -> nc17 = output.decodeNullableSerializableElement(descriptor, 16, Int.serializer(), nc17)
                17 -> tagline = output.decodeNullableSerializableElement(descriptor, 17, String.serializer(), tagline)
                18 -> specialsalesList = output.decodeNullableSerializableElement(descriptor, 18, serializers[18] as KSerializer<List<String>>, specialsalesList)
                19 -> transShipDate = output.decodeNullableSerializableElement(descriptor, 19, String.serializer(), transShipDate)
                20 -> isForceDeactivate = output.decodeNullableSerializableElement(descriptor, 20, Int.serializer(), isForceDeactivate)
                21 -> attributes = output.decodeNullableSerializableElement(descriptor, 21, serializers[21] as KSerializer<List<String>>, attributes)
                22 -> promotions = output.decodeNullableSerializableElement(descriptor, 22, serializers[22] as KSerializer<List<String>>, promotions)
                23 -> isVirtual = output.decodeNullableSerializableElement(descriptor, 23, Int.serializer(), isVirtual)
                24 -> isDeposit = output.decodeNullableSerializableElement(descriptor, 24, Int.serializer(), isDeposit)
                25 -> isO2O = output.decodeNullableSerializableElement(descriptor, 25, Int.serializer(), isO2O)
                26 -> isSubscription = output.decodeNullableSerializableElement(descriptor, 26, Int.serializer(), isSubscription)
                27 -> targetId = output.decodeNullableSerializableElement(descriptor, 27, String.serializer(), targetId)
                28 -> targetUrl = output.decodeNullableSerializableElement(descriptor, 28, String.serializer(), targetUrl)
                29 -> directPromotions = output.decodeNullableSerializableElement(descriptor, 29, DirectPromotionsSerializer, directPromotions)
                30 -> phyCateId = output.decodeNullableSerializableElement(descriptor, 30, String.serializer(), phyCateId)
                else -> throw UnknownFieldException(index)
            }
            // Bit n marks element n as present in the input
            seen = seen or (1 shl index)
        }
        // Must come after the loop so the decoder consumes the end of the structure. Leaving it
        // out could leave the format positioned inside the object for the caller.
        output.endStructure(descriptor)
        // Arguments follow the ProductData constructor: the seen mask first, then the 31 element
        // values in index order. The local book carries element 10, isBook.
        return ProductData(
            seen,
            isShowPage,
            mainStore,
            mainSign,
            isSoft404,
            name,
            nick,
            salesName,
            brand,
            brandid,
            brandlist,
            book,
            specialsales,
            pic,
            breadcrumb,
            categorypath,
            vip,
            nc17,
            tagline,
            specialsalesList,
            transShipDate,
            isForceDeactivate,
            attributes,
            promotions,
            isVirtual,
            isDeposit,
            isO2O,
            isSubscription,
            targetId,
            targetUrl,
            directPromotions,
            phyCateId
        )
    }

    /**
     * Writes elements in index order through a composite encoder. Elements 0 to 14 other than
     * Brand are always written, including nulls for the nullable ones. Brand and elements 15 to 30
     * are each gated by a default check.
     */
    override fun serialize(encoder: Encoder, value: ProductData) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val serializers = ProductData.serializers
        output.encodeIntElement(descriptor, 0, value.isShowPage)
        output.encodeStringElement(descriptor, 1, value.mainStore)
        output.encodeStringElement(descriptor, 2, value.mainSign)
        output.encodeIntElement(descriptor, 3, value.isSoft404)
        output.encodeStringElement(descriptor, 4, value.name)
        output.encodeStringElement(descriptor, 5, value.nick)
        output.encodeStringElement(descriptor, 6, value.salesName)
        // Brand is written when the encoder asks for defaults or when its value differs from the
        // compared literal. A null brand counts as different, so it is written as null.
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.brand != "") {
            output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.brand)
        }
        output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.brandid)
        output.encodeNullableSerializableElement(descriptor, 9, serializers[9] as KSerializer<List<String>>, value.brandlist)
        output.encodeIntElement(descriptor, 10, value.isBook)
        output.encodeNullableSerializableElement(descriptor, 11, SpecialSalesSerializer, value.specialsales)
        output.encodeSerializableElement(descriptor, 12, PicSerializer, value.pic)
        output.encodeSerializableElement(descriptor, 13, serializers[13] as KSerializer<List<String>>, value.breadcrumb)
        output.encodeNullableSerializableElement(descriptor, 14, serializers[14] as KSerializer<List<String>>, value.categorypath)
        // isVip is skipped only when defaults are not requested and the value is exactly 0; null
        // and any other number are written. For example, with defaults off, isVip = 0 writes
        // nothing, isVip = 1 writes 1 and null writes null.
        if (output.shouldEncodeElementDefault(descriptor, 15) || (value.isVip == null || value.isVip != 0)) {
            output.encodeNullableSerializableElement(descriptor, 15, Int.serializer(), value.isVip)
        }
        // Same rule for isNC17: it is omitted only for exactly 0 when defaults are not requested.
        if (output.shouldEncodeElementDefault(descriptor, 16) || (value.isNC17 == null || value.isNC17 != 0)) {
            output.encodeNullableSerializableElement(descriptor, 16, Int.serializer(), value.isNC17)
        }
        // From here to the end, each optional element is omitted when it is null and defaults are
        // not requested. With defaults off, a null value therefore produces no element at all
        // instead of an explicit null.
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.tagline != null) {
            output.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.tagline)
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.specialsalesList != null) {
            output.encodeNullableSerializableElement(descriptor, 18, serializers[18] as KSerializer<List<String>>, value.specialsalesList)
        }
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.transShipDate != null) {
            output.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.transShipDate)
        }
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.isForceDeactivate != null) {
            output.encodeNullableSerializableElement(descriptor, 20, Int.serializer(), value.isForceDeactivate)
        }
        if (output.shouldEncodeElementDefault(descriptor, 21) || value.attributes != null) {
            output.encodeNullableSerializableElement(descriptor, 21, serializers[21] as KSerializer<List<String>>, value.attributes)
        }
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.promotions != null) {
            output.encodeNullableSerializableElement(descriptor, 22, serializers[22] as KSerializer<List<String>>, value.promotions)
        }
        if (output.shouldEncodeElementDefault(descriptor, 23) || value.isVirtual != null) {
            output.encodeNullableSerializableElement(descriptor, 23, Int.serializer(), value.isVirtual)
        }
        if (output.shouldEncodeElementDefault(descriptor, 24) || value.isDeposit != null) {
            output.encodeNullableSerializableElement(descriptor, 24, Int.serializer(), value.isDeposit)
        }
        if (output.shouldEncodeElementDefault(descriptor, 25) || value.isO2O != null) {
            output.encodeNullableSerializableElement(descriptor, 25, Int.serializer(), value.isO2O)
        }
        if (output.shouldEncodeElementDefault(descriptor, 26) || value.isSubscription != null) {
            output.encodeNullableSerializableElement(descriptor, 26, Int.serializer(), value.isSubscription)
        }
        if (output.shouldEncodeElementDefault(descriptor, 27) || value.targetId != null) {
            output.encodeNullableSerializableElement(descriptor, 27, String.serializer(), value.targetId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 28) || value.targetUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 28, String.serializer(), value.targetUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 29) || value.directPromotions != null) {
            output.encodeNullableSerializableElement(descriptor, 29, DirectPromotionsSerializer, value.directPromotions)
        }
        if (output.shouldEncodeElementDefault(descriptor, 30) || value.phyCateId != null) {
            output.encodeNullableSerializableElement(descriptor, 30, String.serializer(), value.phyCateId)
        }
        // Closes the structure opened at the start. Every path reaches this call, because a
        // skipped element simply emits nothing.
        output.endStructure(descriptor)
    }

    /**
     * ProductData takes no type parameters, so there are no parameter serializers to supply and an
     * empty array is returned.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
