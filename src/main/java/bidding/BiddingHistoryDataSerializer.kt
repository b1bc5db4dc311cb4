/*
 * Reads and writes BiddingHistoryData as a two-element structure: TotalRows as a string and Rows
 * as a list of BiddingHistoryRowsData. deserialize gathers both elements in any order, marks them
 * in a bitmask, and lets the data class constructor reject input that lacks either one. serialize
 * always writes both. Each row inside the list is handled by BiddingHistoryRowsDataSerializer
 * through the list serializer in BiddingHistoryData.childSerializers[1].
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
object BiddingHistoryDataSerializer : GeneratedSerializer<BiddingHistoryData> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.bidding.BiddingHistoryData") {
        element("TotalRows", String.serializer().descriptor)
        // Index 1 here must match the companion slot holding the list serializer, and also the
        // when branch and encode call that use it.
        element("Rows", BiddingHistoryData.childSerializers[1]!!.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), BiddingHistoryData.childSerializers[1]!!)
    }

    override fun deserialize(decoder: Decoder): BiddingHistoryData {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var seen = 0
        var totalRows: String = ""
        var rows: List<BiddingHistoryRowsData> = emptyList()
        var done = false
        while (!done) {
            when (val descriptorIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    done = true
                    break
                }
                0 -> {
                    totalRows = compositeDecoder.decodeStringElement(descriptor, descriptorIndex)
                    seen = seen or 0x1
                }
                1 -> {
                    // Each row is decoded by BiddingHistoryRowsDataSerializer, so a row missing
                    // any of its five fields fails the whole decode.
                    rows = compositeDecoder.decodeSerializableElement(descriptor, descriptorIndex, BiddingHistoryData.childSerializers[1]!!, rows)
                    seen = seen or 0x2
                }
                else -> throw UnknownFieldException(descriptorIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask sits between the two values in this constructor's parameter list, which is what
        // separates it from the primary constructor.
        return BiddingHistoryData(totalRows, seen, rows)
    }

    override fun serialize(encoder: Encoder, value: BiddingHistoryData) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.totalRows)
        compositeEncoder.encodeSerializableElement(descriptor, 1, BiddingHistoryData.childSerializers[1]!!, value.rows)
        compositeEncoder.endStructure(descriptor)
    }
}
