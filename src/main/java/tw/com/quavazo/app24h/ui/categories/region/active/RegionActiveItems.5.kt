package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.ClipData
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.google.android.gms.internal.mlkit_vision_barcode.I6
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import com.google.android.gms.internal.mlkit_vision_barcode.m7_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2
import ticket.ETicketDetailResponseVo
import kotlinx.coroutines.launch
import theme.AppTypography
import theme.DisclaimerBackgroundColor
import theme.DisclaimerTextColor
import theme.DividerColor
import theme.InfoIconColor
import theme.PageIndicatorTextColor
import theme.RemainingTextColor
import theme.SectionDividerColor
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState
import tw.com.quavazo.app24h.ui.product.QuantitySelector
import tw.com.quavazo.app24h.util.scaledDp

@Composable
fun ETicketRedeemContent(
    detail: ETicketDetailResponseVo?,
    vo: ETicketVo?,
    exchangeDisclaimer: String,
    pageType: PageType,
    sortSort: Int,
    sortState: ETicketHistorySortState?,
    onProductClick: (ProductVo) -> Unit,
    onCopyClicked: () -> Unit,
    onRedeemClick: (VoucherVo, Int) -> Unit,
    onBarCodeClick: (() -> Unit)?,
    voucherCustomInfo: VoucherCustomInfo?,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val clipboard = LocalClipboard.current

    // One voucher per pager page
    val voucherPages = remember(detail, sortSort) {
        detail?.ticketList
            ?.map {
                VoucherVo(it.status, it.redemptionType, it.authCode, it.voucherNo, it.codeList)
            }
            ?.take(sortSort)
            ?.chunked(1)
            ?: emptyList()
    }

    val pagerState = rememberPagerState(pageCount = { voucherPages.size })
    val canScrollBackward = pagerState.currentPage > 0
    val canScrollForward = pagerState.currentPage < voucherPages.size - 1
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(scaledDp(16, screenWidthDp))
    ) {
        // Keyed on vo so the copied number follows the current ticket. The clipboard write runs in
        // a coroutine, so onCopyClicked fires before the write has necessarily finished. A null
        // voucherNo copies an empty string.
        val onCopy: () -> Unit = remember(vo, coroutineScope, clipboard) {
            {
                coroutineScope.launch {
                    clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("", vo?.voucherNo.orEmpty())))
                }
                onCopyClicked()
            }
        }

        // Only this item gets the clipboard-writing onCopy. The pager items below receive
        // onCopyClicked directly.
        ETicketItem(vo, voucherCustomInfo, sortState, onProductClick, onCopy)

        if (pageType == PageType.E_TICKET_HISTORY) {
            Row(
                modifier = Modifier
                    .height(scaledDp(67, screenWidthDp))
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .width(scaledDp(231, screenWidthDp))
                        .height(scaledDp(43, screenWidthDp)),
                    verticalArrangement = Arrangement.Center
                ) {
                    val qtyTitle = voucherCustomInfo?.qtyTitle
                    // A null or blank qtyTitle falls back to the string resource.
                    val qtyText = if (qtyTitle != null && !qtyTitle.isBlank()) {
                        voucherCustomInfo.qtyTitle
                    } else {
                        stringResource(R.string.voucher_redeem_remaining)
                    }

                    Text(
                        text = qtyText,
                        color = RemainingTextColor,
                        fontSize = R4_2.b(14),
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = R4_2.b(21),
                        style = AppTypography.title,
                    )
                }

                // The same quantity, or 0 without detail, is passed three times. The remembered
                // no-op callback discards any change and keeps one lambda instance across
                // recompositions.
                QuantitySelector(
                    detail?.quantity ?: 0,
                    detail?.quantity ?: 0,
                    detail?.quantity ?: 0,
                    true,
                    onValueChange = remember { { _: Int -> } },
                )
            }

            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = DividerColor,
                thickness = scaledDp(1, screenWidthDp),
            )
        }

        // The contract of isNullOrEmpty lets this branch use detail and detail.ticketList without
        // null checks. voucherPages can still be empty here when sortSort is 0. In that case the
        // defaults below apply: status 0, which dims the content, and redemptionType 0.
        if (!detail?.ticketList.isNullOrEmpty()) {
            // getOrNull keeps an out-of-range page from throwing.
            val currentVoucher = voucherPages.getOrNull(pagerState.currentPage)?.firstOrNull()
            val status = currentVoucher?.status ?: 0
            val redemptionType = currentVoucher?.redemptionType ?: 0
            // Vouchers that are not usable are dimmed
            val contentAlpha = if (status == 1) 1.0f else 0.5f
            val authCode = currentVoucher?.authCode ?: ""
            val codeList = currentVoucher?.codeList ?: l6_2.f()
            // Only the first code decides the type. An empty list gives null, which counts as a
            // text code.
            val codeType = codeList.firstOrNull()?.type
            // Code types 1 and 2 are scannable codes
            val isTextCode = codeType != 1 && codeType != 2

            Box(
                modifier = Modifier.padding(vertical = scaledDp(12, screenWidthDp))
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val voucherNoTitle = stringResource(R.string.voucher_redeem_voucher_no_title)
                    val authCodeTitle = stringResource(R.string.voucher_redeem_auth_code_title)

                    // Every page receives the status, codes and auth code of the current page.
                    // Only voucherPages and page vary per page.
                    I6.a(pagerState, Modifier.fillMaxWidth()) { page ->
                        VoucherPagerItem(
                            voucherPages,
                            page,
                            screenWidthDp,
                            isTextCode,
                            redemptionType,
                            codeList,
                            authCode,
                            contentAlpha,
                            authCodeTitle,
                            voucherNoTitle,
                            status,
                            onCopyClicked,
                            onRedeemClick,
                        )
                    }

                    // The arrows and counter appear only with two or more pages.
                    if (pagerState.pageCount >= 2) {
                        Row(
                            modifier = Modifier
                                .width(scaledDp(146, screenWidthDp))
                                .height(scaledDp(36, screenWidthDp))
                                .padding(top = scaledDp(12, screenWidthDp))
                                .alpha(if (pageType == PageType.E_TICKET_HISTORY) 0.5f else 1.0f),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val previousInteractionSource = remember { NoRippleInteractionSource }
                            Icon(
                                imageVector = ImageVector.vectorResource(
                                    if (canScrollBackward) R.drawable.ic_previous_enable else R.drawable.ic_previous_disable
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(scaledDp(36, screenWidthDp))
                                    .clickable(
                                        interactionSource = previousInteractionSource,
                                        indication = null,
                                        enabled = canScrollBackward,
                                        onClick = {
                                            coroutineScope.launch {
                                                // Because the arrow is enabled only when
                                                // canScrollBackward is true, the target never goes
                                                // below page 0.
                                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                            }
                                        }
                                    ),
                                tint = Color.Unspecified,
                            )

                            val pageIndicator = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = m7_2.a())) {
                                    // The counter is 1-based: currentPage 0 of 3 pages shows "1 /
                                    // 3".
                                    append((pagerState.currentPage + 1).toString())
                                }
                                withStyle(SpanStyle(fontWeight = m7_2.b())) {
                                    append(" / " + pagerState.pageCount)
                                }
                            }
                            Text(
                                text = pageIndicator,
                                color = PageIndicatorTextColor,
                                fontSize = R4_2.b(18),
                                fontWeight = m7_2.a(),
                                lineHeight = R4_2.b(27),
                                style = AppTypography.headline,
                            )

                            val nextInteractionSource = remember { NoRippleInteractionSource }
                            Icon(
                                imageVector = ImageVector.vectorResource(
                                    if (canScrollForward) R.drawable.ic_next_enable else R.drawable.ic_next_disable
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(scaledDp(36, screenWidthDp))
                                    .clickable(
                                        interactionSource = nextInteractionSource,
                                        indication = null,
                                        enabled = canScrollForward,
                                        onClick = {
                                            coroutineScope.launch {
                                                // Because the arrow is enabled only when
                                                // canScrollForward is true, the target never passes
                                                // the last page.
                                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                            }
                                        }
                                    ),
                                tint = Color.Unspecified,
                            )
                        }
                    }

                    // The disclaimer shows only when it is non-blank, the redeem type is pickup,
                    // and the page is not the history page.
                    if (!exchangeDisclaimer.isBlank() &&
                        detail.redeemType == ETicketRedeemType.PICKUP.value &&
                        pageType != PageType.E_TICKET_HISTORY
                    ) {
                        // alpha comes after background, so the icon and text dim for an unusable
                        // voucher while the background stays fully opaque.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = scaledDp(12, screenWidthDp))
                                .heightIn(min = scaledDp(45, screenWidthDp))
                                .background(DisclaimerBackgroundColor)
                                .alpha(contentAlpha),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = scaledDp(16, screenWidthDp),
                                        vertical = scaledDp(12, screenWidthDp)
                                    ),
                                horizontalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidthDp)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Scale relative to a 375dp wide screen, at most 1.4x
                                val iconScale = if (screenWidthDp > 0 && screenWidthDp != 375) {
                                    (screenWidthDp / 375.0f).coerceAtMost(1.4f)
                                } else {
                                    1.0f
                                }
                                // A 411dp screen gives about 1.096. A 600dp screen would give 1.6
                                // and is capped at 1.4. A width of 0 keeps 1.0.
                                Icon(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_info),
                                    contentDescription = null,
                                    modifier = Modifier.scale(iconScale),
                                    tint = InfoIconColor,
                                )
                                Text(
                                    text = exchangeDisclaimer,
                                    color = DisclaimerTextColor,
                                    fontWeight = m7_2.c(),
                                    lineHeight = R4_2.b(18),
                                    style = AppTypography.caption,
                                )
                            }
                        }
                    }

                    // The code list shows only for general redemption with a scannable code type.
                    if (redemptionType == VoucherRedemptionType.GENERAL.value && !isTextCode) {
                        // Only the auth code is ever added, so the list holds zero or one entry.
                        // With a blank auth code the whole block is skipped.
                        val codeItems = remember(codeList, authCode) {
                            val items = ArrayList<VoucherCodeItem>()
                            if (!authCode.isBlank()) {
                                items.add(VoucherCodeItem(authCodeTitle, authCode, false))
                            }
                            items.toList()
                        }

                        if (codeItems.isNotEmpty()) {
                            Spacer(modifier = Modifier.height(scaledDp(12, screenWidthDp)))
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .alpha(contentAlpha)
                            ) {
                                renderRegionList(codeItems, status)
                            }
                        }
                    }
                }
            }

            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = SectionDividerColor,
                thickness = scaledDp(1, screenWidthDp),
            )
            Spacer(modifier = Modifier.height(scaledDp(8, screenWidthDp)))

            // Each HTML section is drawn only when its content is non-blank, and each is followed
            // by its own spacer.
            val planContent = detail.planContent
            if (!planContent.isBlank()) {
                htmlSection("\u65b9\u6848\u5167\u5bb9", planContent)
                Spacer(modifier = Modifier.height(scaledDp(8, screenWidthDp)))
            }

            val storeInfo = detail.storeInfo
            if (!storeInfo.isBlank()) {
                htmlSection("\u5e97\u5bb6\u8cc7\u8a0a", storeInfo)
                Spacer(modifier = Modifier.height(scaledDp(8, screenWidthDp)))
            }

            // The notice comes from the first ticket, not from the voucher on the current page.
            val notice = detail.ticketList.firstOrNull()?.notice ?: ""
            if (!notice.isBlank()) {
                htmlSection("\u6ce8\u610f\u4e8b\u9805", notice, true)
            }
        } else {
            // This branch runs when detail is null or it has no tickets.
            emptyState(screenWidthDp, onBarCodeClick)
        }
    }
}
