/*
 * Describes a gift promotion: its id, name, date range, optional start and end date-times, the
 * product and quantity, categories, an amount limit and a detail object. MarketingGiftSerializer
 * reads the twelve fields and records a bitmask. It then calls the checking constructor, which
 * requires all twelve bits. The companion supplies the list serializer that the serializer shares
 * for the categories.
 */
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = MarketingGiftSerializer::class)
data class MarketingGift(
    val ActId: Int,
    val ActName: String,
    val StartDate: String,
    val EndDate: String,
    val StartDateTime: String?,
    val EndDateTime: String?,
    val ProdName: String,
    val ProdQty: Int,
    val isEntire24h: Int,
    val ActCate: List<marketing.MarketingGiftActCate>,
    val AmountLimit: Int,
    val ActDetail: marketing.MarketingGiftActDetail
) {
    // Used by the serializer: every field must have been read.
    constructor(
        seen: Int,
        ActId: Int,
        ActName: String?,
        StartDate: String?,
        EndDate: String?,
        StartDateTime: String?,
        EndDateTime: String?,
        ProdName: String?,
        ProdQty: Int,
        isEntire24h: Int,
        ActCate: List<marketing.MarketingGiftActCate>?,
        AmountLimit: Int,
        ActDetail: marketing.MarketingGiftActDetail?
    ) : this(
        ActId.also {
            // 4095 has the low twelve bits set, one per element. StartDateTime and EndDateTime may
            // hold null, but their keys must still have been read. ActId is an Int, so it needs no
            // `!!`.
            if (4095 != (seen and 0xfff)) throwMissingFieldException(seen, 4095, MarketingGiftSerializer.descriptor)
        },
        ActName!!, StartDate!!, EndDate!!, StartDateTime, EndDateTime, ProdName!!, ProdQty, isEntire24h, ActCate!!, AmountLimit, ActDetail!!
    )

    /**
     * The array holds one slot per descriptor index. Only index 9 (ActCate) is filled; the
     * serializer reads it with `!!`, so that slot must stay non-null.
     */
    companion object {
        val childSerializers: Array<KSerializer<List<marketing.MarketingGiftActCate>>?> = arrayOf<KSerializer<List<marketing.MarketingGiftActCate>>?>(
            null, null, null, null, null, null, null, null, null,
            ListSerializer(marketing.MarketingGiftActCate.serializer()),
            null, null
        )
    }
}
