/*
 * Holds a page of bidding history: a total row count kept as text, plus the list of rows. It is
 * serialized through BiddingHistoryDataSerializer, which handles the list with the serializer
 * stored at slot 1 of the companion's childSerializers.
 */
package bidding

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = BiddingHistoryDataSerializer::class)
data class BiddingHistoryData(val totalRows: String, val rows: List<BiddingHistoryRowsData>) {
    // Deserialization constructor: each bit of seen marks a decoded element; both are required
    @OptIn(InternalSerializationApi::class)
    constructor(totalRows: String, seen: Int, rows: List<BiddingHistoryRowsData>) : this(totalRows, rows) {
        // Mask 3 covers TotalRows (bit 1) and Rows (bit 2). A seen of 1, for example, means Rows
        // was absent, and the call throws.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, BiddingHistoryDataSerializer.descriptor)
        }
    }

    override fun toString(): String = "BiddingHistoryData(TotalRows=$totalRows, Rows=$rows)"

    companion object {
        val childSerializers: Array<KSerializer<List<BiddingHistoryRowsData>>?> = arrayOfNulls<KSerializer<List<BiddingHistoryRowsData>>>(2).also {
            it[1] = ListSerializer(BiddingHistoryRowsDataSerializer)
        }
    }
}
