/*
 * Value record for one coupon, compared by field values and copied with copy(). Dates are kept as
 * raw Strings, and the is-prefixed flags are Int rather than Boolean. The use date, order, limit,
 * amount and public fields may be null.
 */
package app.coupon

data class CouponVo(
        val id: String,
        val actId: String,
        val actName: String,
        val status: String,
        val useStartDate: String,
        val expireDate: String,
        val useDate: String?,
        val orderId: String?,
        val isUseable: Int,
        val isNew: Int,
        val isExpiring: Int,
        val useDevice: String,
        val useType: String,
        val useLimitMode: String?,
        val useLimit: Int?,
        val sendAmtMode: String,
        val sendAmt: Float?,
        val isUseLimit: Int,
        val useAmtLimit: Int?,
        val SendType: String?,
        val isPublic: Int?
)
