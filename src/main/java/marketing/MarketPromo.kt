/*
 * Holds one product's promotion data as decoded from JSON, where every section other than the
 * product id may be absent and arrives as null; equality, hashing and text form are written out by
 * hand over the same eight properties.
 */
package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketPromo(
    @SerialName("ProdId")
    val prodId: String,
    @SerialName("Activity")
    val activity: Activity?,
    @SerialName("Gift")
    val gift: List<Gift>?,
    @SerialName("Bonus")
    val bonus: List<Bonus>?,
    @SerialName("RaiseBonus")
    val raiseBonus: RaiseBonus?,
    @SerialName("PCoin")
    val pCoin: List<PCoin>?,
    @SerialName("Promotions")
    val promotions: MarketingPromotion?,
    @SerialName("DirectPromotions")
    val directPromotions: DirectPromotions?
) {
    /**
     * Two promos are equal only when the id and all seven nullable sections match, with null equal
     * only to null; list sections compare element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketPromo) return false
        if (prodId != other.prodId) return false
        if (activity != other.activity) return false
        if (gift != other.gift) return false
        if (bonus != other.bonus) return false
        if (raiseBonus != other.raiseBonus) return false
        if (pCoin != other.pCoin) return false
        if (promotions != other.promotions) return false
        if (directPromotions != other.directPromotions) return false
        return true
    }

    /**
     * Uses the same eight properties as equals so equal promos hash alike; a null section adds 0
     * before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = prodId.hashCode()
        result = 31 * result + (activity?.hashCode() ?: 0)
        result = 31 * result + (gift?.hashCode() ?: 0)
        result = 31 * result + (bonus?.hashCode() ?: 0)
        result = 31 * result + (raiseBonus?.hashCode() ?: 0)
        result = 31 * result + (pCoin?.hashCode() ?: 0)
        result = 31 * result + (promotions?.hashCode() ?: 0)
        result = 31 * result + (directPromotions?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels each value with its JSON key, such as ProdId, rather than the Kotlin property name.
     */
    override fun toString(): String {
        return "MarketPromo(ProdId=$prodId, Activity=$activity, Gift=$gift, Bonus=$bonus, RaiseBonus=$raiseBonus, PCoin=$pCoin, Promotions=$promotions, DirectPromotions=$directPromotions)"
    }
}
