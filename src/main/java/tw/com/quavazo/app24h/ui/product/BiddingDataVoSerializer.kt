/*
 * Converts BiddingDataVo to and from any kotlinx.serialization format as a structure of 14 named
 * elements. The descriptor fixes each element's name and index. childSerializers supplies one
 * serializer per index, taking the list and enum ones (indices 5, 6, 7 and 12) from
 * BiddingDataVo.childSerializers. deserialize starts every field at a default, overwrites only the
 * elements the decoder reports and then builds the object. serialize writes an element only when
 * its value differs from that same default, or when the format asks for defaults, so the two
 * methods must keep their defaults in step.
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

/**
 * 拍賣資訊回傳資料的序列化器
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object BiddingDataVoSerializer : GeneratedSerializer<BiddingDataVo> {
    /**
     * The order of addElement calls fixes each element's index, and the same indices are used by
     * childSerializers, the when branches in deserialize and the encode calls in serialize;
     * inserting or reordering a name here without changing all four places would pair values with
     * the wrong fields.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.app24h.ui.product.BiddingDataVo",
        this,
        14
    ).apply {
        // The second argument marks the element as optional, so input that lacks this key still
        // decodes, and the field keeps the default set in deserialize.
        addElement("qty", true)
        addElement("startPrice", true)
        addElement("basePrice", true)
        addElement("maxBidPrice", true)
        addElement("maxPrice", true)
        addElement("priceLevel", true)
        addElement("actType", true)
        addElement("bidType", true)
        addElement("donatUnit", true)
        addElement("serverTime", true)
        addElement("startTime", true)
        addElement("endTime", true)
        addElement("biddingHistoryList", true)
        addElement("biddingId", true)
    }

    /**
     * The array must have exactly one entry per descriptor element, in descriptor order: entry 5
     * is the priceLevel serializer, entry 12 the biddingHistoryList serializer, and so on.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            /* qty = */ Int.serializer(),
            /* startPrice = */ Int.serializer(),
            /* basePrice = */ Int.serializer(),
            /* maxBidPrice = */ Int.serializer(),
            /* maxPrice = */ Int.serializer(),
            /* priceLevel = */ BiddingDataVo.childSerializers[5].value,
            /* actType = */ BiddingDataVo.childSerializers[6].value,
            /* bidType = */ BiddingDataVo.childSerializers[7].value,
            /* donatUnit = */ String.serializer(),
            /* serverTime = */ String.serializer(),
            /* startTime = */ String.serializer(),
            /* endTime = */ String.serializer(),
            /* biddingHistoryList = */ BiddingDataVo.childSerializers[12].value,
            /* biddingId = */ String.serializer()
        )
    }

    /**
     * BiddingDataVo has no generic type parameters, so no serializers are supplied here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Reads elements in whatever order the decoder yields them, so input order does not matter;
     * any element that never appears keeps its initial value below.
     */
    override fun deserialize(decoder: Decoder): BiddingDataVo {
        val descriptor: SerialDescriptor = descriptor
        // The composite decoder opened here must be closed by endStructure after the loop; the
        // calls are paired.
        val beginStructure = decoder.beginStructure(descriptor)
        // Indices 5, 6, 7 and 12 are read from this array and cast to their concrete types, so its
        // entries must match the field types at those positions.
        val childSerializers = BiddingDataVo.childSerializers
        var decodeLoop = true
        // These initial values are the defaults for missing keys, and they match the values
        // serialize compares against; for example, input without "qty" yields qty = 0, and
        // serializing qty = 0 omits it again.
        var qty = 0
        var startPrice = 0
        var basePrice = 0
        var maxBidPrice = 0
        var maxPrice = 0
        var priceLevel = emptyList<Int>()
        var actType = BidActEnum.GENERAL
        var bidType = BidType.NONE
        var donatUnit = ""
        var serverTime = ""
        var startTime = ""
        var endTime = ""
        var biddingHistoryList = emptyList<BidHistoryVo>()
        var biddingId = ""
        while (decodeLoop) {
            // The decoder returns the next element index in 0..13, or -1 once the structure is
            // finished; any other index falls through to UnknownFieldException.
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> decodeLoop = false
                0 -> qty = beginStructure.decodeIntElement(descriptor, 0)
                1 -> startPrice = beginStructure.decodeIntElement(descriptor, 1)
                2 -> basePrice = beginStructure.decodeIntElement(descriptor, 2)
                3 -> maxBidPrice = beginStructure.decodeIntElement(descriptor, 3)
                4 -> maxPrice = beginStructure.decodeIntElement(descriptor, 4)
                // The current value is passed as the previous value; it is still the empty default
                // unless the same key appears twice in the input.
                5 -> priceLevel = beginStructure.decodeSerializableElement(
                    descriptor,
                    5,
                    childSerializers[5].value as KSerializer<List<Int>>,
                    priceLevel
                )
                6 -> actType = beginStructure.decodeSerializableElement(
                    descriptor,
                    6,
                    childSerializers[6].value as KSerializer<BidActEnum>,
                    actType
                )
                7 -> bidType = beginStructure.decodeSerializableElement(
                    descriptor,
                    7,
                    childSerializers[7].value as KSerializer<BidType>,
                    bidType
                )
                8 -> donatUnit = beginStructure.decodeStringElement(descriptor, 8)
                9 -> serverTime = beginStructure.decodeStringElement(descriptor, 9)
                10 -> startTime = beginStructure.decodeStringElement(descriptor, 10)
                11 -> endTime = beginStructure.decodeStringElement(descriptor, 11)
                12 -> biddingHistoryList = beginStructure.decodeSerializableElement(
                    descriptor,
                    12,
                    childSerializers[12].value as KSerializer<List<BidHistoryVo>>,
                    biddingHistoryList
                )
                13 -> biddingId = beginStructure.decodeStringElement(descriptor, 13)
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        // Called only after the loop has seen -1; if an element fails to decode, the exception
        // propagates and no object is built.
        beginStructure.endStructure(descriptor)
        // Arguments are passed by position, so this order has to match the BiddingDataVo
        // constructor parameter order exactly.
        return BiddingDataVo(
            qty,
            startPrice,
            basePrice,
            maxBidPrice,
            maxPrice,
            priceLevel,
            actType,
            bidType,
            donatUnit,
            serverTime,
            startTime,
            endTime,
            biddingHistoryList,
            biddingId
        )
    }

    /**
     * Each element is guarded the same way: it is written if shouldEncodeElementDefault says the
     * format wants defaults, or if the value differs from the deserialize default; for example,
     * qty = 3 is always written, while qty = 0 is skipped unless defaults are requested.
     */
    override fun serialize(encoder: Encoder, value: BiddingDataVo) {
        val descriptor: SerialDescriptor = descriptor
        // The encoder opened here is closed by endStructure at the end of the method, after all 14
        // guarded writes.
        val beginStructure = encoder.beginStructure(descriptor)
        val childSerializers = BiddingDataVo.childSerializers
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.qty != 0) {
            beginStructure.encodeIntElement(
                descriptor,
                0,
                value.qty
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.startPrice != 0) {
            beginStructure.encodeIntElement(
                descriptor,
                1,
                value.startPrice
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || value.basePrice != 0) {
            beginStructure.encodeIntElement(
                descriptor,
                2,
                value.basePrice
            )
        }

        if (beginStructure.shouldEncodeElementDefault(descriptor, 3) || value.maxBidPrice != 0) {
            beginStructure.encodeIntElement(
                descriptor,
                3,
                value.maxBidPrice
            )
        }

        if (beginStructure.shouldEncodeElementDefault(descriptor, 4) || value.maxPrice != 0) {
            beginStructure.encodeIntElement(
                descriptor,
                4,
                value.maxPrice
            )
        }

        // List equality is structural, so any empty list equals emptyList<Any>() and is skipped,
        // while a list such as [100, 200] is written.
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                5
            ) || value.priceLevel != emptyList<Any>()
        ) {
            beginStructure.encodeSerializableElement(
                descriptor,
                5,
                childSerializers[5].value as KSerializer<List<Int>>,
                value.priceLevel
            )
        }
        // GENERAL is the enum default on the decoding side, so an auction of that type is omitted
        // unless the format asks for defaults.
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                6
            ) || value.actType != BidActEnum.GENERAL
        ) {
            beginStructure.encodeSerializableElement(
                descriptor,
                6,
                childSerializers[6].value as KSerializer<BidActEnum>,
                value.actType
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 7) || value.bidType != BidType.NONE
        ) {
            beginStructure.encodeSerializableElement(
                descriptor,
                7,
                childSerializers[7].value as KSerializer<BidType>,
                value.bidType
            )
        }

        // The empty string is the default for all five string elements (8–11 and 13), so empty
        // values are left out of the output.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 8) || value.donatUnit != ""
        ) {
            beginStructure.encodeStringElement(
                descriptor,
                8,
                value.donatUnit
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 9) || value.serverTime != ""
        ) {
            beginStructure.encodeStringElement(
                descriptor,
                9,
                value.serverTime
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 10) || value.startTime != ""
        ) {
            beginStructure.encodeStringElement(
                descriptor,
                10,
                value.startTime
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 11) || value.endTime != ""
        ) {
            beginStructure.encodeStringElement(
                descriptor,
                11,
                value.endTime
            )
        }
        // As with priceLevel, an empty history list is skipped, and any non-empty one is encoded
        // with the serializer at index 12.
        if (beginStructure.shouldEncodeElementDefault(
                descriptor,
                12
            ) || value.biddingHistoryList != emptyList<Any>()
        ) {
            beginStructure.encodeSerializableElement(
                descriptor,
                12,
                childSerializers[12].value as KSerializer<List<BidHistoryVo>>,
                value.biddingHistoryList
            )
        }
        if (beginStructure.shouldEncodeElementDefault(descriptor, 13) || value.biddingId != ""
        ) {
            beginStructure.encodeStringElement(
                descriptor,
                13,
                value.biddingId
            )
        }
        // Closes the structure opened by beginStructure; every guarded write above must happen
        // before this call.
        beginStructure.endStructure(descriptor)
    }


}
