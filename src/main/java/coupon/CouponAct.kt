/*
 * Holds one coupon activity record as an immutable data class with sixteen properties. It is
 * encoded and decoded through CouponActSerializer, which builds its own list of key names and
 * needs all sixteen keys present, so a renamed key or property must also be changed there.
 */
package coupon

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialization goes through CouponActSerializer, so changing nullability or order here means
 * changing that serializer too.
 */
@Serializable(with = CouponActSerializer::class)
data class CouponAct constructor(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String,
    @SerialName("Status")
    val status: String,
    @SerialName("UseStartDate")
    val useStartDate: String,
    @SerialName("UseEndDate")
    val useEndDate: String,
    @SerialName("SendAmtMode")
    val sendAmtMode: String,
    @SerialName("SendAmt")
    val sendAmt: Float,
    @SerialName("UseAmtLimit")
    val useAmtLimit: Int?,
    @SerialName("isUseLimit")
    val isUseLimit: Int,
    @SerialName("UseDevice")
    val useDevice: String,
    @SerialName("CouponId")
    val couponId: String,
    @SerialName("UseType")
    val useType: String,
    @SerialName("UseLimitMode")
    val useLimitMode: String?,
    @SerialName("UseLimit")
    val useLimit: Int?,
    @SerialName("SendType")
    val sendType: String?,
    @SerialName("isPublic")
    val isPublic: Int?
) {
    /**
     * Labels each value with its wire key name instead of the property name.
     */
    override fun toString(): String {
        return "CouponAct(Id=$id, Name=$name, Status=$status, UseStartDate=$useStartDate, " +
            "UseEndDate=$useEndDate, SendAmtMode=$sendAmtMode, SendAmt=$sendAmt, UseAmtLimit=$useAmtLimit, " +
            "isUseLimit=$isUseLimit, UseDevice=$useDevice, CouponId=$couponId, UseType=$useType, " +
            "UseLimitMode=$useLimitMode, UseLimit=$useLimit, SendType=$sendType, isPublic=$isPublic)"
    }

    /**
     * Declares an empty companion object that holds no members.
     */
    companion object
}
