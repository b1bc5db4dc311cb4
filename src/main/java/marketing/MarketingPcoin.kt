/*
 * Models a pcoin activity with nineteen properties, and only shortName has a default (null). The
 * companion's serializers array has nineteen slots, one per property position. Only slots 9, 10
 * and 11 are filled, with list serializers for actRegion, actStore and actProdId. toString writes
 * every property under a label that is mostly capitalized.
 */
package marketing

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable
data class MarketingPcoin(
    val actId: String, val actName: String, val shortName: String? = null,
    val startDtm: String, val endDtm: String, val status: String,
    val isEntireSite: Int, val isEntire24h: Int, val isEntireMall: Int,
    val actRegion: List<MarketingPcoinActRegion>,
    val actStore: List<MarketingPcoinActStore>,
    val actProdId: List<String>,
    val actType: String,
    val amountLimit: Int?,
    val pcoinAmount: Float,
    val pcoinAmountLimit: Long?,
    val pcoinExp: Int,
    val actDetail: MarketingPcoinActDetail,
    val pcoinType: String
) {

    companion object {
        /**
         * Indexed by property position: slots 9–11 line up with actRegion, actStore and actProdId,
         * and every other slot stays null.
         */
        val serializers = arrayOfNulls<KSerializer<*>>(19).apply {
            this[9] = ListSerializer(MarketingPcoinActRegionSerializer)
            this[10] = ListSerializer(MarketingPcoinActStoreSerializer)
            this[11] = ListSerializer(String.serializer())
        }
    }

    /**
     * Labels do not always match property names, for example ActId and PCoinAmount, while
     * shortName keeps its own casing.
     */
    override fun toString(): String = "MarketingPcoin(" +
            "ActId=$actId" + ", " + "ActName=$actName" + ", " + "shortName=$shortName" + ", " + "StartDtm=$startDtm" + ", " + "EndDtm=$endDtm" + ", " +
            "Status=$status" + ", " + "isEntireSite=$isEntireSite" + ", " + "isEntire24h=$isEntire24h" + ", " + "isEntireMall=$isEntireMall" + ", " +
            "ActRegion=$actRegion" + ", " + "ActStore=$actStore" + ", " + "ActProdId=$actProdId" + ", " + "ActType=$actType" + ", " + "AmountLimit=$amountLimit" + ", " +
            "PCoinAmount=$pcoinAmount" + ", " + "PCoinAmountLimit=$pcoinAmountLimit" + ", " + "PCoinExp=$pcoinExp" + ", " +
            "ActDetail=$actDetail" + ", " + "PCoinType=$pcoinType" + ")"

}
