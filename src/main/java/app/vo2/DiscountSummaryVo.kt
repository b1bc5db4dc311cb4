/*
 * Groups activity, coupon and other discount details with optional amount info.
 */
package app.vo2

data class DiscountSummaryVo(
    var actDiscountList: List<DiscountDetailVo>,
    var couponDiscountList: List<DiscountDetailVo>,
    var otherDiscountList: DiscountDetailVo?,
    var discountAmountInfoVo: DiscountAmountInfoVo?
)
