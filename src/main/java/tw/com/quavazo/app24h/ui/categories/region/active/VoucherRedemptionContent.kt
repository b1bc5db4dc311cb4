/*
 * Draws one page of a voucher pager. It picks the voucher group for the page and, for each
 * voucher, draws its QR codes or barcodes when it has any. For the immediate-redemption and
 * immediate-attribution types it also draws a label list and a status-dependent action button. An
 * optional general section built from caller-supplied items follows the vouchers. All data comes
 * in through the constructor, and taps are reported upward through the two callbacks, so the page
 * itself never changes voucher state.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.google.zxing.BarcodeFormat
import theme.AppColors
import theme.AppTextStyles
import ticket.VoucherInfoVo
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Every value the page draws comes from these read-only constructor properties; the class keeps no
 * mutable state, so new data only appears when the caller supplies a new instance.
 */
class VoucherRedemptionContent(
    private val redemptionGroups: List<List<VoucherVo>>,
    private val screenWidth: Int,
    private val showGeneralSection: Boolean,
    private val redemptionTypeValue: Int,
    private val generalItems: List<VoucherInfoVo>,
    private val generalNote: String,
    private val generalAlpha: Float,
    private val plainLabel: String,
    private val emphasisLabel: String,
    private val pageIndex: Int,
    private val onItemAction: () -> Unit,
    private val onVoucherAction: (VoucherRedemptionType, String) -> Unit
) {

    /**
     * Declared as a member extension on PagerScope, so the caller can only invoke it from inside a
     * pager page's content with the current page number.
     */
    @Composable
    fun PagerScope.invoke(page: Int) {
        // An out-of-range page, for example page 3 when there are two groups, yields null and then
        // an empty list, so only the general section can render on that page.
        val vouchers = redemptionGroups.getOrNull(page).orEmpty()
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(scaledDp(12, screenWidth)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            vouchers.forEach { voucher ->
                val redemptionType = VoucherRedemptionType.values().firstOrNull {
                    it.value == voucher.type
                } ?: VoucherRedemptionType.GENERAL
                // Status 1 is the only status treated as available. Any other status halves the
                // content alpha and disables the action button.
                val isAvailable = voucher.status == 1
                val contentAlpha = if (isAvailable) 1f else 0.5f
                // Only the first info's appear type is kept, and it alone decides later whether
                // the label block adds its own status stamp.
                val firstAppearType = voucher.infos.firstOrNull()?.appearType

                // The code block is drawn when at least one info has a QR or barcode appear type,
                // whatever the voucher's redemption type.
                if (voucher.infos.any {
                        it.appearType == VoucherAppearType.QR_CODE.value ||
                                it.appearType == VoucherAppearType.BARCODE.value
                    }
                ) {
                    Box(modifier = Modifier.fillMaxWidth().alpha(contentAlpha)) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = scaledDp(12, screenWidth)),
                            verticalArrangement = Arrangement.spacedBy(scaledDp(16, screenWidth)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Filtering keeps the original order, so index 0 below is the first
                            // code-type info, and only that one gets its number printed.
                            val barcodeInfos = voucher.infos.filter {
                                it.appearType == VoucherAppearType.QR_CODE.value ||
                                        it.appearType == VoucherAppearType.BARCODE.value
                            }
                            barcodeInfos.forEachIndexed { index, info ->
                                val barcodeConfig = when (info.appearType) {
                                    // Appear type 1 maps to a square QR code of scaled size 132 by
                                    // 132, and 2 maps to a CODE_128 barcode of scaled size 242 by
                                    // 61. Any other type gives a triple of nulls.
                                    1 -> Triple(
                                        BarcodeFormat.QR_CODE,
                                        scaledDp(132, screenWidth),
                                        scaledDp(132, screenWidth)
                                    )

                                    2 -> Triple(
                                        BarcodeFormat.CODE_128,
                                        scaledDp(242, screenWidth),
                                        scaledDp(61, screenWidth)
                                    )

                                    else -> Triple(null, null, null)
                                }
                                val (barcodeFormat, barcodeWidth, barcodeHeight) = barcodeConfig
                                // A null triple skips the info without drawing anything or
                                // reserving space for it.
                                if (barcodeFormat != null && barcodeWidth != null && barcodeHeight != null) {
                                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                        // The raw dp numbers size the generated image, while the
                                        // same Dp values size the composable, so the bitmap and
                                        // its layout box match.
                                        CommonComposables.barcodeImage(
                                            value = info.voucherNo,
                                            width = barcodeWidth.value,
                                            height = barcodeHeight.value,
                                            barcodeFormat = barcodeFormat,
                                            modifier = Modifier.width(barcodeWidth).height(barcodeHeight)
                                        )
                                        Spacer(modifier = Modifier.height(scaledDp(10, screenWidth)))
                                        // Only the first code shows its number below it
                                        if (index == 0) {
                                            Text(
                                                text = info.voucherNo,
                                                color = AppColors.textPrimary,
                                                fontWeight = FontWeight.Bold,
                                                maxLines = 1,
                                                style = AppTextStyles.emphasisStyle(AppTextStyles.typography)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Placed after the column inside the same Box, so the stamp overlays the
                        // top-end corner of the codes and shares the dimmed alpha.
                        VoucherStatusStamp(
                            status = voucher.status,
                            screenWidth = screenWidth,
                            modifier = Modifier.align(Alignment.TopEnd)
                        )
                    }
                }

                // Only these two redemption types get labels and an action button; GENERAL and any
                // other type end after the code block.
                if (redemptionType == VoucherRedemptionType.IMMEDIATE_REDEMPTION ||
                    redemptionType == VoucherRedemptionType.IMMEDIATE_ATTRIBUTION
                ) {
                    // Remembered per voucher on its infos and note. Infos with numbers "A1" and ""
                    // plus note "x" give two items: an emphasised one for A1 and a plain one for
                    // x. Blank numbers and blank notes are dropped.
                    val labels = remember(voucher.infos, voucher.note) {
                        val items = ArrayList<LabelItemVo>()
                        voucher.infos.forEach { info ->
                            if (info.voucherNo.isNotBlank()) {
                                items.add(LabelItemVo(emphasisLabel, info.voucherNo, true))
                            }
                        }
                        if (voucher.note.isNotBlank()) {
                            items.add(LabelItemVo(plainLabel, voucher.note, false))
                        }
                        items.toList()
                    }
                    Spacer(modifier = Modifier.width(scaledDp(4, screenWidth)))
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // With no non-blank numbers and a blank note, neither the list nor this
                        // stamp appears, but the button and description below still show.
                        if (labels.isNotEmpty()) {
                            Box(modifier = Modifier.fillMaxWidth().alpha(contentAlpha)) {
                                VoucherLabelList(
                                    labels = labels,
                                    pageIndex = pageIndex,
                                    onItemAction = onItemAction
                                )
                                // This stamp is skipped when the first info is a code type,
                                // because the code block above already placed a stamp for this
                                // voucher.
                                if (firstAppearType != VoucherAppearType.QR_CODE.value &&
                                    firstAppearType != VoucherAppearType.BARCODE.value
                                ) {
                                    VoucherStatusStamp(
                                        status = voucher.status,
                                        screenWidth = screenWidth,
                                        modifier = Modifier
                                            .align(Alignment.CenterEnd)
                                            .padding(end = scaledDp(12, screenWidth))
                                    )
                                }
                            }
                        }
                        Column(
                            modifier = Modifier.padding(
                                top = scaledDp(16, screenWidth),
                                bottom = scaledDp(4, screenWidth)
                            ),
                            verticalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidth)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Unavailable statuses 2 to 5 each pick their own text, and any other
                            // non-1 status reuses the redeemed text. Available vouchers pick the
                            // use text or the link text by type, and the else branch is not
                            // reached from inside this block.
                            val buttonTextId = if (voucher.status != 1) {
                                when (voucher.status) {
                                    2 -> R.string.voucher_redeemed
                                    3 -> R.string.voucher_expired
                                    4 -> R.string.voucher_return_processing
                                    5 -> R.string.voucher_returned
                                    else -> R.string.voucher_redeemed
                                }
                            } else {
                                when (redemptionType) {
                                    VoucherRedemptionType.IMMEDIATE_REDEMPTION -> R.string.voucher_redeem_use
                                    VoucherRedemptionType.IMMEDIATE_ATTRIBUTION -> R.string.voucher_redeem_link
                                    else -> R.string.voucher_redeem_use
                                }
                            }
                            // The handler is rebuilt only when its keys change. It also checks
                            // availability itself, so a click does nothing for an unavailable
                            // voucher even if the button still delivered it.
                            val onRedeemClick = remember(isAvailable, onVoucherAction, redemptionType, voucher.id) {
                                { if (isAvailable) onVoucherAction(redemptionType, voucher.id) }
                            }
                            // Fixed scaled size of 116 by 32, with the status-dependent text from
                            // above and enabled only for status 1.
                            CommonComposables.actionButton(
                                enabled = isAvailable,
                                text = stringResource(buttonTextId),
                                textStyle = AppTextStyles.emphasisStyle(AppTextStyles.typography),
                                width = scaledDp(116, screenWidth),
                                height = scaledDp(32, screenWidth),
                                onClick = onRedeemClick
                            )
                            // The same description string is repeated under every voucher's
                            // button, not once per page.
                            Text(
                                text = stringResource(R.string.voucher_redeem_description),
                                color = AppColors.textPrimary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 18.sp,
                                style = AppTextStyles.captionStyle(AppTextStyles.typography)
                            )
                        }
                    }
                }
            }

            // The general section comes after all of the page's vouchers and needs both the flag
            // and a type value that resolves to GENERAL. Unknown type values also resolve to
            // GENERAL here.
            if (showGeneralSection) {
                val generalType = VoucherRedemptionType.values().firstOrNull {
                    it.value == redemptionTypeValue
                } ?: VoucherRedemptionType.GENERAL
                if (generalType == VoucherRedemptionType.GENERAL) {
                    // Built with the same rules as the per-voucher labels, but from constructor
                    // inputs, so it is recomputed only when the general items or note change.
                    val generalLabels = remember(generalItems, generalNote) {
                        val items = ArrayList<LabelItemVo>()
                        generalItems.forEach { info ->
                            if (info.voucherNo.isNotBlank()) {
                                items.add(LabelItemVo(emphasisLabel, info.voucherNo, true))
                            }
                        }
                        if (generalNote.isNotBlank()) {
                            items.add(LabelItemVo(plainLabel, generalNote, false))
                        }
                        items.toList()
                    }
                    if (generalLabels.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(scaledDp(12, screenWidth)))
                        // The dimming here comes from the caller-supplied alpha rather than from a
                        // voucher status.
                        Box(modifier = Modifier.fillMaxWidth().alpha(generalAlpha)) {
                            VoucherLabelList(
                                labels = generalLabels,
                                pageIndex = pageIndex,
                                onItemAction = onItemAction
                            )
                            VoucherStatusStamp(
                                status = pageIndex,
                                screenWidth = screenWidth,
                                modifier = Modifier.align(Alignment.TopEnd)
                            )
                        }
                    }
                }
            }
        }
    }
}
