/*
 * Draws subscription order cards and the two bottom-sheet bodies they lead to. SubscribeItemCard
 * lays out one SubscribeItemVo and passes taps outward through callbacks. The plan text calls
 * changeMethod, the info icon calls reNewTip, the sub-store line goes through navigateToLink, and
 * the pay line calls goPayment. SubscribeClosingContent edits a plan held in the caller's
 * MutableState and returns it through onConfirm. SubscribeRenewTipContent shows fixed text. Both
 * sheets start with SubscribeTitle.
 */
package tw.com.quavazo.app24h.ui.customer.subscribe

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.scaledDp

// The card's labels (no string resources name them; wording guessed).
private const val LABEL_AMOUNT = "每期金額"
private const val LABEL_COUNT = "期數"
private const val LABEL_PERIOD = "合約期間"
private const val LABEL_CLOSING = "到期方案"
/**
 * LABEL_PAY and LABEL_SUB_STORE are the texts of the two right-aligned links at the foot of the
 * card.
 */
private const val LABEL_PAY = "前往付款"
private const val LABEL_SUB_STORE = "前往訂閱館"

/** The short name of a closing plan (wording guessed; DEFAULT is "not chosen yet"). */
fun SubscribeClosingStatusEnum.title(): String = when (this) {
    // The when covers every enum value with no else branch. A new SubscribeClosingStatusEnum value
    // therefore will not compile until it gets a title here.
    SubscribeClosingStatusEnum.DEFAULT -> "尚未選擇"
    SubscribeClosingStatusEnum.RECYCLE -> "回收"
    SubscribeClosingStatusEnum.BUYOUT -> "買斷"
    SubscribeClosingStatusEnum.EXTEND -> "續約"
}

/** Hands [link] to [onNavigateTo] unless it is blank. */
internal fun navigateToLink(link: String, onNavigateTo: (String) -> Unit) {
    // isNotBlank drops empty and whitespace-only links; for example, "  " never reaches
    // onNavigateTo. Any other link is passed on unchanged.
    if (link.isNotBlank()) onNavigateTo(link)
}

/**
 * One subscription order: its picture, serial number and name, then amount, count, contract period
 * and closing plan. In progress, the plan can be changed ([changeMethod] gets the current plan and
 * the recycle, buyout and extend pages in that order) and its info icon calls [reNewTip]; the card
 * links to the order's payment page ([goPayment] with its ordId) and, for a sub-store order, to
 * that store ([goSubStore]).
 */
@Composable
fun SubscribeItemCard(
    item: SubscribeItemVo,
    tab: SubscribeStatusEnum,
    changeMethod: (SubscribeClosingStatusEnum, List<String>) -> Unit,
    goSubStore: (String) -> Unit,
    reNewTip: () -> Unit,
    goPayment: (String) -> Unit,
    isRefreshing: MutableState<Boolean>,
) {
    val width = AppScreen.designWidth
    // This one flag decides the plan link, the info icon and the pay line.
    val inProgress = tab == SubscribeStatusEnum.IN_PROGRESS
    // The test tag carries the order id. For example, ordId "A1" gives "subscribe_item_A1".
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, AppShapes.medium)
            .padding(scaledDp(8, width))
            .testTag("subscribe_item_${item.ordId}"),
    ) {
        SubscribeComposables.SubscribeHeaderText(item.itemPic, item.serialNo, item.itemName)
        SubscribeComposables.SubscribeDivider()
        // The first $ is a literal character and the second starts the template. An amt of 500
        // shows as "$500".
        SubscribeComposables.SubscribeInfoRow(text = LABEL_AMOUNT, content = AnnotatedString("$${item.amt}"))
        SubscribeComposables.SubscribeInfoRow(text = LABEL_COUNT, content = AnnotatedString("${item.cnt}"))
        // The start and end dates are shown as stored, joined by " ~ ".
        SubscribeComposables.SubscribeInfoRow(
            text = LABEL_PERIOD,
            content = AnnotatedString("${item.startDate} ~ ${item.endDate}"),
        )
        // The plan text is a link only while the order is in progress.
        val closingText = item.closingStatus.title()
        // The divider shows when the order is in progress or item.isSub is true. A tap on the text
        // passes the current plan and the three option links, always in the order recycle, buyout,
        // extend, so index 0 is recycle.
        SubscribeComposables.SubscribeInfoRow(
            text = LABEL_CLOSING,
            content = if (inProgress) {
                // The "closing" annotation carries the ordId and covers exactly the plan text.
                // pop() closes it before toAnnotatedString().
                AnnotatedString.Builder().apply {
                    pushStringAnnotation("closing", item.ordId)
                    append(closingText)
                    pop()
                }.toAnnotatedString()
            } else {
                // Ended orders get plain text with no annotation.
                AnnotatedString(closingText)
            },
            showInfo = inProgress,
            showDivider = inProgress || item.isSub,
            onTextClick = {
                changeMethod(
                    item.closingStatus,
                    listOf(item.optionRecycleUrl, item.optionBuyoutUrl, item.optionExtendUrl),
                )
            },
            onInfoClick = reNewTip,
        )
        // This line needs both a sub-store order and a non-blank URL. navigateToLink checks for
        // blank again on tap.
        if (item.isSub && item.subStoreUrl.isNotBlank()) {
            Text(
                text = LABEL_SUB_STORE,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { navigateToLink(item.subStoreUrl, goSubStore) }
                    .padding(scaledDp(8, width)),
                color = AppColors.primary,
                textAlign = TextAlign.End,
                style = AppTextStyles.medium(AppTextStyles.base),
            )
        }
        if (inProgress) {
            // The pay line hands over the ordId itself, not a link.
            Text(
                text = LABEL_PAY,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { goPayment(item.ordId) }
                    .padding(scaledDp(8, width))
                    .testTag("subscribe_pay_${item.ordId}"),
                color = AppColors.primary,
                textAlign = TextAlign.End,
                style = AppTextStyles.medium(AppTextStyles.base),
            )
        }
    }
}

/** A sheet's title bar: [title] and a close icon that calls [onClose]. */
@Composable
fun SubscribeTitle(title: String, onClose: () -> Unit) {
    val width = AppScreen.designWidth
    // The text takes weight(1f), so it fills the width left over and the close icon stays at the
    // end.
    Row(
        modifier = Modifier.fillMaxWidth().padding(scaledDp(16, width)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppColors.textPrimary,
            style = AppTextStyles.medium(AppTextStyles.base),
        )
        // Only the 24-unit icon area is clickable, and it has no content description.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.size(scaledDp(24, width)).clickable { onClose() },
            tint = AppColors.textSecondary,
        )
    }
}

/**
 * The change-plan sheet: recycle, buyout and extend as options (DEFAULT shows as recycle, without
 * changing [selectedStatus]); the confirm button hands the selected plan to [onConfirm].
 */
@Composable
fun ColumnScope.SubscribeClosingContent(
    selectedStatus: MutableState<SubscribeClosingStatusEnum>,
    onCloseClick: () -> Unit,
    onConfirm: (SubscribeClosingStatusEnum) -> Unit,
) {
    // The ColumnScope receiver is what allows weight(1f) below, so the caller must place this
    // inside a Column. The options fill the height left after the title and the confirm button,
    // and they scroll when they overflow.
    val width = AppScreen.designWidth
    SubscribeTitle(stringResource(R.string.subscribe_change_Programs), onClose = onCloseClick)
    SubscribeComposables.SubscribeDivider()
    Column(
        modifier = Modifier
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = scaledDp(16, width)),
    ) {
        val recycle = SubscribeClosingStatusEnum.RECYCLE
        // DEFAULT only shows as recycle; nothing writes it. If the user confirms without tapping
        // an option, onConfirm gets DEFAULT, not RECYCLE.
        val recycleSelected = selectedStatus.value == recycle || selectedStatus.value == SubscribeClosingStatusEnum.DEFAULT
        // Each tap writes its option into the shared state. All three rows then recompose, so at
        // most one of them shows as selected.
        SubscribeComposables.SubscribeOptionItem(recycle.title(), stringResource(R.string.subscribe_recycle_content), recycleSelected, onClick = { selectedStatus.value = recycle })
        SubscribeComposables.SubscribeDivider()
        val buyout = SubscribeClosingStatusEnum.BUYOUT
        SubscribeComposables.SubscribeOptionItem(buyout.title(), stringResource(R.string.subscribe_buyout_content), selectedStatus.value == buyout, onClick = { selectedStatus.value = buyout })
        SubscribeComposables.SubscribeDivider()
        val extend = SubscribeClosingStatusEnum.EXTEND
        SubscribeComposables.SubscribeOptionItem(extend.title(), stringResource(R.string.subscribe_extend_content), selectedStatus.value == extend, onClick = { selectedStatus.value = extend })
    }
    // This divider separates the scrolling options from the fixed confirm button.
    SubscribeComposables.SubscribeDivider()
    // Modifier order shapes the button. The outer padding insets the 40-unit pill, clickable after
    // background covers only the pill, and the inner top padding of 9 moves the text down within
    // it. The tap passes whatever selectedStatus holds at that moment.
    Text(
        text = stringResource(R.string.enterprise_confirm),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaledDp(32, width), vertical = scaledDp(6, width))
            .height(scaledDp(40, width))
            .background(AppColors.primary, AppShapes.medium)
            .clickable { onConfirm(selectedStatus.value) }
            .padding(top = scaledDp(9, width))
            .testTag("subscribe_closing_confirm"),
        color = Color.White,
        textAlign = TextAlign.Center,
        style = AppTextStyles.medium(AppTextStyles.base),
    )
}

/** The renewal notice sheet: its title with a close icon, then the notice text. */
@Composable
fun SubscribeRenewTipContent(onCloseClick: () -> Unit) {
    // It takes no ColumnScope, so the title, divider and text go into whatever layout the caller
    // provides.
    SubscribeTitle(stringResource(R.string.subscribe_renew_tip_title), onClose = onCloseClick)
    SubscribeComposables.SubscribeDivider()
    Text(
        text = stringResource(R.string.subscribe_renew_tip_content),
        modifier = Modifier.padding(scaledDp(16, AppScreen.designWidth)),
        color = AppColors.textPrimary,
        style = AppTextStyles.regular(AppTextStyles.base),
    )
}
