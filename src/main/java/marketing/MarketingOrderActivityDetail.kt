/*
 * Carries one order activity's settings as decoded from JSON: dates, URLs, payment and shipping
 * conditions, flag values and a list of prizes, mostly kept as the strings received. Only
 * imgSrcPc, imgSrcMobile and useField are nullable, and no property has a default, so every other
 * key must be present when decoding. It is a plain class rather than a data class, so value
 * equality, hashing and a readable text form come only from the three overrides below, which all
 * walk the same 31 properties in declaration order.
 */
package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MarketingOrderActivityDetail(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String,
    @SerialName("Status")
    val status: String,
    @SerialName("LotteryStatus")
    val lotteryStatus: String,
    @SerialName("StartDate")
    val startDate: String,
    @SerialName("EndDate")
    val endDate: String,
    @SerialName("OrderStartDate")
    val orderStartDate: String,
    @SerialName("OrderEndDate")
    val orderEndDate: String,
    @SerialName("UseDevice")
    val useDevice: String,
    @SerialName("Type")
    val type: String,
    @SerialName("RegisterUrl")
    val registerUrl: String,
    @SerialName("ActivityUrl")
    val activityUrl: String,
    @SerialName("ImgSrcPC")
    val imgSrcPc: String?,
    @SerialName("ImgSrcMobile")
    val imgSrcMobile: String?,
    @SerialName("UseFieldMode")
    val useFieldMode: String,
    @SerialName("UseField")
    val useField: String?,
    @SerialName("PublishDtm")
    val publishDtm: String,
    @SerialName("isPublish")
    val publish: String,
    @SerialName("AmountLimitMode")
    val amountLimitMode: String,
    @SerialName("RegisterType")
    val registerType: String,
    @SerialName("Prize")
    val prize: List<MarketingOrderActivityDetailPrize>,
    @SerialName("Payway")
    val payway: String,
    @SerialName("Period")
    val period: String,
    @SerialName("Bank")
    val bank: String,
    @SerialName("CardType")
    val cardType: String,
    @SerialName("isCobrand")
    val cobrand: Int,
    @SerialName("FastagId")
    val fastagId: String,
    @SerialName("ShipWay")
    val shipWay: String,
    @SerialName("PcoinUseLimit")
    val pcoinUseLimit: String,
    @SerialName("AmountCalculate")
    val amountCalculate: Int,
    @SerialName("isFirstOrder")
    val firstOrder: Int
) {
    // Returns false at the first differing property; prize is compared with List equality, so two
    // decoded details are equal only if their prize elements are equal under the prize class's own
    // equals.
    override fun equals(other: Any?): Boolean {
        // The same reference short-circuits without checking any property.
        if (this === other) return true
        if (other !is MarketingOrderActivityDetail) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (status != other.status) return false
        if (lotteryStatus != other.lotteryStatus) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (orderStartDate != other.orderStartDate) return false
        if (orderEndDate != other.orderEndDate) return false
        if (useDevice != other.useDevice) return false
        if (type != other.type) return false
        if (registerUrl != other.registerUrl) return false
        if (activityUrl != other.activityUrl) return false
        // Nullable values compare with ==, so null equals null and never equals a string.
        if (imgSrcPc != other.imgSrcPc) return false
        if (imgSrcMobile != other.imgSrcMobile) return false
        if (useFieldMode != other.useFieldMode) return false
        if (useField != other.useField) return false
        if (publishDtm != other.publishDtm) return false
        if (publish != other.publish) return false
        if (amountLimitMode != other.amountLimitMode) return false
        if (registerType != other.registerType) return false
        if (prize != other.prize) return false
        if (payway != other.payway) return false
        if (period != other.period) return false
        if (bank != other.bank) return false
        if (cardType != other.cardType) return false
        // cobrand, amountCalculate and firstOrder are Ints and compare by value.
        if (cobrand != other.cobrand) return false
        if (fastagId != other.fastagId) return false
        if (shipWay != other.shipWay) return false
        if (pcoinUseLimit != other.pcoinUseLimit) return false
        if (amountCalculate != other.amountCalculate) return false
        if (firstOrder != other.firstOrder) return false
        return true
    }

    // Folds each property into result as 31 * result + hash, in the same order as equals so equal
    // objects hash alike; for example, if id hashed to 1 and name to 2, the first two steps give
    // 31 * 1 + 2 = 33. Int arithmetic wraps on overflow, which keeps the result deterministic.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + lotteryStatus.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + orderStartDate.hashCode()
        result = 31 * result + orderEndDate.hashCode()
        result = 31 * result + useDevice.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + registerUrl.hashCode()
        result = 31 * result + activityUrl.hashCode()
        // A null image source contributes 0 at this step.
        result = 31 * result + (imgSrcPc?.hashCode() ?: 0)
        result = 31 * result + (imgSrcMobile?.hashCode() ?: 0)
        result = 31 * result + useFieldMode.hashCode()
        result = 31 * result + (useField?.hashCode() ?: 0)
        result = 31 * result + publishDtm.hashCode()
        result = 31 * result + publish.hashCode()
        result = 31 * result + amountLimitMode.hashCode()
        result = 31 * result + registerType.hashCode()
        result = 31 * result + prize.hashCode()
        result = 31 * result + payway.hashCode()
        result = 31 * result + period.hashCode()
        result = 31 * result + bank.hashCode()
        result = 31 * result + cardType.hashCode()
        // Int properties are added as they are, since an Int's hash is its own value.
        result = 31 * result + cobrand
        result = 31 * result + fastagId.hashCode()
        result = 31 * result + shipWay.hashCode()
        result = 31 * result + pcoinUseLimit.hashCode()
        result = 31 * result + amountCalculate
        result = 31 * result + firstOrder
        return result
    }

    // Labels values with their JSON keys, so publish and cobrand print as isPublish and isCobrand;
    // the prize list prints through each element's toString.
    override fun toString(): String {
        return "MarketingOrderActivityDetail(Id=$id, Name=$name, Status=$status, LotteryStatus=$lotteryStatus, StartDate=$startDate, EndDate=$endDate, OrderStartDate=$orderStartDate, OrderEndDate=$orderEndDate, UseDevice=$useDevice, Type=$type, RegisterUrl=$registerUrl, ActivityUrl=$activityUrl, ImgSrcPC=$imgSrcPc, ImgSrcMobile=$imgSrcMobile, UseFieldMode=$useFieldMode, UseField=$useField, PublishDtm=$publishDtm, isPublish=$publish, AmountLimitMode=$amountLimitMode, RegisterType=$registerType, Prize=$prize, Payway=$payway, Period=$period, Bank=$bank, CardType=$cardType, isCobrand=$cobrand, FastagId=$fastagId, ShipWay=$shipWay, PcoinUseLimit=$pcoinUseLimit, AmountCalculate=$amountCalculate, isFirstOrder=$firstOrder)"
    }
}
