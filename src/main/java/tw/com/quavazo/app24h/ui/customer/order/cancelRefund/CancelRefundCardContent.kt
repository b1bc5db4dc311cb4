/*
 * Draws one refund card in the caller's column. A padded inner column holds a header row and then
 * one item per refund product. The header row holds an optional checkbox, the number and date
 * text, and a status label. The cancel button and the notice come after that inner column, so they
 * sit directly in the caller's ColumnScope without its horizontal padding. Ticking the checkbox or
 * any product item reports the whole refund through onSelect(refund, checked). All spacing is
 * scaled from screenWidth by scaleWidthFactor.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.vo2.RefundVo
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.scaleWidthFactor

// Card body for one refund: header row with its products, then the cancel button and the notice.
@Composable
fun ColumnScope.CancelRefundCardContent(
    screenWidth: Int,
    showCancelButton: Boolean,
    selectedProducts: Set<String>?,
    onCancelClick: (RefundVo, Boolean) -> Unit,
    refund: RefundVo,
    isCvs: Boolean,
    notice: String,
    onNoticeClick: () -> Unit,
    isSelectMode: Boolean,
    onSelect: (RefundVo, Boolean) -> Unit,
    isChecked: State<Boolean>,
    isCheckEnabled: State<Boolean>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaleWidthFactor(12, screenWidth)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = scaleWidthFactor(8, screenWidth)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            // The checkbox exists only in select mode. Its checked and enabled values are read
            // from State, so changes to either trigger recomposition.
            if (isSelectMode) {
                RefundSelectCheckbox(
                    isChecked.value,
                    isCheckEnabled.value,
                    { checked -> onSelect(refund, checked) },
                    null,
                )
            }
            // The spacer is drawn even when there is no checkbox, so the text keeps a small
            // leading gap in both modes.
            Spacer(modifier = Modifier.width(scaleWidthFactor(4, screenWidth)))
            Column(modifier = Modifier.weight(1f)) {
                val count = refund.count
                // Only the store type "711" gets a labelled CVS number; other store types fall to
                // an empty label below.
                val isSeven = refund.cvsInfo?.cvsType == "711"
                // A CVS refund shows its store serial number, or "" if there is none. Any other
                // refund shows refundNo.
                val number = if (isCvs) refund.cvsInfo?.serialNo ?: "" else refund.refundNo
                // A count of 3 gives " (3)"; a null count or 0 gives no suffix.
                val countText = if (count != null && count != 0) " ($count)" else ""
                // A non-CVS refund always uses the list number label. A 711 refund uses the
                // numbered label only when a number exists.
                val label = when {
                    !isCvs -> stringResource(R.string.cancel_refund_list_number)
                    isSeven && number.isNotBlank() -> stringResource(R.string.cancel_refund_cvs_711_number)
                    isSeven -> stringResource(R.string.cancel_refund_cvs_711)
                    else -> ""
                }
                Text(
                    text = label + if (number.isBlank()) "" else " $number$countText",
                    style = AppTypography.typography.body2.copy(
                        fontSize = 16.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                        lineHeight = 24.sp,
                    ),
                )
                Text(
                    text = refund.createDate,
                    style = AppTypography.captionStyle.copy(
                        color = AppColors.secondaryTextColor,
                        fontSize = 12.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                        lineHeight = 18.sp,
                    ),
                )
            }
            // The status label appears only outside select mode, where the checkbox does not
            // occupy the row.
            if (!isSelectMode) {
                // Codes are matched ignoring case. A null status or an unknown code maps to OTHER.
                val statusCode = refund.status?.code ?: ""
                val status = when {
                    statusCode.equals("Canceled", ignoreCase = true) -> RefundStatusEnum.CANCELED
                    statusCode.equals("Canceling", ignoreCase = true) -> RefundStatusEnum.CANCELING
                    statusCode.equals("NotCancelable", ignoreCase = true) -> RefundStatusEnum.NOT_CANCELABLE
                    else -> RefundStatusEnum.OTHER
                }
                Text(
                    text = status.text,
                    style = AppTypography.statusStyle.copy(
                        color = status.textColor,
                        fontSize = 14.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                        lineHeight = 21.sp,
                    ),
                )
            }
        }
        refund.products.forEach { product ->
            RefundProductItem(product, selectedProducts, { _, checked -> onSelect(refund, checked) })
        }
    }
    if (showCancelButton) {
        // The button gets true only when selectedProducts is non-null and has at least one entry.
        // Its click passes the refund and the CVS flag.
        CancelRefundButton(!selectedProducts.isNullOrEmpty(), { onCancelClick(refund, isCvs) })
    }
    // A blank notice draws nothing.
    if (notice.isNotBlank()) {
        RefundNoticeText(onNoticeClick, notice)
    }
}
