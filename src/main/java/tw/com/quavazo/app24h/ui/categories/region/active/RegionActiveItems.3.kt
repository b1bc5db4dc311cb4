package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import redeem.RedeemDialogState
import theme.cardShape
import theme.colorLine
import theme.extraLargeShape
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.common.ConfirmDialog
import tw.com.quavazo.app24h.ui.common.rememberDisconnectState
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState
import tw.com.quavazo.app24h.ui.product.RedeemContent
import tw.com.quavazo.app24h.util.scaleWidth

@Composable
fun RegionBannerSection() {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // One modifier is shared by both cards, and every size is scaled against the current screen
    // width.
    val lineModifier = Modifier
        .fillMaxWidth()
        .height(scaleWidth(16, screenWidth).dp)
        .clip(extraLargeShape)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(scaleWidth(12, screenWidth).dp)
    ) {
        repeat(2) {
            Card(
                modifier = Modifier
                    .width(scaleWidth(306, screenWidth).dp)
                    .height(scaleWidth(132, screenWidth).dp),
                shape = cardShape,
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(scaleWidth(1, screenWidth).dp, colorLine)
            ) {
                Box(modifier = Modifier.padding(scaleWidth(16, screenWidth).dp)) {
                    Box(modifier = lineModifier)
                }
            }
        }
    }
}

@Composable
fun ETicketRedeemDialog(
    showRedeemDialog: Boolean,
    pageType: PageType = PageType.REGION,
    isWorry: Boolean,
    eTicketDetailData: ETicketDetailData? = null,
    orderDetail: ETicketVo?,
    redeemDialogState: RedeemDialogState?,
    qtyType: ETicketHistorySortState = ETicketHistorySortState.PURCHASED,
    listId: String = "",
    onCloseClick: () -> Unit,
    onProductClick: (String) -> Unit,
    onRedeemClick: (String, Int) -> Unit,
    onConfirmRedeem: (() -> Unit)?,
    onCreateOrder: () -> Unit = {},
    onShowExchange: (String, Int, Boolean) -> Unit = { _, _, _ -> },
    onDisagreeRedeem: @Composable () -> Unit = {},
) {
    val mContext = LocalContext.current
    val width = LocalConfiguration.current.screenWidthDp
    // getIdentifier returns 0 when the resource is missing, and the status bar height is then
    // taken as 0.
    val resourceId = mContext.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight =
        if (resourceId > 0) mContext.resources.getDimensionPixelSize(resourceId).toFloat() else 0f
    // Screens 600dp wide or more get 70% of the remaining height, others 90%; for example, 800
    // with a status bar of 0 gives 560 or 720.
    val expandHeight = if (width >= 600) {
        (LocalConfiguration.current.screenHeightDp - statusBarHeight) * 0.7f
    } else {
        (LocalConfiguration.current.screenHeightDp - statusBarHeight) * 0.9f
    }
    // Current step of the redeem sheet; step 1 shows the quantity title
    val state = remember { mutableIntStateOf(1) }

    val text =
        if (state.intValue == 1) stringResource(R.string.voucher_redeem_quantity_title) else stringResource(
            R.string.voucher_redeem_confirm_title
        )
    val eTicketState = rememberDisconnectState()

    // Remembered so the sheet gets the same lambda on every recomposition.
    val onShareClick = remember {
        { eTicketState.show(mContext) }
    }
    val posAllow = rememberSaveable {
        mutableIntStateOf(0)
    }
    // Keyed by ticketId, so switching to another ticket starts again at 1, while a configuration
    // change keeps the value.
    val voucherQuantityTitle = rememberSaveable(orderDetail?.ticketId) {
        mutableIntStateOf(1)
    }
    val verifyCodeShareString = orderDetail?.verifyCodeShare
    val verifyCodeString = orderDetail?.verifyCode ?: ""
    val redeemTitleString = orderDetail?.redeemTitle ?: ""
    val usedNumberString = orderDetail?.usedNumber ?: 0
    val expiryDateString = orderDetail?.expiryDate ?: ""
    // Share text is built only when verifyCodeShare is present; missing code, title and expiry
    // fill in as "", and usedNumber as 0.
    val verifyCodeShare = if (verifyCodeShareString != null) stringResource(
        R.string.e_ticket_transfer_share_content, verifyCodeShareString,
        verifyCodeString,
        redeemTitleString,
        usedNumberString,
        expiryDateString
    ) else ""
    val showVoucherRedeemConfirmDialog = remember { mutableStateOf(false) }
    val redemptionType = remember { mutableIntStateOf(0) }
    val verifyCode = remember { mutableStateOf("") }
    // Only the two immediate redemption types give the confirm dialog a title and body; any other
    // type leaves both empty.
    val isImmediateRedemption =
        redemptionType.intValue == VoucherRedemptionType.IMMEDIATE_ATTRIBUTION.value || redemptionType.intValue == VoucherRedemptionType.IMMEDIATE_REDEMPTION.value
    val redemptionTitle =
        if (isImmediateRedemption) stringResource(R.string.e_ticket_redeem_redemption_confirm_title) else ""
    val redemptionContent =
        if (isImmediateRedemption) stringResource(R.string.e_ticket_redeem_redemption_description) else ""
    // Each time the sheet opens, or the order changes while it is open, it goes back to step 1 and
    // posAllow to 0, so a reopened sheet never resumes a later step.
    LaunchedEffect(showRedeemDialog, orderDetail) {
        if (showRedeemDialog) {
            state.intValue = 1
            posAllow.intValue = 0
        }
    }
    // A non-null redeem result puts the quantity title back to 1; a null state leaves the current
    // value alone.
    LaunchedEffect(redeemDialogState) {
        if (redeemDialogState != null) {
            voucherQuantityTitle.intValue = 1
        }
    }
    // Redeem
    RedeemContent(
        showRedeemDialog,
        expandHeight = expandHeight,
        onDismissRequest = { onCloseClick() },
    ) {
        ETicketRedeemSheetContent(
            onDisagreeRedeem,
            pageType,
            text,
            voucherQuantityTitle,
            posAllow,
            onCloseClick,
            width,
            isWorry,
            orderDetail,
            onShowExchange,
            qtyType,
            onCreateOrder,
            verifyCodeShare,
            mContext,
            state,
            redeemDialogState,
            onProductClick,
            onShareClick,
            eTicketDetailData,
            listId,
            onConfirmRedeem,
            redemptionType,
            verifyCode,
            showVoucherRedeemConfirmDialog,
            eTicketState,
        )
    }
    val confirmText = stringResource(R.string.e_ticket_redeem_redemption_disagree)
    val cancelText = stringResource(R.string.e_ticket_redeem_redemption_accept)
    // The redeem callback runs only from cancelClick, which carries the "accept" text;
    // confirmClick, labelled with the "disagree" text, just closes the dialog.
    ConfirmDialog(
        showDialog = showVoucherRedeemConfirmDialog.value,
        title = redemptionTitle,
        content = redemptionContent,
        confirmText = confirmText,
        confirmClick = { showVoucherRedeemConfirmDialog.value = false },
        cancelText = cancelText,
        cancelClick = {
            showVoucherRedeemConfirmDialog.value = false
            onRedeemClick(verifyCode.value, redemptionType.intValue)
        },
    )
}

private fun trackCategoryEvent(pageType: PageType, categoryId: String, mEvent: EventTracking) {
    // Only REGION reports the "region" asset with empty content; every other page type reports
    // "ecvip".
    val mAsset = if (pageType == PageType.REGION) "region" else "ecvip"
    // Used as an expression, so this when must cover every PageType, and a new value will not
    // compile until it gets a branch here.
    val content = when (pageType) {
        PageType.REGION -> ""
        PageType.MEMBER_TICKETS -> "member_tickets"
        PageType.MEMBER_TICKETS_HISTORY -> "member_tickets_history"
    }
    SstEventTracker.enqueuePageEvent(
        content = content,
        asset = mAsset,
        cid = categoryId,
        mEvent = mEvent,
    )
}
