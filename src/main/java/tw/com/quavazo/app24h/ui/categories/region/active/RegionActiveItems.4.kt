package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.ClipData
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import ticket.ETicketDetailResponseVo
import theme.AppTypography
import theme.CardShape
import theme.DividerColor
import theme.IconTint
import theme.NoticeBackground
import theme.NoticeText
import theme.TextPrimary
import theme.TextSecondary
import theme.TransferCodeBackground
import theme.itemCaption
import theme.itemCode
import theme.itemTitle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState
import tw.com.quavazo.app24h.ui.product.QuantitySelector
import tw.com.quavazo.app24h.util.scaledDp

@Composable
fun ETicketItem(
    detail: ETicketDetailResponseVo?,
    vo: ETicketVo?,
    remainingCount: Int,
    totalCount: Int,
    onQtyChange: (Int) -> Unit,
    state: ETicketHistorySortState?,
    onProductClick: (detailTag: Int) -> Unit,
    onCopyClicked: () -> Unit,
    pageType: PageType,
    voucherInfo: VoucherCustomInfo?
) {
    // Every scaledDp call in this item takes this width, so all spacing tracks the current screen
    // width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()

    // The history page is read-only: no remaining-count line, a fixed selector value, and no
    // over-100 warning.
    val isHistory = pageType == PageType.E_TICKET_HISTORY

    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(scaledDp(16, screenWidthDp))
    ) {
        // Product card
        ETicketProductCard(
            vo,
            voucherInfo,
            state,
            onProductClick
        ) {
            // setClipEntry suspends, so it runs in the composition scope. onCopyClicked fires
            // right away without waiting for the write to finish. A null vo copies an empty
            // string.
            scope.launch {
                clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("", vo?.verifyCode.orEmpty())))
            }
            onCopyClicked()
        }

        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = scaledDp(12, screenWidthDp)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 43-scaled-dp height keeps the row the same height in both modes. In
            // history only the title shows, so it is centred instead of stacked.
            Column(
                Modifier.height(scaledDp(43, screenWidthDp)),
                verticalArrangement = if (isHistory) {
                    Arrangement.Center
                } else {
                    Arrangement.spacedBy(scaledDp(4, screenWidthDp))
                }
            ) {
                // Remaining quantity
                val qtyTitle = voucherInfo?.qtyTitle?.takeIf { it.isNotBlank() }
                    ?: stringResource(R.string.voucher_redeem_remaining)
                // A null or blank qtyTitle from voucherInfo falls back to the default
                // remaining-quantity label.
                Text(
                    text = qtyTitle,
                    color = TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    style = AppTypography.itemTitle
                )

                // Remaining count
                if (!isHistory) {
                    Text(
                        text = stringResource(R.string.voucher_redeem_remaining_count, remainingCount),
                        color = TextSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 18.sp,
                        style = AppTypography.itemCaption
                    )
                }
            }

            // Quantity selector
            val displayCount = when {
                // History shows the fixed remaining count. Otherwise the selector mirrors the
                // quantity the caller holds in totalCount.
                isHistory -> remainingCount
                else -> totalCount // Current purchase quantity
            }

            // In history mode minCount equals remainingCount and is never above maxCount, so the
            // selector is pinned to one value, and any change it reports is dropped. Otherwise the
            // upper bound is the remaining count capped at 100, e.g. 250 remaining allows 1..100
            // and 30 remaining allows 1..30.
            QuantitySelector(
                displayCount = displayCount,
                onQtyChange = { qty -> if (!isHistory) onQtyChange(qty) },
                maxCount = minOf(remainingCount, 100),
                minCount = if (isHistory) remainingCount else 1,
                isHistory = isHistory,
            )
        }

        // 100+ Warning
        if (!isHistory && totalCount >= 100) {
            Box(
                Modifier
                    .height(scaledDp(18, screenWidthDp))
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(R.string.voucher_count_warning_over),
                    color = TextSecondary,
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    style = AppTypography.itemCaption
                )
            }
            Spacer(modifier = Modifier.height(scaledDp(4, screenWidthDp)))
        } else {
            Spacer(modifier = Modifier.height(scaledDp(12, screenWidthDp)))
        }

        Divider(
            modifier = Modifier.fillMaxWidth().padding(bottom = scaledDp(12, screenWidthDp)),
            color = DividerColor,
            thickness = scaledDp(1, screenWidthDp)
        )

        // Transfer sharing section
        if (state == ETicketHistorySortState.TRANSFERRED &&
            vo?.ticketState == ETicketState.TRANSFERRING) {

            // The enclosing check only passes when vo is non-null, so the empty fallback is never
            // reached here.
            val transferCode = vo?.verifyCode ?: ""

            Column(
                Modifier
                    .background(TransferCodeBackground, CardShape)
                    .fillMaxWidth()
                    .padding(scaledDp(12, screenWidthDp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "票券領取碼", // Ticket claim code
                    color = TextSecondary,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 18.sp,
                    style = AppTypography.itemCaption
                )

                Row(
                    Modifier.padding(top = scaledDp(4, screenWidthDp)),
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(4, screenWidthDp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = transferCode,
                        color = TextPrimary,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 21.sp,
                        style = AppTypography.itemCode
                    )

                    Box(
                        Modifier.size(scaledDp(32, screenWidthDp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Only the 16dp icon takes clicks, not the 32dp box around it, and no
                        // ripple or indication is drawn.
                        Icon(
                            painter = painterResource(R.drawable.ic_copy),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .clickable(
                                    interactionSource = remember { NoRippleInteractionSource },
                                    indication = null
                                ) {
                                    // Same ordering as the card copy: the callback does not wait
                                    // for the clipboard write.
                                    scope.launch {
                                        clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("", transferCode)))
                                    }
                                    onCopyClicked()
                                },
                            tint = IconTint
                        )
                    }
                }
            }

            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = scaledDp(8, screenWidthDp))
                    .padding(bottom = scaledDp(12, screenWidthDp))
                    .heightIn(min = scaledDp(45, screenWidthDp))
                    .background(NoticeBackground, RectangleShape),
                contentAlignment = Alignment.CenterStart
            ) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = scaledDp(16, screenWidthDp),
                            vertical = scaledDp(12, screenWidthDp)
                        ),
                    horizontalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidthDp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Icon scale follows screen width relative to a 375dp design, capped at 1.4
                    val iconScale = if (screenWidthDp > 0 && screenWidthDp != 375) {
                        // Integer width over a float gives a float ratio, e.g. 414dp gives about
                        // 1.104 and 320dp about 0.853. Narrow screens shrink the icon with no
                        // floor, and only the upper end is capped, e.g. 600dp gives 1.6, clamped
                        // to 1.4.
                        val ratio = screenWidthDp / 375.0f
                        if (ratio >= 1.4f) 1.4f else ratio
                    } else {
                        1.0f
                    }
                    Icon(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = null,
                        modifier = Modifier
                            .scale(iconScale)
                            .align(Alignment.Top)
                            .padding(top = scaledDp(4, screenWidthDp)),
                        tint = TextSecondary
                    )

                    Text(
                        text = buildAnnotatedString {
                            append(stringResource(R.string.e_ticket_transfer_share_notice_prefix))
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                // With no expire time the bold span is empty, but the prefix and
                                // suffix are still shown.
                                append(vo?.expireTime ?: "")
                            }
                            append(stringResource(R.string.e_ticket_transfer_share_notice_suffix))
                        },
                        color = NoticeText,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                        style = AppTypography.itemCaption
                    )
                }
            }

            // Closes the transfer section so the sections below start after their own divider.
            Divider(
                modifier = Modifier.fillMaxWidth().padding(bottom = scaledDp(12, screenWidthDp)),
                color = DividerColor,
                thickness = scaledDp(1, screenWidthDp)
            )
        }

        // Promotion content
        detail?.stmt?.takeIf { it.isNotBlank() }?.let { stmt ->
            ETicketHtmlSection("方案內容", stmt)
            // Each optional HTML section is followed by an 8-scaled-dp gap only when it is shown.
            // A null or blank field skips both the section and its gap.
            Spacer(modifier = Modifier.height(scaledDp(8, screenWidthDp)))
        }

        // Store info
        detail?.remark?.takeIf { it.isNotBlank() }?.let { remark ->
            ETicketHtmlSection("店家資訊", remark)
            Spacer(modifier = Modifier.height(scaledDp(8, screenWidthDp)))
        }

        // Notes, falling back to the ticket's own note
        (detail?.noteList?.firstOrNull()?.content?.takeIf { it.isNotBlank() }
            ?: vo?.note?.takeIf { it.isNotBlank() })?.let { note ->
            ETicketHtmlSection("注意事項", note, true)
        }
    }
}
