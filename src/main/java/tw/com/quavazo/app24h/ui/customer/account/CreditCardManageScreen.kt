/*
 * Builds the credit-card management list: a co-brand section whose rows depend on which CITI and
 * CTBC cards the member has bound, then one row for each saved card. CreditCardManageScreen asks
 * MemberSettingViewModel to load once, collects its card list and its bank lists keyed by
 * CoBrandType, and picks a row composable for each case. Every row reports taps through one
 * callback typed Any. That callback receives route strings, SiteFunction values, or a card paired
 * with the whole list, so its receiver must tell these apart. Arrow and card icons share one scale
 * rule: AppScreen.designWidth divided by 375, capped at 1.4.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.media.MediaPlayer
import android.webkit.CookieManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import theme.AppColors as CommonColors
import theme.AppShapes as CommonShapes
import theme.AppTextStyles as CommonTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource as EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.CommonComposables.TopBarWithBack
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.AppScreen
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import coil.request.ImageRequest
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.common.CommonComposables
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.ui.platform.LocalDensity
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.common.ConfirmDialog
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringArrayResource
import tw.com.quavazo.app24h.ui.common.FormTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import theme.AppTextStyles as AppTypography
import theme.ButtonShape
import theme.LabelTextColor
import theme.PrimaryColor
import theme.SwitchOffColor
import theme.ValueTextColor
import theme.baseTextStyle
import tw.com.quavazo.app24h.AppScreen.Companion.designWidth as screenWidthDp
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import tw.com.quavazo.app24h.AppScreen.Companion.designWidth
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.text.ClickableText
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.util.responsiveDp
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import tw.com.quavazo.app24h.util.scaleWidth
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.draw.rotate
import icons.ResourceIcons
import images.IconResolver
import strings.StringResources
import theme.body
import tw.com.quavazo.app24h.ui.customer.order.OrderLine
import tw.com.quavazo.app24h.ui.customer.order.SectionDivider
import tw.com.quavazo.app24h.ui.customer.order.OrderDivider
import android.content.res.Configuration
import androidx.compose.animation.core.tween
import androidx.compose.material3.DropdownMenu
import androidx.compose.ui.draw.clip
import tw.com.quavazo.app24h.ui.webview.WebViewConfig
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.product.ProductComposables
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material3.TextField
import theme.DescriptionText
import theme.PageBackground
import theme.PrimaryText
import theme.SecondaryText
import theme.smallTextStyle
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.internal.ComposableLambda
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.time.Year
import java.time.YearMonth
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.customer.account.basic.CountyVo
import tw.com.quavazo.app24h.util.adaptiveDp
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import tw.com.quavazo.app24h.ui.customer.account.basic.GenderType

// Moved here from AccountComposables.kt (BindPromotionBanner from its AccountComposables object),
// so the credit-card list screen builds on its own.
@Composable
fun CitiApplySection(onNavigateTo: (routeName: String) -> Unit) {
    // A whole-row tap target with scaled paddings and no ripple, shown when the member has no CITI
    // cards at all. It always sends the fixed route CiTiCardApply. Padding comes before clickable,
    // so taps in the padding band are not caught.
    val clickableModifier =
        Modifier
            .fillMaxWidth()
            .padding(
                start = scaleWidthFactor(16, AppScreen.designWidth),
                top = scaleWidthFactor(10, AppScreen.designWidth),
                end = scaleWidthFactor(12, AppScreen.designWidth),
                bottom = scaleWidthFactor(10, AppScreen.designWidth),
            ).clickable(
                indication = null,
                interactionSource = remember { EmptyInteractionSource },
            ) {
                onNavigateTo.invoke("CiTiCardApply")
            }

    // SpaceBetween keeps the wording at the start of the row and the arrow at the end.
    Row(
        modifier = clickableModifier,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        // The text is resolved through StringResources rather than stringResource, as in
        // CitiCardItem.
        Text(
            text = StringResources.resolve(R.string.citi_apply_wording),
            fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
            lineHeight = 21.sp,
            style = AppTextStyles.title(AppTextStyles.typography),
        )
        // Scale relative to a 375dp reference width, capped at 1.4x
        val screenWidth = AppScreen.designWidth
        // Worked numbers: a width of 375, or of 0 or below, gives 1. A width of 412 gives about
        // 1.099. A width of 320 gives about 0.853, since nothing bounds the ratio from below. A
        // width of 600 gives 1.6, which is cut to 1.4.
        val arrowScale =
            if (screenWidth > 0 && screenWidth != 375) {
                // Dividing by a Float literal keeps the fraction; 412 / 375 in Int arithmetic
                // would give 1.
                val ratio = screenWidth / 375f
                // The cap is inclusive: a ratio of exactly 1.4 or above becomes 1.4.
                if (ratio >= 1.4f) 1.4f else ratio
            } else {
                1f
            }
        // ic_arrow_up turned 90 degrees serves as the right-pointing chevron. scale only changes
        // how it is drawn, not the space the layout gives it.
        Icon(
            painter = IconResolver.resolve(R.drawable.ic_arrow_up),
            contentDescription = null,
            modifier = Modifier.rotate(90f).scale(arrowScale),
            tint = AppColors.primaryText,
        )
    }
    // OrderLine sits outside the Row, so it spans the full width without the row's padding.
    OrderLine()
}

/**
 * The member's bound CITI card: bank name, a fixed label and the last four digits. The screen
 * passes its number of saved cards as mode, which picks the route. A mode of 0 or 2 gives
 * CiTiCardEdit/<id>/<mode>; any other count gives CiTiCardFlow/<mode>/<id>. For example, card id
 * 88 with 3 saved cards opens CiTiCardFlow/3/88, and with none it opens CiTiCardEdit/88/0.
 */
@Composable
fun CitiCardItem(
    card: MemberCreditCardVo,
    mode: Int,
    onNavigateTo: (routeName: String) -> Unit,
) {
    // The route is built at tap time from card.id and from mode as captured in this composition.
    val clickableModifier =
        Modifier
            .fillMaxWidth()
            .padding(
                start = scaleWidthFactor(16, AppScreen.designWidth),
                top = scaleWidthFactor(10, AppScreen.designWidth),
                end = scaleWidthFactor(12, AppScreen.designWidth),
                bottom = scaleWidthFactor(10, AppScreen.designWidth),
            ).clickable(
                indication = null,
                interactionSource = remember { EmptyInteractionSource },
            ) {
                // The two route shapes put the id and the mode in opposite order, so a receiver
                // must parse each by its prefix.
                onNavigateTo.invoke(
                    if (mode == 0 || mode == 2) {
                        "CiTiCardEdit/${card.id}/$mode"
                    } else {
                        "CiTiCardFlow/$mode/${card.id}"
                    },
                )
            }

    Row(
        modifier = clickableModifier,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(10, AppScreen.designWidth)),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            // The icon drawable is the imgSrc of card.carType.
            Image(
                painter = IconResolver.resolve(card.carType.imgSrc),
                contentDescription = null,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, AppScreen.designWidth)),
                horizontalAlignment = androidx.compose.ui.Alignment.Start,
            ) {
                Text(
                    text = card.bankName,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                    lineHeight = 21.sp,
                    style = AppTextStyles.title(AppTextStyles.typography),
                )
                Text(
                    text = StringResources.resolve(R.string.citi_card_label),
                    color = AppColors.secondaryText,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                    lineHeight = 18.sp,
                    style = AppTextStyles.caption,
                )
            }
        }
        // The trailing group holds the card's last digits and the arrow, 12 scaled units apart.
        Row(
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, AppScreen.designWidth)),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            // takeLast(4) keeps at most four trailing characters: 4000123412345678 shows 5678, and
            // a three-character value is shown whole.
            Text(
                text = card.cardNo.takeLast(4),
                color = AppColors.primaryText,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                lineHeight = 21.sp,
                style = AppTextStyles.highlight,
            )
            // Scale relative to a 375dp reference width, capped at 1.4x
            val screenWidth = AppScreen.designWidth
            // The same 375-based clamp as in CitiApplySection, computed again for each item.
            val arrowScale =
                if (screenWidth > 0 && screenWidth != 375) {
                    val ratio = screenWidth / 375f
                    if (ratio >= 1.4f) 1.4f else ratio
                } else {
                    1f
                }
            Icon(
                painter = IconResolver.resolve(R.drawable.ic_arrow_up),
                contentDescription = null,
                modifier = Modifier.rotate(90f).scale(arrowScale),
                tint = AppColors.primaryText,
            )
        }
    }
    // Each item draws its own separator, so the caller adds no divider between rows.
    OrderLine()
}

    /**
     * Shown when the CITI group has cards but none of them is bound; a tap on the padded content
     * sends the route account_bind. Its wording is a fixed escaped literal rather than a resource,
     * so it does not follow the app's locale. It ends with SectionDivider, where the other rows
     * use OrderLine or OrderDivider.
     */
    @Composable
    fun BindPromotionBanner(onNavigateTo: (String) -> Unit) {
        // Padding precedes clickable in this chain, so taps in the padding band miss. The
        // saved-card rows put clickable first and so also take taps on their padding.
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = scaledDp(16, AppScreen.designWidth),
                    top = scaledDp(10, AppScreen.designWidth),
                    end = scaledDp(12, AppScreen.designWidth),
                    bottom = scaledDp(10, AppScreen.designWidth)
                )
                .clickable(
                    interactionSource = remember { EmptyInteractionSource },
                    indication = null,
                    onClick = { onNavigateTo("account_bind") }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "\u524d\u5f80\u7d81\u5b9a\uff0c\u53ef\u4eab\u66f4\u591a\u512a\u60e0",
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                style = AppTextStyles.scaled(AppTextStyles.t9)
            )

            // The arrow scales with the screen width against a 375dp design, capped at 1.4
            val screenWidth = AppScreen.designWidth
            // The same clamp written with Float literals; this row's padding uses scaledDp where
            // the neighbouring rows use scaleWidthFactor.
            val iconScale = if (screenWidth > 0 && screenWidth != 375) {
                val ratio = screenWidth / 375.0f
                if (ratio >= 1.4f) 1.4f else ratio
            } else {
                1.0f
            }
            Icon(
                painter = painterResource(R.drawable.ic_arrow_up),
                contentDescription = null,
                modifier = Modifier.rotate(90.0f).scale(iconScale),
                tint = AppColors.iconTint
            )
        }
        SectionDivider()
    }

/**
 * Credit card management screen: the co-brand card sections and the
 * member's saved credit cards.
 */
@Composable
fun CreditCardManageScreen(onBackClicked: () -> Unit, onNavigateTo: (Any) -> Unit) {
    // Both the saved-card list and the co-brand bank lists come from this MemberSettingViewModel.
    val viewModel: MemberSettingViewModel = viewModel()

    // collectAsState recomposes the screen each time the view model publishes a new card list.
    val creditCards by viewModel.creditCardsState.collectAsState()
    // A map from CoBrandType to that group's cards. A missing key becomes an empty list through
    // orEmpty below, which selects the apply or wording row.
    val bankLists by viewModel.bankListsState.collectAsState()

    val citiApplyCardList = bankLists.get(CoBrandType.CITI).orEmpty()
    val ctbcApplyCardList = bankLists.get(CoBrandType.CTBC).orEmpty()

    // One scroll state for the whole body, so both sections scroll together.
    val scrollState = rememberScrollState()

    // Saved across configuration changes so the initial load runs once
    var initialized by rememberSaveable { mutableStateOf(false) }
    // Keyed on Unit, the effect starts on each entry into composition but not on recomposition;
    // the saved flag turns repeat starts into no-ops.
    LaunchedEffect(Unit) {
        if (!initialized) {
            // The flag flips before the load is requested, so later starts of this effect skip the
            // call even if this load has not finished.
            initialized = true
            // Results reach the screen only through the two collected states above.
            viewModel.loadCreditCards()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {

        TopBarWithBack(
            showBack = true,
            title = stringResource(R.string.account_title_credit_manage),
            onBack = onBackClicked
        )

        // A scrolling Column rather than a lazy list, so every saved-card row is composed at once.
        // 16 scaled units separate the co-brand section from the saved-card section.
        Column(
            modifier = Modifier
                .padding(
                    top = scaleWidthFactor(12, AppScreen.designWidth),
                    bottom = scaleWidthFactor(16, AppScreen.designWidth)
                )
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, AppScreen.designWidth))
        ) {

            Column {
                // The co-brand heading is a literal string, while the saved-card heading below
                // comes from a resource.
                Text(
                    "Northwind 信用卡",
                    modifier = Modifier
                        .padding(
                            horizontal = scaleWidthFactor(16, AppScreen.designWidth),
                            vertical = scaleWidthFactor(9, AppScreen.designWidth)
                        ),
                    color = AppColors.primaryText,
                    style = AppTextStyles.textStyle(AppTextStyles.typography)
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Unspecified)
                ) {
                    // CITI has three cases. A group with no cards shows the apply row. A group
                    // with a bound card shows that card. A group with cards but none bound shows
                    // the bind banner.
                    if (citiApplyCardList.isNotEmpty()) {
                        // firstOrNull takes the first bound card in list order; any later bound
                        // card is not shown.
                        val citiCard = citiApplyCardList.firstOrNull { it.isBound }
                        if (citiCard != null) {
                            // creditCards.size goes in as CitiCardItem's mode, so the number of
                            // saved cards chooses its route.
                            CitiCardItem(citiCard, creditCards.size, onNavigateTo)
                        } else {
                            BindPromotionBanner(onNavigateTo)
                        }
                    } else {
                        CitiApplySection(onNavigateTo)
                    }

                    // CTBC has two outcomes: a bound card shows MemberInfoCard. An empty group and
                    // a group with nothing bound both fall back to AllMeWordingRow.
                    if (ctbcApplyCardList.isNotEmpty()) {
                        val ctbcCard = ctbcApplyCardList.firstOrNull { it.isBound }

                        if (ctbcCard != null && ctbcCard.isBound) {
                            // The CTBC rows send a SiteFunction instead of a route string, which
                            // the Any-typed onNavigateTo accepts.
                            MemberInfoCard(ctbcCard, creditCards.size, onNavigateTo)
                        } else {
                            AllMeWordingRow(onNavigateTo)
                        }
                    } else {
                        AllMeWordingRow(onNavigateTo)
                    }
                }
            }

            Column {
                // The heading for the member's own saved cards.
                Text(
                    stringResource(R.string.credit_card_label),
                    modifier = Modifier.padding(
                        horizontal = scaleWidthFactor(16, AppScreen.designWidth),
                        vertical = scaleWidthFactor(9, AppScreen.designWidth)
                    ),
                    color = AppColors.primaryText,
                    style = AppTextStyles.textStyle(AppTextStyles.typography)
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Unspecified)
                ) {
                    // With no saved cards, one wording row and its divider stand in for the list,
                    // and the forEach below draws nothing.
                    if (creditCards.isEmpty()) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(
                                start = scaleWidthFactor(16, AppScreen.designWidth),
                                top = scaleWidthFactor(10, AppScreen.designWidth),
                                end = scaleWidthFactor(12, AppScreen.designWidth),
                                bottom = scaleWidthFactor(10, AppScreen.designWidth)
                            ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(id = R.string.no_credit_card_wording),
                                fontWeight = FontWeight.Medium,
                                lineHeight = 21.sp,
                                style = AppTextStyles.textStyle(AppTextStyles.typography)
                            )
                        }

                        OrderDivider()
                    }

                    // One row for each saved card, in the order the view model gives.
                    creditCards.forEach { card ->

                        Row(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { EmptyInteractionSource }, indication = null
                                ) {
                                    // The tapped card goes out paired with the whole list.
                                    // clickable comes before padding here, so taps on the padding
                                    // band count too.
                                    onNavigateTo(card to creditCards)
                                }
                                .fillMaxWidth()
                                .padding(
                                    start = scaleWidthFactor(16, AppScreen.designWidth),
                                    top = scaleWidthFactor(10, AppScreen.designWidth),
                                    end = scaleWidthFactor(12, AppScreen.designWidth),
                                    bottom = scaleWidthFactor(10, AppScreen.designWidth)
                                ),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(10, AppScreen.designWidth)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Screen width against the 375 design width, capped at 1.4
                                val imageWidth = AppScreen.designWidth
                                // The card's brand picture is scaled by the same clamp as the
                                // arrows, from card.cardBrand.imgSrc.
                                val imageScale = if (imageWidth > 0 && imageWidth != 375) {
                                    (imageWidth / 375f).let { if (it >= 1.4f) 1.4f else it }
                                } else {
                                    1f
                                }
                                Image(
                                    painter = painterResource(card.cardBrand.imgSrc),
                                    contentDescription = null,
                                    modifier = Modifier.scale(imageScale)
                                )

                                // displayName labels the card beside its brand picture.
                                Text(
                                    card.displayName,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 21.sp,
                                    style = AppTextStyles.textStyle(AppTextStyles.typography)
                                )
                            }

                            Row(
                                horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, AppScreen.designWidth)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The last four characters of cardNo, in the secondary text
                                // colour.
                                Text(
                                    card.cardNo.takeLast(4), color = AppColors.secondaryText,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 21.sp,
                                    style = AppTextStyles.textStyle(AppTextStyles.typography)
                                )

                                // ★ 右側箭頭圖示
                                val arrowWidth = AppScreen.designWidth
                                // The same clamp again, for the trailing arrow of each card row.
                                val arrowScale = if (arrowWidth > 0 && arrowWidth != 375) {
                                    (arrowWidth / 375f).let { if (it >= 1.4f) 1.4f else it }
                                } else {
                                    1f
                                }
                                Icon(
                                    painter = painterResource(R.drawable.ic_arrow_up),
                                    contentDescription = null,
                                    modifier = Modifier.rotate(90f).scale(arrowScale),
                                    tint = AppColors.secondaryText
                                )
                            }
                        }

                        // A divider follows every card row, the last one included.
                        OrderDivider()
                    }
                }
            }
        }
    }

}

/**
 * The member's bound CTBC card: bank name, the all_me_card_label line and the last four digits. A
 * tap on the padded content always sends SiteFunction.ALL_ME_CARD, whichever card is shown.
 */
@Composable
fun MemberInfoCard(
    ctbcBind: MemberCreditCardVo,
    index: Int,
    onNavigateTo: (SiteFunction) -> Unit,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = scaleWidthFactor(16, AppScreen.designWidth),
                top = scaleWidthFactor(10, AppScreen.designWidth),
                end = scaleWidthFactor(12, AppScreen.designWidth),
                bottom = scaleWidthFactor(10, AppScreen.designWidth)
            )
            .clickable(
                interactionSource = remember { EmptyInteractionSource },
                indication = null,
                onClick = { onNavigateTo(SiteFunction.ALL_ME_CARD) },
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The card icon comes from ctbcBind.carType.imgSrc, with the name column 10 scaled units
        // to its right.
        Row(
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(10, AppScreen.designWidth)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Card icon
            Image(
                painter = painterResource(id = ctbcBind.carType.imgSrc),
                contentDescription = null,
            )
            // 卡片名稱 + 全支付
            Column(
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, AppScreen.designWidth)),
                horizontalAlignment = Alignment.Start,
            ) {
                // 卡片名稱
                Text(
                    text = ctbcBind.bankName,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 21.sp,
                    style = AppTextStyles.titleStyle(AppTextStyles.titleBase)
                )
                // 全支付
                Text(
                    text = stringResource(R.string.all_me_card_label),
                    color = AppColors.accentText,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 18.sp,
                    style = AppTextStyles.caption
                )
            }
        }
        // The trailing group holds the last four digits and the arrow.
        Row(
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, AppScreen.designWidth)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 卡號
            Text(
                text = ctbcBind.cardNo.takeLast(4),
                color = AppColors.secondaryText,
                fontWeight = FontWeight.Normal,
                lineHeight = 21.sp,
                style = AppTextStyles.body,
            )

            // 依螢幕寬度相對 375 設計寬度縮放，上限 1.4
            val screenWidthDp = AppScreen.designWidth
            // The same clamp in var form: a width of 450 gives 1.2, and a width of 600 gives 1.6,
            // which is cut to 1.4.
            var arrowScale: Float
            if (screenWidthDp > 0 && screenWidthDp != 375) {
                arrowScale = screenWidthDp / 375.0f
                if (arrowScale >= 1.4f) {
                    arrowScale = 1.4f
                }
            } else {
                arrowScale = 1.0f
            }

            // 右箭頭
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_up),
                contentDescription = null,
                modifier = Modifier.rotate(90f).scale(arrowScale),
                tint = AppColors.secondaryText,
            )
        }
    }

    // This card draws its own divider, like every other row on the screen.
    OrderDivider()
}

/**
 * Shown for CTBC when no bound card is found: the all_me_wording text and an arrow. A tap on the
 * padded content sends SiteFunction.ALL_ME_WORDING.
 */
@Composable
fun AllMeWordingRow(
    onNavigateTo: (SiteFunction) -> Unit,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = scaleWidthFactor(16, AppScreen.designWidth),
                top = scaleWidthFactor(10, AppScreen.designWidth),
                end = scaleWidthFactor(12, AppScreen.designWidth),
                bottom = scaleWidthFactor(10, AppScreen.designWidth)
            )
            .clickable(
                interactionSource = remember { EmptyInteractionSource },
                indication = null,
                onClick = { onNavigateTo(SiteFunction.ALL_ME_WORDING) },
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // AllMeWording
        Text(
            text = stringResource(R.string.all_me_wording),
            fontWeight = FontWeight.Normal,
            lineHeight = 21.sp,
            style = AppTextStyles.titleStyle(AppTextStyles.titleBase)
        )

        // 依螢幕寬度相對 375 設計寬度縮放，上限 1.4
        val screenWidthDp = AppScreen.designWidth
        // The same clamp again: a width of 0 or below falls back to 1 rather than giving a zero or
        // negative scale.
        var arrowScale: Float
        if (screenWidthDp > 0 && screenWidthDp != 375) {
            arrowScale = screenWidthDp / 375.0f
            if (arrowScale >= 1.4f) {
                arrowScale = 1.4f
            }
        } else {
            arrowScale = 1.0f
        }

        // 右箭頭
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_up),
            contentDescription = null,
            modifier = Modifier.rotate(90f).scale(arrowScale),
            tint = AppColors.secondaryText,
        )
    }

    // The divider after the wording row closes the co-brand section.
    OrderDivider()
}
