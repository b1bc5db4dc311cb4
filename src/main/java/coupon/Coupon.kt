/*
 * Holds one coupon record as an immutable data class whose nineteen properties match the elements
 * read and written by CouponSerializer, which the class annotation names. That serializer takes
 * its key names from its own descriptor and not from these @SerialName annotations, so a renamed
 * key needs the change in both places.
 */
package coupon

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding use the hand-written CouponSerializer, which requires all nineteen keys in
 * the input, the nullable ones included.
 */
@Serializable(with = CouponSerializer::class)
data class Coupon constructor (
    @SerialName("Id")
    val id: String,
    @SerialName("ActId")
    val actId: String,
    @SerialName("ActName")
    val actName: String,
    @SerialName("Status")
    val status: String,
    @SerialName("UseStartDate")
    val useStartDate: String,
    @SerialName("ExpireDate")
    val expireDate: String,
    @SerialName("UseDate")
    val useDate: String?,
    @SerialName("OrderId")
    val orderId: String?,
    @SerialName("isUseable")
    val isUsable: Int,
    @SerialName("isNew")
    val isNew: Int,
    @SerialName("isExpiring")
    val isExpiring: Int,
    @SerialName("UseDevice")
    val useDevice: String,
    @SerialName("UseType")
    val useType: String,
    @SerialName("UseLimitMode")
    val useLimitMode: String?,
    @SerialName("UseLimit")
    val useLimit: Int?,
    @SerialName("SendAmtMode")
    val sendAmtMode: String,
    @SerialName("SendAmt")
    val sendAmt: Float,
    @SerialName("isUseLimit")
    val isUseLimit: Int,
    @SerialName("UseAmtLimit")
    val useAmtLimit: Int?
    ) {
    /**
     * Prints the wire key names, such as isUseable, rather than the Kotlin property names, so the
     * output reads like the serialized form.
     */
    override fun toString(): String {
        return "Coupon(Id=$id, ActId=$actId, ActName=$actName, Status=$status, UseStartDate=$useStartDate, " +
            "ExpireDate=$expireDate, UseDate=$useDate, OrderId=$orderId, isUseable=$isUsable, isNew=$isNew, " +
            "isExpiring=$isExpiring, UseDevice=$useDevice, UseType=$useType, UseLimitMode=$useLimitMode, " +
            "UseLimit=$useLimit, SendAmtMode=$sendAmtMode, SendAmt=$sendAmt, isUseLimit=$isUseLimit, " +
            "UseAmtLimit=$useAmtLimit)"
    }

    companion object
}
