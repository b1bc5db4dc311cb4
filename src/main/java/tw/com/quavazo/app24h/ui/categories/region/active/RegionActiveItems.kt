/*
 * Compose UI for region listings and e-tickets: empty and contact states, e-ticket rows and redeem
 * screens with one voucher per pager page, product rows, cards and banners, and an HTML text
 * block. Nearly every size comes from handing a design value plus LocalConfiguration's
 * screenWidthDp to scaleWidthFactor, scaledDp or calculateDynamicImageSize. Many banner and list
 * composables share one exposure scheme. They read the status bar height from the platform
 * resource, subtract it from the scaled screen height to get a pixel threshold, and call the
 * caller's callback the first time onGloballyPositioned or onPlaced sees the node past that
 * threshold. A remembered flag stops repeat calls, but it resets when the node leaves the
 * composition, so a callback can fire again after the node comes back. Most clicks pass indication
 * = null with one of the common interaction-source objects, so taps show no ripple.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import model.SearchResultPage
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Icon
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppTextStyles as AppTypography
import theme.CopyIconTint
import theme.ImageBorderColor
import theme.ImageShape
import theme.LabelTextColor
import theme.TitleTextColor
import theme.ticketLabelStyle
import theme.ticketTitleStyle
import theme.ticketValueStyle
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.common.RemoteImage
import tw.com.quavazo.app24h.ui.customer.eTicket.ClaimState
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState
import tw.com.quavazo.app24h.util.calculateDynamicImageSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import redeem.RedeemDialogState
import theme.cardShape
import theme.colorLine
import theme.extraLargeShape
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.common.ConfirmDialog
import tw.com.quavazo.app24h.ui.common.rememberDisconnectState
import tw.com.quavazo.app24h.ui.product.RedeemContent
import tw.com.quavazo.app24h.util.scaleWidth
import android.content.ClipData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import kotlinx.coroutines.launch
import ticket.ETicketDetailResponseVo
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
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.ui.product.QuantitySelector
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import theme.DisclaimerBackgroundColor
import theme.DisclaimerTextColor
import theme.InfoIconColor
import theme.PageIndicatorTextColor
import theme.RemainingTextColor
import theme.SectionDividerColor
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalDensity
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import java.util.concurrent.ConcurrentHashMap
import app.ui.vo.TicketRedeemSectionVo
import tw.com.quavazo.app24h.service.TicketService
import tw.com.quavazo.app24h.util.customShadow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.testTag
import theme.BodyTextStyle
import theme.OriginalPriceColor
import theme.OriginalPriceTextStyle
import theme.PriceColor
import theme.PriceTextStyle
import theme.ProductNameColor
import theme.compactTextStyle
import tw.com.quavazo.app24h.ui.common.NetworkImage
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.app24h.util.modifyIf
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import theme.InfoBackgroundColor
import theme.InfoBlockShape
import theme.ValueTextColor
import theme.ValueTextStyle
import theme.toLabelStyle
import tw.com.quavazo.app24h.ui.common.SharedInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.setValue
import theme.title
import tw.com.quavazo.app24h.util.cardShadow
import tw.com.quavazo.app24h.util.conditional
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import tw.com.quavazo.app24h.ui.common.AutoScrollPager
import tw.com.quavazo.app24h.util.clickableWithContext
import theme.DeletePriceColor
import theme.DiscountTagColor
import theme.MarketTagColor
import theme.OverlayColor
import theme.OverlayShape
import theme.deletePriceStyle
import theme.labelStyle
import theme.priceStyle
import theme.titleStyle
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.ui.common.clickableTextBox
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.layout.onPlaced
import icons.IconResolver
import tw.com.quavazo.app24h.util.formatPrice
import tw.com.quavazo.app24h.util.thenIf
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.semantics.contentDescription
import theme.ItemShape
import theme.LineColor
import androidx.compose.ui.layout.boundsInWindow
import tw.com.quavazo.app24h.ui.common.PchomeAsyncImage
import tw.com.quavazo.app24h.util.contentClick

/**
 * Draws the empty-result block: a failure image, a bold message and, only when onCloseClick is
 * non-null, a caption whose embedded title text works as a link. With a null callback only the
 * image and the message appear. The outer Box centers a column whose width and height are fixed
 * design values scaled by screen width.
 */
@Composable
fun emptyState(
   screenWidthDp: Int,
   onCloseClick: (() -> Unit)?
) {
   Box(
      Modifier
         .fillMaxWidth()
         .padding(vertical = scaleWidthFactor(12, screenWidthDp)),
      contentAlignment = Alignment.Center
   ) {
      Column(
         Modifier
            .width(scaleWidthFactor(319, screenWidthDp))
            .height(scaleWidthFactor(145, screenWidthDp))
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp)),
         verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
         horizontalAlignment = Alignment.CenterHorizontally
      ) {
         Image(
            painter = painterResource(id = R.drawable.boxman_failure),
            contentDescription = null,
            modifier = Modifier.size(scaleWidthFactor(92, screenWidthDp)),
            contentScale = ContentScale.Fit
         )
         // Color, size, weight and line height are passed both directly and through the style; the
         // explicit Text arguments take precedence over the matching values in the style.
         Text(
            text = stringResource(R.string.voucher_contact_empty),
            color = AppColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
            style = AppTextStyles.primary.title
         )
         // Both strings are resolved on every composition, but they are only used inside the link
         // branch below.
         val title = stringResource(R.string.voucher_contact_title)
         val service = stringResource(R.string.voucher_contact_service)
         if (onCloseClick != null) {
            // The title inside the service text becomes an underlined, clickable link
            val text = buildAnnotatedString {
               // Only the first occurrence of title becomes a link. Example: service "Call our
               // Help team" with title "Help" gives start 9, so "Call our " is plain, "Help" is
               // linked and underlined, and substring(4 + 9) appends " team".
               val start = service.indexOf(title)
               if (start >= 0) {
                  append(service.substring(0, start))
                  // Tapping the linked span runs linkInteractionListener, which calls
                  // onCloseClick; the "CONTACT_ACTION" string is only the annotation tag, and the
                  // listener does the work.
                  withLink(LinkAnnotation.Clickable("CONTACT_ACTION", linkInteractionListener = { onCloseClick() })) {
                     withStyle(
                        SpanStyle(
                           color = AppColors.highlight,
                           fontWeight = FontWeight.Bold,
                           textDecoration = TextDecoration.Underline
                        )
                     ) {
                        append(title)
                     }
                  }
                  append(service.substring(title.length + start))
               } else {
                  append(service)
               }
            }
            // Caption styling is built from the caption text style with explicit overrides; this
            // Text exists only in the callback branch.
            Text(
               text = text,
               style = AppTextStyles.caption.copy(
                  color = AppColors.textPrimary,
                  fontSize = 12.sp,
                  fontWeight = FontWeight.Normal,
                  lineHeight = 18.sp
               )
            )
         }
      }
   }
}

/**
 * Shows one clickable banner image whose URL is data.buttonText; a tap passes data.actionKey,
 * which may be null, to onActionClick. Nothing is emitted when data or buttonText is null or
 * empty. The click has no indication and reports Role.Button for accessibility.
 */
@Composable
fun contactSection(data: SearchResultPage?, onActionClick:(String?) -> Unit){
   var configuration = LocalConfiguration.current
   var screenWidthDp = configuration.screenWidthDp
   var buttonText = data?.buttonText
   var actionKey = data?.actionKey

   // Only null and the empty string are rejected; a string of spaces still reaches ProductImage as
   // its URL.
   if (buttonText.isNullOrEmpty() == false){
      ProductImage(
         modifier = Modifier
            .clip(shape = AppShapes.imageShape)
            .fillMaxWidth(fraction = 1f)
            .height(scaleWidthFactor(44, screenWidthDp))
            .clickable(
               interactionSource = remember { EmptyInteractionSource },
               indication = null,
               role = Role.Button,
               onClick = {
                  onActionClick(actionKey)
               }
            ),
         imageUrl = buttonText,
         contentScale = ContentScale.FillWidth
      )
   }
}


/**
 * One e-ticket row: an 86-unit square image next to a column holding the title, an optional custom
 * date line, the redeem end date, and an order id with a copy icon while the ticket is unclaimed.
 * The copy icon only calls onCopyClicked; any clipboard write belongs to the caller, as with the
 * onCopy that ETicketRedeemContent passes in, which copies voucherNo.
 */
@Composable
fun ETicketItem(
    data: ETicketVo?,
    productVoucherVoList: VoucherCustomInfo?,
    ticketSortState: ETicketHistorySortState?,
    onProductClick: (ETicketVo) -> Unit,
    onCopyClicked: () -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The same computed size is both the row height and the image side, so the text column, which
    // fills the row height, gets exactly the image's height.
    val imageWidth = calculateDynamicImageSize(86, screenWidthDp)
    Row(
        modifier = Modifier
            .height(imageWidth)
            .fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RemoteImage(
            modifier = Modifier
                .size(calculateDynamicImageSize(86, screenWidthDp))
                .border(calculateDynamicImageSize(1, screenWidthDp), ImageBorderColor, ImageShape)
                .clip(ImageShape),
            imageUrl = data?.imageUrl?.takeIf { it.isNotBlank() } ?: "",
            contentScale = ContentScale.Crop,
            crossfade = true
        )
        Spacer(modifier = Modifier.width(calculateDynamicImageSize(12, screenWidthDp)))
        Column(
            modifier = Modifier.fillMaxHeight(1f),
            verticalArrangement = Arrangement.spacedBy(calculateDynamicImageSize(8, screenWidthDp))
        ) {
            // The title click dereferences data with !!, so a row built with null data throws if
            // its title is tapped; a null or blank title shows as empty text.
            Text(
                text = data?.title?.takeIf { it.isNotBlank() } ?: "",
                modifier = Modifier.clickable { onProductClick(data!!) },
                color = TitleTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.ticketTitleStyle
            )
            Column {
                // The date line needs both a non-blank label and a non-blank value; the !! reads
                // inside rely on this check having ruled out null for both.
                if (productVoucherVoList?.dateLabel.isNullOrBlank().not() && productVoucherVoList?.dateValue.isNullOrBlank().not()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = productVoucherVoList?.dateLabel!!,
                            color = LabelTextColor,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 13.sp,
                            style = AppTypography.ticketLabelStyle
                        )
                        Spacer(modifier = Modifier.width(calculateDynamicImageSize(8, screenWidthDp)))
                        Text(
                            text = productVoucherVoList?.dateValue!!,
                            color = LabelTextColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                            style = AppTypography.ticketValueStyle
                        )
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.voucher_redeem_end_date),
                        color = LabelTextColor,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 13.sp,
                        style = AppTypography.ticketLabelStyle
                    )
                    Spacer(modifier = Modifier.width(calculateDynamicImageSize(8, screenWidthDp)))
                    Text(
                        text = data?.expiryDate?.toString() ?: "",
                        color = LabelTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                        style = AppTypography.ticketValueStyle
                    )
                }
                // Order id with a copy action, shown only while the ticket is not claimed
                if (data?.orderId?.isNotBlank() ?: false && data?.claimState != ClaimState.CLAIMED && ticketSortState != ETicketHistorySortState.CLAIMED) {
                    // Reached only when orderId is non-blank and neither data.claimState nor
                    // ticketSortState is CLAIMED; the elvis binds tighter than &&, so a null data
                    // or orderId makes the first operand false.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.voucher_redeem_order_id),
                            color = LabelTextColor,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 13.sp,
                            style = AppTypography.ticketLabelStyle
                        )
                        Spacer(modifier = Modifier.width(calculateDynamicImageSize(8, screenWidthDp)))
                        Text(
                            text = data?.orderId?.takeIf { it.isNotBlank() } ?: "",
                            color = LabelTextColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                            style = AppTypography.ticketValueStyle
                        )
                        Box(
                            modifier = Modifier.width(calculateDynamicImageSize(32, screenWidthDp)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The remembered value is a shared object, so remember only hands back
                            // the same instance on every composition.
                            val interactionSource = remember { NoRippleInteractionSource }
                            Icon(
                                painter = painterResource(R.drawable.ic_copy),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(16.dp)
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                        onClick = { onCopyClicked() }
                                    ),
                                tint = CopyIconTint
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Wraps BiddingCard in the white RegionSeparator card, passing through the caller's modifier, the
 * screen width in dp, the click callback and the ticket data.
 */
@Composable
fun ETicketCard(
    modifier: Modifier,
    ticketData: ETicketVo,
    onClick: () -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    RegionSeparator(
        content = {
            BiddingCard(modifier, screenWidth, onClick, ticketData)
        }
    )
}


/**
 * Lays out two identical bordered white cards of 306 by 132 design units side by side with 12
 * units between them. Each card holds a 16-unit-tall rounded box inside 16 units of padding. The
 * Row fills the available width and has no horizontal scroll.
 */
@Composable
fun RegionBannerSection() {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val lineModifier = Modifier
        .fillMaxWidth()
        .height(scaleWidth(16, screenWidth))
        .clip(extraLargeShape)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(scaleWidth(12, screenWidth))
    ) {
        repeat(2) {
            Card(
                modifier = Modifier
                    .width(scaleWidth(306, screenWidth))
                    .height(scaleWidth(132, screenWidth)),
                shape = cardShape,
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(scaleWidth(1, screenWidth), colorLine)
            ) {
                Box(modifier = Modifier.padding(scaleWidth(16, screenWidth))) {
                    Box(modifier = lineModifier)
                }
            }
        }
    }
}

/**
 * Holds the state of the bottom-sheet redeem flow and hands it to ETicketRedeemSheetContent inside
 * RedeemContent, then shows a ConfirmDialog driven by that same state. Opening the sheet resets
 * the step to 1; a new non-null redeemDialogState resets the chosen quantity to 1. Only the
 * dialog's accept path calls onRedeemClick, with the stored verify code and redemption type.
 */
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
    // Looks up the platform status bar height resource by name; a missing resource gives id 0, and
    // the height then falls back to 0.
    val resourceId = mContext.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight =
        if (resourceId > 0) mContext.resources.getDimensionPixelSize(resourceId).toFloat() else 0f
    // Screens 600 or more wide get 70% of the remaining height, narrower ones 90%. Example:
    // screenHeightDp 800 and a status bar value of 63 give (800 - 63) * 0.9 = 663.3 on a 411-wide
    // phone and (800 - 63) * 0.7 = 515.9 on a 600-wide screen.
    val expandHeight = if (width >= 600) {
        (LocalConfiguration.current.screenHeightDp - statusBarHeight) * 0.7f
    } else {
        (LocalConfiguration.current.screenHeightDp - statusBarHeight) * 0.9f
    }
    // Current step of the redeem sheet; step 1 shows the quantity title
    val state = remember { mutableIntStateOf(1) }

    // The heading follows the step: 1 shows the quantity title and any other value shows the
    // confirm title, so when the sheet changes state the heading switches on the next
    // recomposition.
    val text =
        if (state.intValue == 1) stringResource(R.string.voucher_redeem_quantity_title) else stringResource(
            R.string.voucher_redeem_confirm_title
        )
    // The sheet receives this state, and onShareClick below calls its show method with the current
    // context.
    val eTicketState = rememberDisconnectState()

    // Remembered with no keys, so the lambda keeps the eTicketState and context captured on the
    // first composition.
    val onShareClick = remember {
        { eTicketState.show(mContext) }
    }
    // Saved across configuration changes; the effect below sets it back to 0 each time the dialog
    // is shown.
    val posAllow = rememberSaveable {
        mutableIntStateOf(0)
    }
    // Keyed by ticketId, so switching to another ticket starts again at 1, while a configuration
    // change keeps the current value.
    val voucherQuantityTitle = rememberSaveable(orderDetail?.ticketId) {
        mutableIntStateOf(1)
    }
    val verifyCodeShareString = orderDetail?.verifyCodeShare
    val verifyCodeString = orderDetail?.verifyCode ?: ""
    val redeemTitleString = orderDetail?.redeemTitle ?: ""
    val usedNumberString = orderDetail?.usedNumber ?: 0
    val expiryDateString = orderDetail?.expiryDate ?: ""
    // The share text is built only when verifyCodeShare is present; the other format arguments
    // fall back to empty text or 0, so no null goes into the string resource.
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
    // Only the two immediate redemption types fill the confirm dialog's title and content; for any
    // other value of redemptionType both stay empty strings.
    val isImmediateRedemption =
        redemptionType.intValue == VoucherRedemptionType.IMMEDIATE_ATTRIBUTION.value || redemptionType.intValue == VoucherRedemptionType.IMMEDIATE_REDEMPTION.value
    val redemptionTitle =
        if (isImmediateRedemption) stringResource(R.string.e_ticket_redeem_redemption_confirm_title) else ""
    val redemptionContent =
        if (isImmediateRedemption) stringResource(R.string.e_ticket_redeem_redemption_description) else ""
    // Keyed on visibility and orderDetail: every time the dialog opens, or orderDetail changes
    // while it is open, the flow returns to step 1 and posAllow to 0. Closing the dialog leaves
    // both values as they are.
    LaunchedEffect(showRedeemDialog, orderDetail) {
        if (showRedeemDialog) {
            state.intValue = 1
            posAllow.intValue = 0
        }
    }
    // Runs whenever redeemDialogState changes; any new non-null value resets the quantity to 1,
    // and a change to null does nothing.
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
        // The sheet receives the mutable holders for step, quantity, posAllow, redemption type,
        // verify code and confirm-dialog visibility, so whatever it writes into them drives the
        // heading above and the ConfirmDialog below.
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
    // The confirm slot is labeled with the disagree string and the cancel slot with the accept
    // string. So cancelClick is the path that hides the dialog and then calls onRedeemClick with
    // the stored verify code and redemption type, while confirmClick only hides it.
    val confirmText = stringResource(R.string.e_ticket_redeem_redemption_disagree)
    val cancelText = stringResource(R.string.e_ticket_redeem_redemption_accept)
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

/**
 * Maps the page type to an asset and a content value and queues a page event. REGION gives asset
 * "region" with empty content, and every other type uses "ecvip"; for example E_TICKET_HISTORY
 * gives content "member_tickets_history". The when is used as an expression with no else branch,
 * so adding a PageType value without a matching branch fails to compile.
 */
private fun trackCategoryEvent(pageType: PageType, categoryId: String, mEvent: EventTracking) {
    val mAsset = if (pageType == PageType.REGION) "region" else "ecvip"
    val content = when (pageType) {
        PageType.REGION -> ""
        PageType.E_TICKET_LIST, PageType.MEMBER_TICKETS -> "member_tickets"
        PageType.E_TICKET_HISTORY, PageType.MEMBER_TICKETS_HISTORY -> "member_tickets_history"
    }
    SstEventTracker.enqueuePageEvent(
        content = content,
        asset = mAsset,
        cid = categoryId,
        mEvent = mEvent,
    )
}


/**
 * Scrollable e-ticket detail: a product card, a quantity row, an optional over-100 warning, a
 * divider, a transfer-code block for tickets being transferred, then HTML sections for plan, store
 * and notes. History mode hides the remaining count, centers the title and fixes the quantity
 * selector.
 */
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
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()

    // Only the exact E_TICKET_HISTORY value counts as history here; MEMBER_TICKETS_HISTORY gets
    // the normal, editable layout.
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
            // launch returns at once, so onCopyClicked runs right away, possibly before the
            // clipboard write finishes; a null vo or verifyCode copies an empty string.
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
            // Fixed 43-unit height: history centers the lone title, and the other modes stack
            // title and count with 4 units between them.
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
                // A blank or missing custom qtyTitle falls back to the default remaining string.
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
                    // The count string is formatted with remainingCount, so it shows what is left,
                    // not what is currently selected.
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
                isHistory -> remainingCount
                else -> totalCount // Current purchase quantity
            }

            // maxCount is the smaller of remainingCount and 100. Example: with 30 left outside
            // history, the range is 1 to 30 and the display is totalCount; with 250 left the
            // maximum is 100. In history, min and display both equal remainingCount and changes
            // are never forwarded to onQtyChange.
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
            // Shown outside history when totalCount is at least 100, for example at 100 but not at
            // 99; in that case a 4-unit spacer follows instead of the 12-unit one in the else
            // branch.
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

            // Reached only for the TRANSFERRED sort with a ticket in TRANSFERRING state, which
            // means vo is non-null here; the claim code shown and copied is verifyCode.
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
                        Icon(
                            painter = painterResource(R.drawable.ic_copy),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .clickable(
                                    interactionSource = remember { NoRippleInteractionSource },
                                    indication = null
                                ) {
                                    scope.launch {
                                        // Copies the same code that is shown above, then calls
                                        // onCopyClicked without waiting for the clipboard
                                        // coroutine.
                                        clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("", transferCode)))
                                    }
                                    onCopyClicked()
                                },
                            tint = IconTint
                        )
                    }
                }
            }

            // Both padding calls come before background, so the notice color fills only the area
            // inside them and the 8 and 12 units stay outside the colored block.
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
                        // Example: 412 gives 412 / 375 = 1.099; 600 gives 1.6, which is capped to
                        // 1.4; 320 gives 0.853, so narrow screens shrink the icon. A width of
                        // exactly 375 or a non-positive width skips the division and uses 1.0.
                        val ratio = screenWidthDp / 375.0f
                        if (ratio >= 1.4f) 1.4f else ratio
                    } else {
                        1.0f
                    }
                    // scale changes only drawing, not the measured size, so a scaled icon keeps
                    // its layout slot and can overlap its neighbors when above 1; the top padding
                    // applied after scale is drawn scaled as well.
                    Icon(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = null,
                        modifier = Modifier
                            .scale(iconScale)
                            .align(Alignment.Top)
                            .padding(top = scaledDp(4, screenWidthDp)),
                        tint = TextSecondary
                    )

                    // Prefix, the expiry time in bold, then suffix; a null expireTime leaves the
                    // bold part empty but keeps both fixed pieces.
                    Text(
                        text = buildAnnotatedString {
                            append(stringResource(R.string.e_ticket_transfer_share_notice_prefix))
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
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

            Divider(
                modifier = Modifier.fillMaxWidth().padding(bottom = scaledDp(12, screenWidthDp)),
                color = DividerColor,
                thickness = scaledDp(1, screenWidthDp)
            )
        }

        // Promotion content
        detail?.stmt?.takeIf { it.isNotBlank() }?.let { stmt ->
            ETicketHtmlSection("方案內容", stmt)
            // Each HTML section is emitted only when its text is non-blank and is followed by an
            // 8-unit spacer. Notes prefer the first noteList entry and fall back to vo.note, with
            // no spacer after them.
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


/**
 * Redeem screen for one ticket: the ticket row, a fixed quantity row in history mode, a horizontal
 * pager with one voucher per page plus arrow navigation, an optional pickup disclaimer, an
 * auth-code block, and plan, store and notice sections. Status, alpha and codes are derived from
 * the pager's current page and handed to every page. With no tickets it shows emptyState, whose
 * link calls onBarCodeClick.
 */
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
        // Each ticket becomes a VoucherVo, only the first sortSort are kept, and chunked(1) wraps
        // each one in its own list so a page holds exactly one voucher. Example: 5 tickets and
        // sortSort 3 give 3 pages; sortSort 0 gives none, and a negative value makes take throw
        // IllegalArgumentException. Recomputed only when detail or sortSort changes.
        detail?.ticketList
            ?.map {
                VoucherVo(it.status, it.redemptionType, it.authCode, it.voucherNo, it.codeList)
            }
            ?.take(sortSort)
            ?.chunked(1)
            ?: emptyList()
    }

    // pageCount is a lambda, so the pager always reads the current list size; the two flags are
    // recomputed from currentPage on every recomposition and are both false when there are no
    // pages.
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
        // Recreated only when vo, the scope or the clipboard changes; it copies voucherNo, or an
        // empty string when it is missing, and calls onCopyClicked without waiting for the write.
        val onCopy: () -> Unit = remember(vo, coroutineScope, clipboard) {
            {
                coroutineScope.launch {
                    clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("", vo?.voucherNo.orEmpty())))
                }
                onCopyClicked()
            }
        }

        ETicketItem(vo, voucherCustomInfo, sortState, onProductClick, onCopy)

        // History mode adds a row with the remaining-title text and a quantity selector whose
        // three count arguments all equal detail.quantity, or 0 when it is missing; its change
        // handler is a no-op, so changes are not propagated.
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
                    // A non-null, non-blank custom title wins; otherwise the default remaining
                    // string is used.
                    val qtyText = if (qtyTitle != null && !qtyTitle.isBlank()) {
                        voucherCustomInfo.qtyTitle
                    } else {
                        stringResource(R.string.voucher_redeem_remaining)
                    }

                    Text(
                        text = qtyText,
                        color = RemainingTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 21.sp,
                        style = AppTypography.title,
                    )
                }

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

        // The pager section needs at least one ticket; a null detail or an empty list goes
        // straight to emptyState instead.
        if (!detail?.ticketList.isNullOrEmpty()) {
            // getOrNull returns null when currentPage has no page, for example when sortSort is 0
            // while tickets exist. In that case status and redemptionType fall back to 0 and the
            // content is dimmed.
            val currentVoucher = voucherPages.getOrNull(pagerState.currentPage)?.firstOrNull()
            val status = currentVoucher?.status ?: 0
            val redemptionType = currentVoucher?.redemptionType ?: 0
            // Vouchers that are not usable are dimmed
            val contentAlpha = if (status == 1) 1.0f else 0.5f
            // The auth code and code list also come only from the current voucher, and default to
            // empty values.
            val authCode = currentVoucher?.authCode ?: ""
            val codeList = currentVoucher?.codeList ?: emptyList()
            // Only the first code entry's type decides the mode; an empty list gives null, which
            // counts as a text code.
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

                    // Every page receives its index and voucherPages, but also the current page's
                    // status, alpha, codes and type, so any page that uses those arguments is
                    // drawn with the current voucher's values during a swipe.
                    HorizontalPager(pagerState, Modifier.fillMaxWidth()) { page ->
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

                    // Arrows and the index appear only with two or more pages; history mode draws
                    // them at half opacity but leaves the clicks enabled.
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
                                                // The enabled flag blocks this on page 0, so
                                                // currentPage - 1 is never negative here; the scroll
                                                // animates in the remembered coroutine scope.
                                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                            }
                                        }
                                    ),
                                tint = Color.Unspecified,
                            )

                            // Example: on the second of five pages this reads "2 / 5", with the 2
                            // in bold and " / 5" in medium weight.
                            val pageIndicator = buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append((pagerState.currentPage + 1).toString())
                                }
                                withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                                    append(" / " + pagerState.pageCount)
                                }
                            }
                            Text(
                                text = pageIndicator,
                                color = PageIndicatorTextColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 27.sp,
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
                                                // canScrollForward disables this on the last page,
                                                // so the target never passes pageCount - 1.
                                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                            }
                                        }
                                    ),
                                tint = Color.Unspecified,
                            )
                        }
                    }

                    // The disclaimer needs text, a PICKUP redeem type and a non-history page, and
                    // it is dimmed with the current voucher's alpha. detail is non-null here
                    // because this branch sits inside the non-empty ticketList check.
                    if (!exchangeDisclaimer.isBlank() &&
                        detail.redeemType == ETicketRedeemType.PICKUP.value &&
                        pageType != PageType.E_TICKET_HISTORY
                    ) {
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
                                // Same scaling as the transfer notice, written with coerceAtMost:
                                // 430 gives 1.147, 525 or more gives 1.4, and exactly 375 stays
                                // 1.0.
                                Icon(
                                    imageVector = ImageVector.vectorResource(R.drawable.ic_info),
                                    contentDescription = null,
                                    modifier = Modifier.scale(iconScale),
                                    tint = InfoIconColor,
                                )
                                Text(
                                    text = exchangeDisclaimer,
                                    color = DisclaimerTextColor,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 18.sp,
                                    style = AppTypography.caption,
                                )
                            }
                        }
                    }

                    // The auth-code block is only for GENERAL redemption with a scannable code
                    // type. Its list holds at most one entry, the non-blank auth code with false
                    // as its third argument, and the block is skipped entirely when that code is
                    // blank.
                    if (redemptionType == VoucherRedemptionType.GENERAL.value && !isTextCode) {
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
                                // renderRegionList also receives the voucher status; for 2, 3 or 5
                                // it dims the rows and drops copy icons, on top of this Box's
                                // alpha.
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

            // Each section appears only when its text is non-blank, with an 8-unit spacer after
            // plan and store; the notice comes from the first ticket only.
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

            val notice = detail.ticketList.firstOrNull()?.notice ?: ""
            if (!notice.isBlank()) {
                htmlSection("\u6ce8\u610f\u4e8b\u9805", notice, true)
            }
        } else {
            // When onBarCodeClick is null, the empty state shows no link.
            emptyState(screenWidthDp, onBarCodeClick)
        }
    }
}


/**
 * Composable lambdas with empty bodies, so invoking one emits nothing. footerLambda is what
 * BannerSpacer places in its row, so that row only reserves height.
 */
val regionPageLambda: @Composable () -> Unit = {}

val activeTextStyle: @Composable () -> Unit = {}

val regionPageTrailingLambda: @Composable () -> Unit = {}

val footerLambda: @Composable () -> Unit = {}

/**
 * Shows a horizontal ticket row under the contact banner when the service flag is on and tickets
 * exist. When hasMoreMockData is true it shows only a fixed-height BannerSpacer instead. When the
 * flag is off or the list is empty it shows just the contact banner. Banner taps forward the
 * action key to onBannerClick.
 */
@Composable
fun TicketList(
    ticketDataList: List<RegionTicketItem>,
    hasMoreMockData: Boolean,
    listState: LazyListState,
    searchResultPage: SearchResultPage?,
    onItemClick: (RegionTicketItem, Int) -> Unit,
    onViewAllClick: () -> Unit,
    onBannerClick: (String) -> Unit,
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Collected as state, so a new value of the service flag recomposes this list.
    val isTicketListEnabled by TicketService.isTicketListEnabled.collectAsState()
    // At most 15 tickets are shown in the row.
    val displayList = ticketDataList.take(15)
    // A concurrent set that survives recomposition but not configuration changes; it is passed to
    // ticketRowContent together with the capped list.
    val shownTicketIds = remember { ConcurrentHashMap.newKeySet<String>() }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    val initialized = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        initialized.value = true
    }

    if (isTicketListEnabled && ticketDataList.isNotEmpty()) {
        if (hasMoreMockData) {
            BannerSpacer(screenWidthDp)
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The contact banner always renders above the row; a tap forwards its action key
                // to onBannerClick.
                contactSection(searchResultPage) { onBannerClick(it) }
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // ticketRowContent receives at most 15 tickets, the screen width as Dp, the
                    // shared id set and both callbacks.
                    ticketRowContent(displayList, screenWidth, shownTicketIds, onItemClick, onViewAllClick)
                }
            }
        }
    } else {
        contactSection(searchResultPage) { onBannerClick(it) }
    }
}

/**
 * Reserves a full-width row 118 design units high; its only child is footerLambda, which draws
 * nothing.
 */
@Composable
fun BannerSpacer(screenWidthDp: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(scaleWidthFactor(118, screenWidthDp))
    ) {
        footerLambda()
    }
}

@Composable
fun TicketStatusIcon(status: Int, screenWidthDp: Int, modifier: Modifier) {
    // Status codes 2, 3 and 5 mark redeemed, expired and refunded tickets.
    val iconRes = when (status) {
        2 -> R.drawable.ic_eticket_redeemed
        3 -> R.drawable.ic_eticket_expired
        5 -> R.drawable.ic_eticket_refunded
        else -> null
    }
    // Any other status, such as 1 or 4, maps to null, so nothing is emitted and the caller's
    // modifier is not applied. For the three known statuses, the 60-unit width is appended after
    // the caller's modifier.
    if (iconRes != null) {
        androidx.compose.foundation.Image(
            painter = androidx.compose.ui.res.painterResource(id = iconRes),
            contentDescription = null,
            modifier = modifier.width(scaleWidthFactor(60, screenWidthDp))
        )
    }
}

/**
 * Centered column holding a white, shadowed card with a single button that calls onGoHome; the
 * 16-unit top padding and 12-unit spacing come from the scaled screen width.
 */
@Composable
fun EmptyStateWithHome(onGoHome: () -> Unit) {
    val configuration = LocalConfiguration.current

    Column(
        modifier = Modifier.padding(top = scaleWidthFactor(16, configuration.screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, configuration.screenWidthDp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .customShadow(blurRadius = 8.dp),
            shape = AppShapes.card,
            colors = CardDefaults.cardColors(containerColor = Color.White),
        ) {
            val text = stringResource(id = R.string.item_to_home)
            Button(onClick = { onGoHome() }) {
                Text(text = text)
            }
        }
    }
}

/**
 * Loading view: a column of card shapes with a centered Lottie animation over it. The extra
 * RegionDividerBottom card is added first only when showRedeemSection is true.
 */
@Composable
fun LoadingPlaceholder(
    data: TicketRedeemSectionVo? = null,
    ticketType: String = "",
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // True when the section data asks for it or the ticket type is exactly "DBEX"; with the
    // defaults, null data and an empty type, it is false.
    val showRedeemSection = data?.showRedeemSection == true || ticketType == "DBEX"
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.ic_box_loading_lottie)
    )
    // Progress advances at 1.5 times normal speed once the composition has loaded; until then the
    // composition is null and LottieAnimation draws nothing.
    val progress by animateLottieCompositionAsState(composition, speed = 1.5f)
    Box(modifier = Modifier.fillMaxSize()) {
        // verticalScroll gives the column unbounded height, so tall content is laid out rather
        // than squeezed, while enabled = false keeps the user from scrolling it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.pageBackground)
                .padding(top = scaleWidthFactor(24, screenWidthDp))
                .verticalScroll(rememberScrollState(), enabled = false)
                .padding(
                    horizontal = scaleWidthFactor(12, screenWidthDp),
                    vertical = scaleWidthFactor(16, screenWidthDp)
                ),
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, screenWidthDp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (showRedeemSection) {
                RegionDividerBottom()
            }
            RegionDividerTop()

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .customShadow(blurRadius = scaleWidthFactor(8, screenWidthDp)),
                shape = AppShapes.card,
                colors = CardDefaults.cardColors(containerColor = Color.White),
            ) {
                Text(text = stringResource(id = R.string.region_loading_ticket))
            }
        }
        // Drawn after the column in the Box, so the animation sits on top of the cards, centered
        // and 100 units wide.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier
                .width(scaleWidthFactor(100, LocalConfiguration.current.screenWidthDp))
                .align(Alignment.Center),
            contentScale = ContentScale.Fit,
        )
    }
}


/**
 * Pages products five at a time in a HorizontalPager under a clickable title row. The block calls
 * onDismiss once when its top first lies above viewportHeight. Each item reports its own exposure
 * through activeRegionItem with the shared viewedProductIds list. Example: 12 products give pages
 * of 5, 5 and 2, and an empty list gives no pages.
 */
@Composable
fun activeRegionList(
    data: List<BestsellerProductVo>,
    onDismiss: () -> Unit = {},
    onClick: (BestsellerProductVo) -> Unit,
    onMoreClick: () -> Unit,
    onSelect: (BestsellerProductVo) -> Unit = {},
    viewedProductIds: SnapshotStateList<String> = remember { SnapshotStateList() },
    title: String = "",
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Products are shown five to a page
    val pages = data.chunked(5)
    val pagerState = rememberPagerState(pageCount = { pages.size })
    // Status bar height from the platform resource, or 0 when it is not found.
    val statusBarHeightId = LocalContext.current.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (statusBarHeightId > 0) {
        LocalContext.current.resources.getDimensionPixelSize(statusBarHeightId).toFloat()
    } else {
        0f
    }
    // Screen height in pixels below the status bar
    val viewportHeight = with(LocalDensity.current) {
        // Example: if the scaled height converts to 2200 px and the status bar is 63 px, the
        // threshold is 2137 px, which is compared with positionInRoot y.
        scaleWidthFactor(LocalConfiguration.current.screenHeightDp, screenWidthDp).toPx()
    } - statusBarHeight
    val hasTracked = remember { mutableStateOf(false) }
    val bottomPadding = scaleWidthFactor(4, screenWidthDp)
    activeRegionContainer(
        modifier = Modifier
            .padding(bottom = bottomPadding)
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
            .onGloballyPositioned { coordinates ->
                // Reports once when the region first enters the viewport
                if (!hasTracked.value && coordinates.positionInRoot().y < viewportHeight) {
                    // Set before calling onDismiss so later layout passes skip the check; it is
                    // remembered but not saved, so it resets if this block leaves the composition.
                    hasTracked.value = true
                    onDismiss()
                }
            }
            .modifyIf(title.isNotBlank(), { testTag(title) }, null),
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onMoreClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = title)
            }
            HorizontalPager(state = pagerState) { page ->
                Column(verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))) {
                    // Each page lays out up to five items in a column, and every item gets title
                    // as its test tag.
                    pages[page].forEach { item ->
                        activeRegionItem(
                            data = item,
                            screenHeight = viewportHeight,
                            onClick = onClick,
                            onViewEvent = onSelect,
                            viewedProductIds = viewedProductIds,
                            tag = title,
                        )
                    }
                }
            }
        }
    }
}

/**
 * One product row with an image, a two-line name, the price and an optional struck-through
 * original price. It computes its own viewport threshold. The first time its top lands within 0 to
 * that height, it calls onDismiss and then, only for an id not yet in viewedProductIds, records
 * the id and calls onViewEvent.
 */
@Composable
fun activeRegionItem(
    data: BestsellerProductVo,
    screenHeight: Float,
    onClick: (BestsellerProductVo) -> Unit,
    onDismiss: () -> Unit = {},
    onViewEvent: (BestsellerProductVo) -> Unit,
    viewedProductIds: MutableList<String>,
    tag: String,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val statusBarHeightId = LocalContext.current.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (statusBarHeightId > 0) {
        LocalContext.current.resources.getDimensionPixelSize(statusBarHeightId).toFloat()
    } else {
        0f
    }
    // Screen height in pixels below the status bar
    val viewportHeight = with(LocalDensity.current) {
        scaleWidthFactor(LocalConfiguration.current.screenHeightDp, screenWidthDp).toPx()
    } - statusBarHeight
    val hasTracked = remember { mutableStateOf(false) }
    val interactionSource = remember { EmptyInteractionSource }
    Row(
        modifier = Modifier
            .clickable(interactionSource = interactionSource, indication = null) { onClick(data) }
            .onGloballyPositioned { coordinates ->
                // Reports a view event once the item first appears within the viewport
                val top = coordinates.positionInRoot().y
                // The closed range excludes rows positioned above the root's top, so a row laid
                // out off the top does not count. viewedProductIds comes from the caller and
                // outlives this flag, so a row that is disposed and recomposed calls onDismiss
                // again but not onViewEvent.
                if (!hasTracked.value && top in 0f..viewportHeight) {
                    hasTracked.value = true
                    onDismiss()
                    // Two rows with the same id report only once, because the first one adds the
                    // id to the shared list.
                    if (data.id !in viewedProductIds) {
                        viewedProductIds.add(data.id)
                        onViewEvent(data)
                    }
                }
            }
            .modifyIf(tag.isNotBlank(), { testTag(tag) }, null),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp)),
        verticalAlignment = Alignment.Top,
    ) {
        NetworkImage(
            modifier = Modifier
                .size(scaleWidthFactor(60, screenWidthDp))
                .border(scaleWidthFactor(1, screenWidthDp), ImageBorderColor, ImageShape)
                .clip(ImageShape)
                .modifyIf(tag.isNotBlank(), { testTag(tag) }, null),
            url = data.imageUrl,
            contentScale = ContentScale.Crop,
            enableCrossfade = true,
            enableCache = true,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = data.name,
                modifier = Modifier
                    .heightIn(min = scaleWidthFactor(42, screenWidthDp))
                    .modifyIf(tag.isNotBlank(), { testTag(tag) }, null),
                color = ProductNameColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = compactTextStyle(BodyTextStyle),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = formatIntWithPrefix(data.price, "$"),
                    modifier = Modifier.modifyIf(tag.isNotBlank(), { testTag(tag) }, null),
                    color = PriceColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    style = PriceTextStyle,
                )
                // The original price is only shown when there is one
                if (data.originalPrice != 0) {
                    Text(
                        text = formatIntWithPrefix(data.originalPrice, "$"),
                        modifier = Modifier.modifyIf(tag.isNotBlank(), { testTag(tag) }, null),
                        color = OriginalPriceColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textDecoration = TextDecoration.LineThrough,
                        lineHeight = 18.sp,
                        style = OriginalPriceTextStyle,
                    )
                }
            }
        }
    }
}


/**
 * Lists label and value pairs on a tinted block, dropping any item whose content is null or blank;
 * if none remain, nothing is drawn. Statuses 2, 3 and 5 dim both texts and hide the copy icons.
 * Example: three items, one with blank content, show two rows separated by one divider.
 */
@Composable
fun renderRegionList(items: List<LabelItemVo>, status: Int, onCopied: () -> Unit = {}) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val clipboardManager = LocalClipboardManager.current
    val coroutineScope = rememberCoroutineScope()
    // These statuses show the items dimmed and without the copy action
    val contains = listOf(2, 3, 5).contains(status)

    val filteredItems = items.filter { it.content.isNullOrBlank().not() }
    if (filteredItems.isEmpty()) {
        return
    }
    Column(
        modifier = Modifier
            .background(InfoBackgroundColor, InfoBlockShape)
            .fillMaxWidth()
            .padding(scaleWidthFactor(12, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, screenWidthDp)),
        horizontalAlignment = Alignment.Start,
    ) {
        filteredItems.forEachIndexed { index, item ->
            Column(
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(6, screenWidthDp)),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.title,
                    modifier = Modifier.alpha(if (contains) 0.5f else 1.0f),
                    color = LabelTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp,
                    style = toLabelStyle(BodyTextStyle),
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = item.content ?: "",
                        modifier = Modifier.alpha(if (contains) 0.5f else 1.0f),
                        color = ValueTextColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 21.sp,
                        style = ValueTextStyle,
                    )
                    // The copy icon needs the item to be copyable and the status to be outside the
                    // dimmed set.
                    if (item.copyable && !contains) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_copy),
                            contentDescription = "Copy",
                            modifier = Modifier
                                .size(scaleWidthFactor(16, screenWidthDp))
                                .clickable(
                                    interactionSource = remember { SharedInteractionSource },
                                    indication = null,
                                    onClick = {
                                        coroutineScope.launch {
                                            // Writes the content as text through the clipboard
                                            // manager and then calls onCopied in the same
                                            // coroutine, so onCopied runs after setText returns.
                                            clipboardManager.setText(AnnotatedString(item.content.orEmpty()))
                                            onCopied()
                                        }
                                    },
                                ),
                            tint = CopyIconTint,
                        )
                    }
                }
            }
            // Dividers go only between items, after indexes 0 through lastIndex - 1.
            if (index < filteredItems.lastIndex) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = DividerColor,
                    thickness = scaleWidthFactor(1, screenWidthDp),
                )
            }
        }
    }
}

/**
 * A white card showing the tag text. Tapping the padded box passes data to onClick, and onVisible
 * fires once, the first time the card's top is positioned above the visible-height threshold.
 */
@Composable
fun renderRegionItem(
    data: BrandBannerVo,
    tag: String = "",
    onVisible: () -> Unit = {},
    onClick: (BrandBannerVo) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val localDensity = LocalDensity.current
    val context = LocalContext.current
    val resources = context.resources

    val statusBarResId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (statusBarResId > 0) {
        resources.getDimensionPixelSize(statusBarResId).toFloat()
    } else {
        0f
    }
    // Visible screen height in pixels below the status bar
    val fullH = with(localDensity) {
        scaleWidthFactor(configuration.screenHeightDp, screenWidthDp).toPx()
    }.minus(statusBarHeight)

    val visibilitySent = remember { mutableStateOf(false) }

    RegionSeparator(
        modifier = Modifier
            .padding(bottom = scaleWidthFactor(4, screenWidthDp))
            .onGloballyPositioned { coordinates ->
                // Report the item once, the first time it is positioned on screen
                if (!visibilitySent.value && coordinates.positionInRoot().y < fullH) {
                    // The flag is set first, so repeated layout passes do not call onVisible twice
                    // while the card stays composed.
                    visibilitySent.value = true
                    onVisible()
                }
            }
            .modifyIf(tag.isNotBlank(), { testTag(tag) }, null),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
                    .clickable { onClick(data) }
            ) {
                Text(text = tag, fontSize = 14.sp)
            }
        },
    )
}


/**
 * A 44-unit banner: blank text shows a bundled drawable, and any other text is loaded as an image
 * URL. onAction fires once, the first time the column's top lies above the visible height; the
 * flag named expanded holds that once-only state.
 */
@Composable
fun RegionItem(
    text: String,
    tag: String = "",
    onAction: () -> Unit = {},
    onClick: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val refScreenWidth = configuration.screenWidthDp
    val screenWidthDp = refScreenWidth
    val context = LocalContext.current
    val density = LocalDensity.current

    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (resourceId > 0) {
        context.resources.getDimensionPixelSize(resourceId).toFloat()
    } else {
        0f
    }
    // Screen height in px without the status bar
    val visibleHeight = with(density) {
        scaleWidthFactor(configuration.screenHeightDp, screenWidthDp).toPx()
    } - statusBarHeight

    var expanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
            .onGloballyPositioned { coordinates ->
                // Reports the item once when it is laid out inside the visible screen height
                if (!expanded && coordinates.positionInRoot().y < visibleHeight) {
                    expanded = true
                    onAction()
                }
            }
    ) {
        if (text.isBlank()) {
            // No image url: show the placeholder coupon image
            Image(
                painter = painterResource(R.drawable.new_coupon),
                contentDescription = null,
                modifier = Modifier
                    .clip(AppShapes.card)
                    .fillMaxWidth()
                    .height(scaleWidthFactor(44, screenWidthDp))
                    .clickable(
                        interactionSource = remember { NoRippleInteractionSource },
                        indication = null
                    ) { onClick() }
                    .conditional(tag.isNotBlank(), { testTag(tag) }, null),
                contentScale = ContentScale.FillWidth
            )
        } else {
            // FillBounds stretches the remote image to fill exactly the full width and the 44-unit
            // height, unlike the FillWidth used for the bundled drawable.
            NetworkImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scaleWidthFactor(44, screenWidthDp))
                    .clip(AppShapes.card)
                    .clickable(
                        interactionSource = remember { NoRippleInteractionSource },
                        indication = null
                    ) { onClick() }
                    .conditional(tag.isNotBlank(), { testTag(tag) }, null),
                url = text,
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * White full-width card with the app card shape. The caller's modifier comes first in the chain,
 * so its padding and positioning callbacks apply outside the card, and content is placed in the
 * card's ColumnScope.
 */
@Composable
fun RegionSeparator(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    val configuration = LocalConfiguration.current
    val refScreenWidth = configuration.screenWidthDp
    val screenWidthDp = refScreenWidth

    Card(
        modifier = modifier
            .fillMaxWidth()
            .conditional(true, { this }, null),
        shape = AppShapes.card,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        content = content
    )
}

/**
 * Full-width white card holding an 8-unit spacer, with cardShadow given 0.dp, 8 scaled units and
 * 3.
 */
@Composable
fun RegionDividerTop() {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .cardShadow(0.dp, scaleWidthFactor(8, screenWidthDp), 3),
        shape = AppShapes.card,
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaleWidthFactor(8, screenWidthDp))
        )
    }
}

/**
 * Same as RegionDividerTop except the card itself has no fillMaxWidth; its width comes from the
 * full-width spacer inside, within the parent's constraints.
 */
@Composable
fun RegionDividerBottom() {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val shadowSize = scaleWidthFactor(8, screenWidthDp)
    Card(
        modifier = Modifier.cardShadow(0.dp, shadowSize, 3),
        shape = AppShapes.card,
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaleWidthFactor(8, screenWidthDp))
        )
    }
}

/**
 * Header row 48 units high. It holds a bold single-line title that takes the spare width minus 40
 * units of end padding. Only when onAction is non-null is a watch-more label with an arrow added,
 * which calls it. Both texts take subtitle as their test tag when it is non-blank.
 */
@Composable
fun RegionSectionHeader(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    title: String,
    onAction: (() -> Unit)? = null,
    subtitle: String
) {
    val configuration = LocalConfiguration.current
    val refScreenWidth = configuration.screenWidthDp
    val screenWidthDp = refScreenWidth
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(scaleWidthFactor(48, screenWidthDp))
            .padding(
                start = scaleWidthFactor(16, screenWidthDp),
                end = scaleWidthFactor(12, screenWidthDp)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(end = scaleWidthFactor(40, screenWidthDp))
                .conditional(subtitle.isNotBlank(), { testTag(subtitle) }, null),
            color = AppColors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTextStyles.typography.title
        )

        if (onAction != null) {
            Row(
                modifier = Modifier.clickable(
                    interactionSource = remember { NoRippleInteractionSource },
                    indication = null
                ) { onAction() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.watch_more),
                    modifier = Modifier
                        .padding(end = scaleWidthFactor(4, screenWidthDp))
                        .conditional(subtitle.isNotBlank(), { testTag(subtitle) }, null),
                    color = AppColors.accent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp,
                    style = AppTextStyles.body
                )
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_solid_right),
                    contentDescription = null,
                    modifier = Modifier.size(scaleWidthFactor(16, screenWidthDp)),
                    tint = AppColors.accent
                )
            }
        }
    }
}


/**
 * Banner strip for hero items. A single item shows a static image that reports both the once-only
 * a() and every visibility change through l. Several items use a looping pager that auto-scrolls
 * every 3000 ms and reports drag state through l instead. Clicks pass the item, a promotion title
 * and an index: "" and 0 for the single image, s and the page for pager pages.
 */
@Composable
fun showRegionItems(
    data: List<HeroBannerItemVo>,
    s: String = "",
    a: () -> Unit = {},
    l: ((it: Boolean) -> Unit)? = null,
    onClick: (HeroBannerItemVo, promotionTitle: String, index: Int) -> Unit
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val density = LocalDensity.current

    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeightPx = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId).toFloat() else 0f

    val headerHeightPx = with(density) { scaleWidthFactor(configuration.screenHeightDp, screenWidthDp).toPx() } - statusBarHeightPx

    var displayNone by remember { mutableStateOf(false) }

    // Visibility state of each item, keyed by its index
    val itemCardStates = remember(data) { mutableStateMapOf<Int, Boolean>().apply { data.indices.forEach { put(it, false) } } }

    // itemCardStates starts every index at false and is rebuilt when data changes; only index 0 is
    // ever updated, and only in this single-image branch.
    if (data.size == 1) {
        val image = data[0].image
        ProductImage(
            modifier = Modifier
                .padding(bottom = scaleWidthFactor(4, screenWidthDp))
                .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
                .fillMaxWidth()
                .height(scaleWidthFactor(126, screenWidthDp))
                .clip(cardShape)
                .clickableWithContext(context, onClick = { onClick(data[0], "", 0) })
                .onGloballyPositioned { coordinates ->
                    val visible = coordinates.positionInRoot().y < headerHeightPx
                    // a() fires at most once while this block stays in the composition.
                    if (visible && !displayNone) {
                        displayNone = true
                        a()
                    }
                    // l fires only on change. Example: a first pass below the threshold computes
                    // false, which equals the stored false, so nothing happens. Scrolling up until
                    // y is less than the threshold calls l(true), and scrolling back down calls
                    // l(false).
                    if (itemCardStates[0] != visible) {
                        itemCardStates[0] = visible
                        l?.invoke(visible)
                    }
                }
                .conditional(s.isNotBlank(), { testTag(s) }, null),
            url = image,
            contentScale = ContentScale.FillWidth,
            showBg = true,
        )
    } else {
        // The collection semantics with one row and data.size columns are added only together with
        // the test tag, when s is non-blank.
        AutoScrollPager(
            pageCount = data.size,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = scaleWidthFactor(4, screenWidthDp))
                .onGloballyPositioned { coordinates ->
                    if (!displayNone && coordinates.positionInRoot().y < headerHeightPx) {
                        displayNone = true
                        a()
                    }
                }
                .conditional(
                    s.isNotBlank(),
                    { testTag(s).semantics { collectionInfo = CollectionInfo(rowCount = 1, columnCount = data.size) } },
                    null
                ),
            contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
            pageSpacing = scaleWidthFactor(8, screenWidthDp),
            infiniteLoop = true,
            indicatorOffset = scaleWidthFactor(-8, screenWidthDp),
            showIndicator = true,
            autoScrollIntervalMillis = 3000L,
            onDragStateChange = { l?.invoke(it) },
        ) { page ->
            val item = data[page]
            ProductImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scaleWidthFactor(126, screenWidthDp))
                    .clip(cardShape)
                    .clickableWithContext(context, onClick = { onClick(item, s, page) }),
                url = item.image,
                contentScale = ContentScale.FillWidth,
                showBg = true,
            )
        }
    }
}

/**
 * A white card showing the first banner of list that clicks through to onClick. With a null or
 * empty list the card is still drawn empty, and a() can still fire.
 */
@Composable
fun showRegionSection(
    data: HotSaleVo,
    s: String = "",
    a: () -> Unit = {},
    l: (it: Boolean) -> Unit = {},
    list: List<HeroBannerItemVo>? = null,
    onClick: (HeroBannerItemVo) -> Unit) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val density = LocalDensity.current
    val context = LocalContext.current

    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeightPx = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId).toFloat() else 0f

    val headerHeightPx = with(density) { scaleWidthFactor(configuration.screenHeightDp, screenWidthDp).toPx() } - statusBarHeightPx

    var displayNone by remember { mutableStateOf(false) }

    RegionSeparator(
        modifier = Modifier
            .padding(bottom = scaleWidthFactor(4, screenWidthDp))
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
            .onGloballyPositioned { coordinates ->
                if (!displayNone && coordinates.positionInRoot().y < headerHeightPx) {
                    displayNone = true
                    a()
                }
            }
            .conditional(s.isNotBlank(), { testTag(s) }, null),
    ) {
        list?.firstOrNull()?.let { banner ->
            ProductImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scaleWidthFactor(126, screenWidthDp))
                    .clickableWithContext(context, onClick = { onClick(banner) }),
                url = banner.image,
                contentScale = ContentScale.FillWidth,
                showBg = true,
            )
        }
    }
}


/**
 * Card that draws one hot-sale product with its image, tags, prices and purchase button.
 */
@Composable
fun RegionItemCard(
    data: HotSaleProductVo,
    cardWidth: Float,
    onClick: (HotSaleProductVo) -> Unit,
    onVisibilityChange: (HotSaleProductVo) -> Unit,
    items: List<HotSaleProductVo>,
    testTag: String
){
    // deletePrice is read once into surface and shown struck through under the main price only
    // when it is not 0.
    var surface = data.deletePrice;

    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val isAdultAgreed by SessionPrefsManager.adultAgreedState.collectAsState()
    val isLoggedIn by LoginManager.loggedInStateFlow.collectAsState()
    val isReported = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = scaleWidthFactor(16, screenWidthDp)
            )
            .height(scaleWidthFactor(120, screenWidthDp))
            .onGloballyPositioned { coordinates ->
                // Report the product once, when its card is laid out wide enough to be seen
                if (!isReported.value && items.contains(data) && coordinates.size.width >= cardWidth) {
                    // Reports once, when the product is in items and the measured width reaches
                    // cardWidth; the remembered flag resets if the card leaves the composition, so
                    // it can report again later.
                    isReported.value = true
                    onVisibilityChange(data)
                }
            }
            .clickable(interactionSource = remember { EmptyInteractionSource }, indication = null) {
                onClick(data)
            }
            .modifyIf(testTag.isNotBlank(), { it.testTag(testTag) }, null),
        horizontalArrangement = Arrangement.spacedBy(
            scaleWidthFactor(12, screenWidthDp)
        ),
        verticalAlignment = Alignment.Top
    ) {

        // The overlay is drawn after the image inside this Box, so it covers the image at the same
        // 120-unit size.
        Box {
            ProductImage(
                modifier = Modifier
                    .size(scaleWidthFactor(120, screenWidthDp))
                    .clip(ImageShape)
                    .border(scaleWidthFactor(1, screenWidthDp), ImageBorderColor, ImageShape)
                    .modifyIf(testTag.isNotBlank(), { it.testTag(testTag) }, null),
                imageUrl = data.imageUrl,
                frames = data.frameList,
                contentScale = ContentScale.Fit,
                crossfade = true,
                useCache = true
            )
            // The R18 overlay covers the image unless the user has both agreed and logged in; for
            // example, agreed but logged out still shows it. Both flags are collected as state, so
            // a login removes the mask on recomposition.
            if (data.isNc17 && !(isAdultAgreed && isLoggedIn))
                Box(
                    modifier = Modifier
                        .size(scaleWidthFactor(120, screenWidthDp))
                        .clip(OverlayShape)
                        .background(OverlayColor)
                        .modifyIf(testTag.isNotBlank(), { it.testTag(testTag) }, null),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_r18),
                        contentDescription = null,
                        modifier = Modifier.size(scaleWidthFactor(60, screenWidthDp)),
                        tint = Color.Unspecified
                    )
                }
        }

        Column(
            modifier = Modifier.padding(
                top = scaleWidthFactor(4, screenWidthDp),
                end = scaleWidthFactor(8, screenWidthDp)
            )
        ){
            Column(
                modifier = Modifier
                    .padding(bottom = scaleWidthFactor(6, screenWidthDp))
                    .heightIn(min = scaleWidthFactor(60, screenWidthDp))
            ){
                // Each tag line appears only when its text is non-blank.
                if(data.discountTag.isNotBlank())
                    Text(
                        text = data.discountTag,
                        modifier = Modifier.modifyIf(testTag.isNotBlank(), { it.testTag(testTag) }, null),
                        color = DiscountTagColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.labelStyle
                    )
                if(data.marketTag.isNotBlank())
                    Text(
                        text = data.marketTag,
                        modifier = Modifier.modifyIf(testTag.isNotBlank(), { it.testTag(testTag) }, null),
                        color = MarketTagColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.labelStyle
                    )
                // The title gets a second line when not both tags are shown
                Text(
                    text = data.title,
                    modifier = Modifier.modifyIf(testTag.isNotBlank(), { it.testTag(testTag) }, null),
                    color = TitleTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (data.marketTag.isNotBlank() && data.discountTag.isNotBlank()) 1 else 2,
                    style = AppTypography.titleStyle
                )
            }

            // The price column takes the remaining width with weight 1, which leaves the fixed 60
            // by 24 buy button at the end.
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            )
            {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = scaleWidthFactor(8, screenWidthDp))
                ) {
                    Text(
                        text = formatDecimalWithPrefix(data.mainPrice,"$"),
                        modifier = Modifier.modifyIf(testTag.isNotBlank(), { it.testTag(testTag) }, null),
                        color = PriceColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 27.sp,
                        style = AppTypography.priceStyle
                    )
                    if(surface != 0)
                        Text(
                            text = formatIntWithPrefix(surface,"$"),
                            modifier = Modifier.modifyIf(testTag.isNotBlank(), { it.testTag(testTag) }, null),
                            color = DeletePriceColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            textDecoration = TextDecoration.LineThrough,
                            lineHeight = 18.sp,
                            style = AppTypography.deletePriceStyle
                        )
                }

                // The button's test tag appends "_btn" to testTag, so "hot" gives "hot_btn", and a
                // blank testTag passes null. Tapping it calls the same onClick as the whole row.
                clickableTextBox(
                    text = stringResource(R.string.specialsale_btn_buy),
                    textStyle = AppTypography.labelStyle,
                    testTag = if (testTag.isNotBlank()) String.format("%s_btn", testTag) else null,
                    width = scaleWidthFactor(60, screenWidthDp),
                    height = scaleWidthFactor(24, screenWidthDp),
                    onClick = { onClick(data) }
                )
            }
        }
    }
}


/**
 * Holds several region composables that callers reach through RegionActiveItems.
 */
object RegionActiveItems {

    /**
     * Image grid section: images are paired into rows and drawn by RegionCardsContent inside a
     * white card. The card calls callback once, when its top first reaches the threshold. The
     * per-image visibility map, the threshold and onItemVisible are handed to RegionCardsContent.
     * With a non-blank groupKey the card is also marked groupable under Comps.Region.
     */
    @Composable
    fun regionSection(
        data: FourImageVo,
        groupKey: String = "",
        callback: () -> Unit = {},
        onItemVisible: (Int) -> Unit = { _ -> },
        onClick: suspend (Int) -> Unit) {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val context = LocalContext.current
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        val density = LocalDensity.current

        // 每 2 張圖片分為一列
        val imageRows = data.imgs.chunked(2)

        // Here the status bar height stays an Int, and the check below compares the top truncated
        // with toInt using <=, so a top exactly at the threshold counts.
        val statusBarHeight = with(context) {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }
        // Example: a scaled height of 2200 px and a 63 px status bar give 2137, so the block
        // reports once its truncated top is 2137 or less.
        val triggerThresholdPx = with(density) { scaleWidthFactor(screenHeightDp, screenWidthDp).toPx() } - statusBarHeight

        // 區塊頂端進入觸發範圍時只通知一次
        val visibleMap = remember { mutableStateOf(false) }
        // 每張圖片的顯示狀態
        val itemsVisible = remember(data.imgs) { mutableStateMapOf<Int, Boolean>().apply { data.imgs.indices.forEach { put(it, false) } } }

        RegionSeparator(
            modifier = Modifier
                .padding(bottom = scaleWidthFactor(4, screenWidthDp))
                .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
                .onGloballyPositioned { coordinates ->
                    val globalTop = coordinates.positionInRoot().y.toInt()

                    if (!visibleMap.value) {
                        if (globalTop <= triggerThresholdPx) {
                            visibleMap.value = true
                            callback()
                        }
                    }
                }
                .then(
                    if (groupKey.isNotBlank())
                        Modifier.groupable(Comps.Region, groupKey)
                    else Modifier
            )) {

            // screenWidthDp is passed as the density argument, and onClick is a suspend function,
            // so RegionCardsContent can only invoke it from a coroutine.
            RegionCardsContent(
                kind = data,
                groupKey = groupKey,
                density = screenWidthDp,
                visibleKinds = imageRows,
                context = context,
                onSelect = onClick,
                onItemVisible = onItemVisible,
                itemsVisible = itemsVisible,
                triggerThresholdPx = triggerThresholdPx)
        }
    }

    // ===== 文字區塊 =====
    @Composable
    fun htmlSection(title: String?, htmlContent: String, isLoading: Boolean = false) {
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val textColor = AppColors.htmlText
        val backgroundColor = AppColors.sectionBackground

        val titleStyle = AppTextStyles.textStyle(AppTextStyles.regular)
            .copy(color = AppColors.titleText, fontSize = 14.sp, fontWeight = FontWeight.Bold)

        Column(
            modifier = Modifier
                .background(backgroundColor, AppShapes.cardShape)
                .fillMaxWidth(1f)
                .padding(scaleWidthFactor(12, screenWidthDp)),
        ) {
            title?.let {
                if (it.isNotBlank()) {
                    Text(
                        text = it,
                        modifier = Modifier.padding(bottom = scaleWidthFactor(12, screenWidthDp)),
                        style = titleStyle,)
                }
            }

            if (htmlContent.isNotBlank()) {
                // factory runs once per view, so the movement method, click flags and text color
                // are fixed at creation. update runs on recomposition and reparses the HTML in
                // legacy mode, which separates block elements with blank lines.
                AndroidView(
                    factory = { ctx ->
                        TextView(ctx).apply {
                            movementMethod = LinkMovementMethod.getInstance()
                            linksClickable = true
                            isClickable = true
                            isFocusable = true
                            isFocusableInTouchMode = false
                            setTextColor(textColor.toArgb())
                        }
                    },
                    modifier = Modifier.fillMaxWidth(1f),
                    update = { textView ->
                        textView.text = HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    },)
            }
        }
    }
    /**
     * Single image banner 130 units high. A tap passes data.adinfo to onClick, and callback fires
     * once, when the image top first reaches the threshold. A non-blank groupKey adds the
     * groupable marker, as in regionSection.
     */
    @Composable
    fun regionItem(data: OneBannerVo, groupKey: String = "", callback: () -> Unit = {}, onClick: (String) -> Unit) {
        val context = LocalContext.current
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        val density = LocalDensity.current

        val statusBarHeight = with(context) {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }
        val triggerThresholdPx = with(density) { scaleWidthFactor(screenHeightDp, screenWidthDp).toPx() } - statusBarHeight

        // 圖片頂端進入觸發範圍時只通知一次
        val visibleMap = remember { mutableStateOf(false) }

        ProductImage(
            modifier = Modifier
                .padding(bottom = scaleWidthFactor(4, screenWidthDp))
                .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
                .height(scaleWidthFactor(130, screenWidthDp))
                .clip(AppShapes.cardShape)
                .clickable(
                    interactionSource = remember { NoRippleInteractionSource },
                    indication = null
                ) { onClick(data.adinfo) }
                .onGloballyPositioned { coordinates ->
                    val globalTop = coordinates.positionInRoot().y.toInt()

                    if (!visibleMap.value) {
                        if (globalTop <= triggerThresholdPx) {
                            visibleMap.value = true
                            callback()
                        }
                    }
                }
                .then(
            if (groupKey.isNotBlank()) Modifier.groupable(Comps.Region, groupKey) else Modifier
            ),
            url = data.img, contentScale = androidx.compose.ui.layout.ContentScale.Crop, enabled = true)
    }


    // ── Region Item Card ───────────────────────────
    @Composable
    fun RegionItemCard(
        data: ProductListItemVo,
        screenWidthDp: Float,
        viewedProductIds: List<String?>,
        sourceId: String,
        rankType: String,
        onClick: (ProductListItemVo) -> Unit,
        onViewEvent: (ProductListItemVo) -> Unit
    ) {
        // Ranking product card 124 units wide: an image with labels and an optional adult mask,
        // then the name and the price. Exposure fires once, when the card has a width, its window
        // left edge is less than the screenWidthDp argument, and sourceId is not in
        // viewedProductIds. Because the check uses sourceId, every card sharing a sourceId stays
        // silent once that id is listed.
        val screenWidth = LocalConfiguration.current.screenWidthDp
        val adultAgreed by SessionPrefsManager.adultAgreedState.collectAsState()
        val isLoggedIn by LoginManager.loggedInStateFlow.collectAsState()
        // Remembered only, so a card scrolled out of a lazy row and back can report again unless
        // the caller has added sourceId to viewedProductIds.
        val isTriggered = remember { mutableStateOf(false) }

        // Card outer container
        Column(
            modifier = Modifier
                .width(scaleWidthFactor(124, screenWidth))
                .onGloballyPositioned { coordinates ->
                    // Report the exposure once, as soon as the card is laid out inside the screen width
                    if (!isTriggered.value &&
                        coordinates.size.width > 0 &&
                        coordinates.boundsInWindow().left < screenWidthDp &&
                        sourceId !in viewedProductIds
                    ) {
                        isTriggered.value = true
                        onViewEvent(data)
                    }
                }
                .clickable(
                    interactionSource = remember { NoRippleInteractionSource },
                    indication = null,
                    onClick = { onClick(data) }
                )
                .contentClick(rankType.isNotBlank(), { testTag(rankType) }, null)
        ) {

            // 商品圖片
            Box(
                modifier = Modifier
                    .padding(bottom = scaleWidthFactor(8, screenWidth))
                    .size(scaleWidthFactor(124, screenWidth))
                    .border(
                        width = scaleWidthFactor(1, screenWidth),
                        color = AppColors.CardBorder,
                        shape = AppShapes.CardShape
                    )
            ) {
                PchomeAsyncImage(
                    imageUrl = data.imageUrl,
                    labels = data.labels,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(AppShapes.CardShape)
                        .background(AppColors.CardBorder)
                        .contentClick(rankType.isNotBlank(), { testTag(rankType) }, null),
                    contentScale = ContentScale.Crop,
                    crossfade = true,
                    showPlaceholder = true
                )

                // Adult items stay masked unless the user is logged in and has agreed
                if (data.isAdult && (!adultAgreed || !isLoggedIn)) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(AppShapes.OverlayShape)
                            .background(AppColors.AdultMask)
                            .contentClick(rankType.isNotBlank(), { testTag(rankType) }, null),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_r18),
                            contentDescription = null,
                            modifier = Modifier.size(scaleWidthFactor(60, screenWidth)),
                            tint = Color.Unspecified
                        )
                    }
                }
            }

            // 商品名稱
            Text(
                text = data.name,
                modifier = Modifier
                    .padding(bottom = scaleWidthFactor(4, screenWidth))
                    .heightIn(min = scaleWidthFactor(42, screenWidth))
                    .contentClick(rankType.isNotBlank(), { testTag(rankType) }, null),
                color = AppColors.ProductNameText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTextStyles.labelStyle(AppTextStyles.Base)
            )

            // 商品價格
            Text(
                text = formatDecimalWithPrefix(data.price, prefix = "$"),
                modifier = Modifier
                    .contentClick(rankType.isNotBlank(), { testTag(rankType) }, null),
                color = AppColors.PriceText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 27.sp,
                style = AppTextStyles.PriceStyle
            )
        }

    }

    // ── Rank number badge ──────────────────────────
    @Composable
    fun RankBadge(
        rank: Int,
        onPaddingProduct: String
    ) {
        // Draws the rank icon with the rank number centered over it in a 16-unit box; the number
        // takes onPaddingProduct as its test tag when that string is non-blank.
        val badgeSize = scaleWidthFactor(16, LocalConfiguration.current.screenWidthDp)
        Box(
            modifier = Modifier.size(badgeSize),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_rank),
                contentDescription = null,
                tint = Color.Unspecified
            )
            Text(
                text = "$rank",
                modifier = Modifier.contentClick(onPaddingProduct.isNotBlank(), { testTag(onPaddingProduct) }, null),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = AppTextStyles.badgeStyle(AppTextStyles.Base)
            )
        }
    }

    // ── View-all button ────────────────────────────
    @Composable
    fun ViewAllButton(
        onClick: () -> Unit
    ) {
        // A 68 by 60 unit clickable row: the view-all label, an 8-unit gap and a 16-unit arrow,
        // both in the same color, calling onClick without a ripple.
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        val btnWidth = scaleWidthFactor(68, screenWidthDp)
        val btnHeight = scaleWidthFactor(60, screenWidthDp)
        Row(
            modifier = Modifier
                .size(btnWidth, btnHeight)
                .clip(AppShapes.CardShape)
                .clickable(
                    interactionSource = remember { NoRippleInteractionSource },
                    indication = null,
                    onClick = { onClick() }
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.voucher_view_all),
                color = AppColors.ViewAllText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
                style = AppTextStyles.labelStyle(AppTextStyles.Base)
            )
            Spacer(modifier = Modifier.size(scaleWidthFactor(8, screenWidthDp)))
            val chevW = scaleWidthFactor(16, screenWidthDp)
            Icon(
                painter = painterResource(R.drawable.ic_arrow_solid_right),
                contentDescription = null,
                modifier = Modifier.size(chevW),
                tint = AppColors.ViewAllText
            )
        }
    }

}


/**
 * A composable lambda with a Color receiver, called as color.ActiveTextStyle(), that builds a
 * bold, centered 12 sp style in that color; lineHeight 1.em makes the line height equal to the
 * font size.
 */
val ActiveTextStyle: @Composable Color.() -> TextStyle = {
    TextStyle(
        color = this,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 1.em,
        textAlign = TextAlign.Center,
    )
}

/**
 * A white card around RegionCardsContent that watches its own bottom edge. onMoreClick fires when
 * the bottom was below the threshold on the last layout and now sits at or above it. Moving back
 * below re-arms the check, so each upward crossing fires again. Example: threshold 2000 px, top
 * 1500 and height 800 give 2300, active; scrolling to top 1100 gives 1900, inactive, and
 * onMoreClick runs.
 */
@Composable
fun productListContent(
    data: List<Product>,
    onMoreClick: () -> Unit = {},
    onSelect: (Product) -> Unit = {},
    onAddClick: (Product) -> Unit = {},
    onImgClick: (String, String) -> Unit,
    onProductClick: (Product) -> Unit,
    extraItems: List<ActiveListItem>? = null,
    title: String = ""
) {
    val screenWidthDp                   = LocalConfiguration.current.screenWidthDp
    val density                         = LocalDensity.current
    val context                         = LocalContext.current
    // Status bar height in px, 0 when the system resource is missing
    val statusBarHeight                 = context.resources.run {
        val id = getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) getDimensionPixelSize(id).toFloat()
        else 0f
    }
    val stickyTopNavHeight              = with(density) { scaleWidthFactor(LocalConfiguration.current.screenHeightDp, screenWidthDp).toPx() }.minus(statusBarHeight)
    var stickyActive                    by remember { mutableStateOf(false) }
    RegionSeparator(
        modifier        = Modifier
            .padding(bottom = scaleWidthFactor(4, screenWidthDp))
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
            .onGloballyPositioned { coordinates: LayoutCoordinates ->
                coordinates.positionInRoot()
                    .y
                    .plus(coordinates.size.height)
                    .let { contentY: Float ->
                        val active = contentY > stickyTopNavHeight
                        // stickyActive starts false, so a first layout that is already at or above
                        // the threshold does not fire.
                        if (!active && stickyActive) onMoreClick()
                        stickyActive = active
                    }
            }
            .modifyIf(flag = title.isNotBlank(), ifTrue = {
                testTag(title)
            }, null),
        content         = {
            RegionCardsContent(
                data,
                title,
                screenWidthDp,
                onImgClick,
                onProductClick,
                stickyTopNavHeight,
                onSelect,
                onAddClick,
                extraItems
            )
        }
    )
}


/**
 * Region item: a banner image followed by one row per product.
 */
@Composable
fun RegionItemList(
    data: OneToTwoVo,
    onImgClick: (OneToTwoVo) -> Unit,
    onProductClick: (OneToTwoProductVo) -> Unit,
    lazyRowWidth: Float,
    onViewEvent: (OneToTwoProductVo) -> Unit,
    onImageView: () -> Unit,
    activeLazyRows: List<OneToTwoProductVo>?,
    ancestorTag: String
) {
    // A banner image followed by one row per product. The banner calls onImageView once, when its
    // placed width exceeds lazyRowWidth. Each row calls onViewEvent once, when its width reaches
    // lazyRowWidth, skipping products already in activeLazyRows. Test tags derive from
    // ancestorTag: "deal" gives "deal_item_0", and children add "_image", "_nc17", "_title",
    // "_price" and "_deletePrice".
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val context = LocalContext.current
    // Both values are collected as state, so the NC17 overlay updates when either one changes.
    val getCookie0_Data = SessionPrefsManager.cookie0Data.collectAsState().value
    val isLoggedIn = LoginManager.isLoggedIn.collectAsState().value

    val block_pos = data
    val lazyRowRecord = remember {
        mutableStateOf(false)
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(scaledDp(16, screenWidthDp)),
        horizontalAlignment = Alignment.Start
    ) {
        ProductImage(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(scaledDp(116, screenWidthDp))
                .clip(AppShapes.imageShape)
                .clickableWithContext(context, onClick = {
                    onImgClick(block_pos)
                })
                .onPlaced { coordinates: LayoutCoordinates ->
                    if (coordinates.size.width.toFloat() > lazyRowWidth) {
                        // The width test here is strict, while product rows use greater-or-equal,
                        // so a banner exactly lazyRowWidth wide never reports but a row of that
                        // width does.
                        if (!lazyRowRecord.value) {
                            onImageView()
                            lazyRowRecord.value = true
                        }
                    }
                }
                .thenIf(ancestorTag.isNotBlank(), { testTag(ancestorTag) }, null),
            title = block_pos.img,
            contentScale = ContentScale.Crop,
            crossfade = true
        )

        repeat(block_pos.products.size) {
            // State created inside repeat is tied to the index position, so if the products list
            // is reordered, each flag stays with its index rather than with its product.
            val chooseActive = remember { mutableStateOf(false) }
            val itemTag = remember(ancestorTag, it) {
                if (ancestorTag.isNotBlank()) String.format("%s_item_%d", ancestorTag, it) else ""
            }
            val build_img = block_pos.products.get(it)
            Row(
                modifier = Modifier
                    .onPlaced { coordinates: LayoutCoordinates ->
                        if (!chooseActive.value && lazyRowWidth <= coordinates.size.width.toFloat()) {
                            chooseActive.value = true
                            if (activeLazyRows?.contains(build_img) != true) {
                                onViewEvent(build_img)
                            }
                        }
                    }
                    .clickable(
                        interactionSource = remember { SharedInteractionSource },
                        indication = null
                    ) {
                        onProductClick(
                            build_img
                        )
                    }
                    .thenIf(itemTag.isNotBlank(), { testTag(itemTag) }, null),
                horizontalArrangement = Arrangement.spacedBy(scaledDp(8, screenWidthDp))
            ) {
                Box {
                    ProductImage(
                        modifier = Modifier
                            .size(scaledDp(80, screenWidthDp))
                            .clip(AppShapes.imageShape)
                            .thenIf(itemTag.isNotBlank(), { testTag("${itemTag}_image") }, null),
                        title = build_img.image,
                        contentScale = ContentScale.Crop,
                        showLoading = true,
                        crossfade = true
                    )

                    // Masked when the product is NC17 and either the collected cookie0Data value
                    // is false or the user is logged out.
                    val isConditionNC17 = build_img.isNc17 && (!getCookie0_Data || !isLoggedIn)
                    if (isConditionNC17) {
                        // note : cover NC17 items with the R18 icon
                        Box(
                            modifier = Modifier
                                .size(scaledDp(80, screenWidthDp))
                                .clip(AppShapes.overlayShape)
                                .background(AppColors.overlayBackground, RectangleShape)
                                .thenIf(itemTag.isNotBlank(), { testTag("${itemTag}_nc17") }, null),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = IconResolver.painter(R.drawable.ic_r18),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(scaledDp(60, screenWidthDp)),
                                tint = Color.Unspecified
                            )
                        }
                    }
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(scaledDp(4, screenWidthDp)),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        maxLines = 2,
                        modifier = Modifier
                            .heightIn(min = scaledDp(42, screenWidthDp))
                            .thenIf(itemTag.isNotBlank(), { testTag("${itemTag}_title") }, null),
                        color = AppColors.titleText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTextStyles.titleStyle(AppTextStyles.typography),
                        text = build_img.title
                    )

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(scaledDp(4, screenWidthDp)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            modifier = Modifier
                                .thenIf(itemTag.isNotBlank(), { testTag("${itemTag}_price") }, null),
                            color = AppColors.priceText,
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp,
                            lineHeight = 24.sp,
                            style = AppTextStyles.priceStyle(AppTextStyles.typography),
                            text = formatPrice(build_img.mainPrice, "$")
                        )
                        // The struck-through price appears only for a non-zero deletePrice.
                        if (build_img.deletePrice != 0) {
                            Text(
                                style = AppTextStyles.originalPriceStyle(AppTextStyles.typography),
                                text = formatPrice(build_img.deletePrice, "$"),
                                color = AppColors.originalPriceText,
                                textDecoration = TextDecoration.LineThrough,
                                fontSize = 12.sp,
                                lineHeight = 18.sp,
                                fontWeight = FontWeight.Normal,
                                modifier = Modifier
                                    .thenIf(itemTag.isNotBlank(), { testTag("${itemTag}_deletePrice") }, null)
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Single 44-unit bordered banner loaded from data.imageUrl. A tap passes data to onClick, and
 * onShow fires once, the first time the image's window top falls within 0 to the visible height. A
 * non-blank title becomes its content description.
 */
@Composable
fun regionItem(
    data: PersistentBanner,
    title: String = "",
    onShow: () -> Unit = {},
    onClick: (PersistentBanner) -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Height of the status bar in pixels, 0 when the system does not expose it
    val density = LocalDensity.current
    val context = LocalContext.current
    val statusBarResId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeightPx = if (statusBarResId > 0) {
        LocalContext.current.resources.getDimensionPixelSize(statusBarResId).toFloat()
    } else {
        0f
    }

    // Visible screen height in pixels below the status bar
    val availableHeightPx = with(LocalDensity.current) {
        scaledDp(LocalConfiguration.current.screenHeightDp, screenWidthDp).toPx()
    } - statusBarHeightPx

    val isShown = remember { mutableStateOf(false) }
    val horizontalPadding = scaledDp(12, screenWidthDp)
    val interactionSource = remember { NoRippleInteractionSource }

    RemoteImage(
        Modifier
            .padding(horizontal = horizontalPadding)
            .padding(bottom = scaledDp(4, screenWidthDp))
            .clip(ItemShape)
            .border(scaledDp(1, screenWidthDp), LineColor, ItemShape)
            .fillMaxWidth(1f)
            .height(scaledDp(44, screenWidthDp))
            .clickable(interactionSource = interactionSource, indication = null) { onClick(data) }
            .onGloballyPositioned { coordinates ->
                val top = coordinates.positionInWindow().y
                // This uses window coordinates and a closed range, unlike the positionInRoot
                // checks elsewhere, so an image whose top is above the window does not count.
                if (!isShown.value && top in 0f..availableHeightPx) {
                    isShown.value = true
                    onShow()
                }
            }
            .conditional(!title.isBlank(), { semantics { contentDescription = title } }, null),
        data.imageUrl,
        contentScale = ContentScale.FillWidth
    )
}

/**
 * White card with a horizontal lazy row holding one clickable Box per product in data.prods, where
 * each tap passes that product to onClick. onShow fires once, when the card's window top first
 * lies within the visible height.
 */
@Composable
fun regionList(
    data: ProductListVo,
    activityEvent: ActivityEventEnum? = null,
    list: List<Any?>? = null,
    title: String = "",
    onShow: () -> Unit = {},
    onClick: (Prod) -> Unit,
    onItemShow: (Prod) -> Unit = {},
    onMoreClick: (Prod) -> Unit = {},
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Height of the status bar in pixels, 0 when the system does not expose it
    val density = LocalDensity.current
    val context = LocalContext.current
    val statusBarResId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeightPx = if (statusBarResId > 0) {
        LocalContext.current.resources.getDimensionPixelSize(statusBarResId).toFloat()
    } else {
        0f
    }

    // Visible screen height in pixels below the status bar
    val availableHeightPx = with(LocalDensity.current) {
        scaledDp(LocalConfiguration.current.screenHeightDp, screenWidthDp).toPx()
    } - statusBarHeightPx

    val isShown = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val bottomPadding = scaledDp(4, screenWidthDp)

    RegionSeparator(
        modifier = Modifier
            .padding(bottom = bottomPadding)
            .padding(horizontal = scaledDp(12, screenWidthDp))
            .onGloballyPositioned { coordinates ->
                val top = coordinates.positionInWindow().y
                if (!isShown.value && top in 0f..availableHeightPx) {
                    isShown.value = true
                    onShow()
                }
            }
            .conditional(!title.isBlank(), { semantics { contentDescription = title } }, null)
    ) {
        LazyRow(state = listState) {
            // items has no key here, so entries are keyed by position, and the remembered list
            // state follows indexes if prods changes order.
            items(data.prods) { prod ->
                Box(modifier = Modifier.clickable { onClick(prod) })
            }
        }
    }
}
