/*
 * Converts BiddingData to and from any kotlinx.serialization format as a structure of fifteen
 * named elements. The descriptor fixes each element's name and index. deserialize reads elements
 * in whatever order the decoder yields them, records each index as a bit in seen, and passes the
 * mask to the BiddingData constructor that rejects incomplete input. serialize always writes all
 * fifteen in index order. The PriceLevel list serializer comes from
 * BiddingData.childSerializers[7] and is shared by the descriptor, childSerializers, deserialize
 * and serialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package bidding

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object BiddingDataSerializer : GeneratedSerializer<BiddingData> {
    /**
     * Element order here defines the indices 0 to 14 that the when branches, the bit masks and the
     * encode calls all rely on, so reordering or inserting an element shifts every one of them.
     * The capitalised names are the keys a format reads and writes, not the Kotlin property names.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.bidding.BiddingData") {
        element("ActType", String.serializer().descriptor)
        element("BasePrice", Int.serializer().descriptor)
        element("DonatUnit", String.serializer().descriptor)
        element("EndDate", String.serializer().descriptor)
        element("Id", String.serializer().descriptor)
        element("MaxBidPrice", Int.serializer().descriptor)
        element("MaxPrice", Int.serializer().descriptor)
        // The PriceLevel descriptor comes from the shared list serializer, so it describes a list
        // of Int. The !! holds only because the companion fills slot 7.
        element("PriceLevel", BiddingData.childSerializers[7]!!.descriptor)
        element("ProdId", String.serializer().descriptor)
        element("Qty", Int.serializer().descriptor)
        element("ShowEndDate", String.serializer().descriptor)
        element("ShowStartDate", String.serializer().descriptor)
        element("StartDate", String.serializer().descriptor)
        element("StartPrice", Int.serializer().descriptor)
        element("Type", String.serializer().descriptor)
    }

    /**
     * Returns one serializer per element in descriptor index order, and position 7 must stay the
     * PriceLevel list serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), Int.serializer(), String.serializer(), String.serializer(), String.serializer(), Int.serializer(), Int.serializer(), BiddingData.childSerializers[7]!!, String.serializer(), Int.serializer(), String.serializer(), String.serializer(), String.serializer(), Int.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): BiddingData {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // seen gains bit 1 shl index for each decoded element. For example, StartPrice at index 13
        // sets 0x2000, and all fifteen together give 0x7fff.
        var seen = 0
        // These start values are placeholders. Any element that never arrives leaves its bit
        // clear, and the constructor then throws instead of returning them.
        var actType: String = ""
        var basePrice: Int = 0
        var donatUnit: String = ""
        var endDate: String = ""
        var id: String = ""
        var maxBidPrice: Int = 0
        var maxPrice: Int = 0
        var priceLevel: List<Int> = emptyList()
        var prodId: String = ""
        var qty: Int = 0
        var showEndDate: String = ""
        var showStartDate: String = ""
        var startDate: String = ""
        var startPrice: Int = 0
        var type: String = ""
        var done = false
        // Loops until the decoder reports DECODE_DONE. An element that arrives twice is decoded
        // again, its later value wins, and its bit is simply set again.
        while (!done) {
            when (val descriptorIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    done = true
                    break
                }
                0 -> {
                    actType = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x1
                }
                1 -> {
                    basePrice = compositeDecoder.decodeIntElement(descriptor, descriptorIndex)
                    seen = seen or 0x2
                }
                2 -> {
                    donatUnit = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x4
                }
                3 -> {
                    endDate = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x8
                }
                4 -> {
                    id = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x10
                }
                5 -> {
                    maxBidPrice = compositeDecoder.decodeIntElement(descriptor, descriptorIndex)
                    seen = seen or 0x20
                }
                6 -> {
                    maxPrice = compositeDecoder.decodeIntElement(descriptor, descriptorIndex)
                    seen = seen or 0x40
                }
                7 -> {
                    // The list goes through the shared slot 7 serializer rather than a primitive
                    // decode call, since it is a nested structure.
                    priceLevel = compositeDecoder.decodeSerializableElement(descriptor, descriptorIndex, BiddingData.childSerializers[7]!!, priceLevel)
                    seen = seen or 0x80
                }
                8 -> {
                    prodId = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x100
                }
                9 -> {
                    qty = compositeDecoder.decodeIntElement(descriptor, descriptorIndex)
                    seen = seen or 0x200
                }
                10 -> {
                    showEndDate = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x400
                }
                11 -> {
                    showStartDate = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x800
                }
                12 -> {
                    startDate = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x1000
                }
                13 -> {
                    startPrice = compositeDecoder.decodeIntElement(descriptor, descriptorIndex)
                    seen = seen or 0x2000
                }
                14 -> {
                    type = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x4000
                }
                else -> throw UnknownFieldException(descriptorIndex)
            }
        }
        // endStructure follows the loop so the decoder closes the structure before the object is
        // built.
        compositeDecoder.endStructure(descriptor)
        // The seen mask comes first, which selects the checking constructor. The arguments after
        // it follow the primary constructor's property order.
        return BiddingData(seen, actType, basePrice, donatUnit, endDate, id, maxBidPrice, maxPrice, priceLevel, prodId, qty, showEndDate, showStartDate, startDate, startPrice, type)
    }

    override fun serialize(encoder: Encoder, value: BiddingData) {
        // No element is skipped, even empty strings or zero values, so output that deserialize
        // reads back always sets all fifteen bits.
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.actType)
        compositeEncoder.encodeIntElement(descriptor, 1, value.basePrice)
        compositeEncoder.encodeStringElement(descriptor, 2, value.donatUnit)
        compositeEncoder.encodeStringElement(descriptor, 3, value.endDate)
        compositeEncoder.encodeStringElement(descriptor, 4, value.id)
        compositeEncoder.encodeIntElement(descriptor, 5, value.maxBidPrice)
        compositeEncoder.encodeIntElement(descriptor, 6, value.maxPrice)
        compositeEncoder.encodeSerializableElement(descriptor, 7, BiddingData.childSerializers[7]!!, value.priceLevel)
        compositeEncoder.encodeStringElement(descriptor, 8, value.prodId)
        compositeEncoder.encodeIntElement(descriptor, 9, value.qty)
        compositeEncoder.encodeStringElement(descriptor, 10, value.showEndDate)
        compositeEncoder.encodeStringElement(descriptor, 11, value.showStartDate)
        compositeEncoder.encodeStringElement(descriptor, 12, value.startDate)
        compositeEncoder.encodeIntElement(descriptor, 13, value.startPrice)
        compositeEncoder.encodeStringElement(descriptor, 14, value.type)
        compositeEncoder.endStructure(descriptor)
    }
}
