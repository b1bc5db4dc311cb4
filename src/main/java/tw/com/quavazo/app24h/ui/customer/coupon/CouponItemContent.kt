/*
 * Shows a coupon or plain-item popup as a full-size column: a header with an action, a divider, a
 * scrolling body that takes the leftover height, and sometimes a bottom button. With a coupon the
 * body is CouponItemsSection, and without one it is ItemsSection. The same onSelect callback
 * serves taps on items and the bottom button, which passes the coupon itself. The button area
 * appears only for a non-null coupon whose status is not USED, EXPIRED or COLLECTED while
 * isEnabled is true. Every size is scaled from screenWidth through scaleWidthFactor.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles
import theme.buttonText
import tw.com.quavazo.app24h.service.setPaddingLayout
import tw.com.quavazo.app24h.ui.common.clickableTextBox
import tw.com.quavazo.app24h.ui.product.PopupHeader
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * testTag goes on the root column; items is forwarded unfiltered, and onSelect receives Any?, so a
 * callee may pass a product or, from the bottom button, the CouponVo.
 */
@Composable
fun couponItemContent(
    testTag:String,
    subject: String,
    onAction: () -> Unit,
    screenWidth: Int,
    coupon: CouponVo?,
    items : List<Any>,
    onSelect:(product:Any?) -> Unit,
    isEnabled: Boolean
) {
    // fillMaxSize gives the column a bounded height, which the weighted body below needs in order
    // to split the space.
    val itemModifier:Modifier= Modifier.fillMaxSize().testTag(testTag)

    Column(
        modifier = itemModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PopupHeader(subject = subject, onAction = onAction)

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = scaleWidthFactor(1,screenWidth),
            color = AppColors.dividerColor
        )
        // weight(1f) lets the body take only the height left between the header and the button
        // area, scrolling when its content is taller, so the button stays visible beneath it.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(scaleWidthFactor(16,screenWidth)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null coupon selects the plain item list; isEnabled is passed on only in the coupon
            // case.
            if (coupon != null) {
                CouponItemsSection(coupon, items, onSelect, isEnabled)
            } else {
                ItemsSection(items, onSelect = onSelect)
            }
        }
        // The action button is only offered for usable coupons while enabled
        val currentCoupon:CouponVo? = if(coupon == null|| (coupon.couponStatus.value == CouponStatus.USED
                    || coupon.couponStatus.value == CouponStatus.EXPIRED
                    || coupon.couponStatus.value == CouponStatus.COLLECTED) || !isEnabled
            ) null else coupon
        // Inside the let, the lambda's coupon is the non-null currentCoupon, so the button is
        // built only when the filter above kept it.
        currentCoupon?.let {coupon->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This divider separates the scrolling body from the button area and uses the same
                // scaled thickness as the header divider.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.dividerColor,
                    thickness = scaleWidthFactor(1,screenWidth)
                )
                setPaddingLayout(6, screenWidth, Modifier)
                // The label depends on status: UNUSED gets the first label, and any other status
                // that passed the filter gets the second.
                val text = if(coupon.couponStatus.value == CouponStatus.UNUSED)"立即使用" else "查看商品"
                // A base width of 311 is scaled to the current screenWidth, so the button keeps
                // the same proportion across devices.
                val width = scaleWidthFactor(311, screenWidth)
                clickableTextBox(text = text, style = AppTextStyles.typography.buttonText.copy(
                    fontWeight = FontWeight.Normal,
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                ), view = "mycoupon_popup_usage_btn" , width = width, onClick = {
                    onSelect(coupon)
                })
                // This scaled gap of 6 matches the padding call above and frames the button at the
                // top and bottom.
                Spacer(Modifier.height(scaleWidthFactor(6,screenWidth)))
            }
        }
    }
}
