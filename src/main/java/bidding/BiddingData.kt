/*
 * Holds one bidding record of fifteen required fields, serialized through BiddingDataSerializer.
 * That serializer gathers decoded values and a bitmask, then calls the secondary constructor,
 * which checks the mask. The companion's childSerializers holds the PriceLevel list serializer at
 * slot 7, the same index the serializer gives that element.
 */
package bidding

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = BiddingDataSerializer::class)
data class BiddingData(
    val actType: String,
    val basePrice: Int,
    val donatUnit: String,
    val endDate: String,
    val id: String,
    val maxBidPrice: Int,
    val maxPrice: Int,
    val priceLevel: List<Int>,
    val prodId: String,
    val qty: Int,
    val showEndDate: String,
    val showStartDate: String,
    val startDate: String,
    val startPrice: Int,
    val type: String
) {
    // Deserialization constructor: each bit of seen marks a decoded element; all 15 are required
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        actType: String,
        basePrice: Int,
        donatUnit: String,
        endDate: String,
        id: String,
        maxBidPrice: Int,
        maxPrice: Int,
        priceLevel: List<Int>,
        prodId: String,
        qty: Int,
        showEndDate: String,
        showStartDate: String,
        startDate: String,
        startPrice: Int,
        type: String
    ) : this(actType, basePrice, donatUnit, endDate, id, maxBidPrice, maxPrice, priceLevel, prodId, qty, showEndDate, showStartDate, startDate, startPrice, type) {
        // 0x7fff sets bits 0 to 14, one per element. If only PriceLevel (index 7, bit 0x80) is
        // absent, seen is 0x7f7f, the masked value differs and this throws, so no object is
        // returned.
        if (0x7fff != (seen and 0x7fff)) {
            throwMissingFieldException(seen, 0x7fff, BiddingDataSerializer.descriptor)
        }
    }

    /**
     * Labels use the serial element names, such as ActType, rather than the property names.
     */
    override fun toString(): String =
        "BiddingData(ActType=$actType, BasePrice=$basePrice, DonatUnit=$donatUnit, EndDate=$endDate, Id=$id, MaxBidPrice=$maxBidPrice, MaxPrice=$maxPrice, PriceLevel=$priceLevel, ProdId=$prodId, Qty=$qty, ShowEndDate=$showEndDate, ShowStartDate=$showStartDate, StartDate=$startDate, StartPrice=$startPrice, Type=$type)"

    companion object {
        /**
         * Only slot 7 is filled and the other fourteen stay null. Every reader dereferences slot 7
         * with !!, so moving PriceLevel to another index means moving this assignment too.
         */
        val childSerializers: Array<KSerializer<List<Int>>?> = arrayOfNulls<KSerializer<List<Int>>>(15).also {
            it[7] = ListSerializer(Int.serializer())
        }
    }
}
