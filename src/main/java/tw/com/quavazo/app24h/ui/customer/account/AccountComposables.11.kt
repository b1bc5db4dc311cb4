package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.TopBarWithBack
import tw.com.quavazo.app24h.ui.customer.order.OrderDivider
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Credit card management screen: the co-brand card sections and the
 * member's saved credit cards.
 */
@Composable
fun CreditCardManageScreen(onBackClicked: () -> Unit, onNavigateTo: (Any) -> Unit) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so loaded cards
    // survive configuration changes along with the saved flag.
    val viewModel: AccountViewModel = viewModel()

    val creditCards by viewModel.creditCardsState.collectAsState()
    val bankLists by viewModel.bankListsState.collectAsState()

    // A brand missing from the map becomes an empty list, so it is handled the same as a brand
    // with no cards.
    val citiApplyCardList = bankLists.get(CoBrandType.CITI).orEmpty()
    val ctbcApplyCardList = bankLists.get(CoBrandType.CTBC).orEmpty()

    val scrollState = rememberScrollState()

    // Saved across configuration changes so the initial load runs once
    var initialized by rememberSaveable { mutableStateOf(false) }
    // LaunchedEffect(Unit) starts again whenever this screen re-enters composition, including
    // after recreation. The saved flag stops that from reloading. The flag is set before the load
    // starts, so a failed load is not retried by this effect.
    LaunchedEffect(Unit) {
        if (!initialized) {
            initialized = true
            viewModel.loadCreditCards()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {

        TopBarWithBack(
            showBackIcon = true,
            title = stringResource(R.string.account_title_credit_manage),
            onBackClicked = onBackClicked
        )

        // Padding comes before verticalScroll, so the top and bottom space stays fixed outside the
        // scrolling area instead of scrolling with the content.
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
                    // CITI has three outcomes. A bound card shows its item, entries with none
                    // bound show the bind banner, and no entries at all show the apply section.
                    if (citiApplyCardList.isNotEmpty()) {
                        val citiCard = citiApplyCardList.firstOrNull { it.isBound }
                        if (citiCard != null) {
                            // The total number of saved cards is passed along with the bound
                            // co-brand card.
                            CitiCardItem(citiCard, creditCards.size, onNavigateTo)
                        } else {
                            BindCreditCardBanner(onNavigateTo)
                        }
                    } else {
                        CitiApplySection(onNavigateTo)
                    }

                    // Unlike CITI, CTBC shows the same AllMeWordingRow both when nothing is bound
                    // and when the list is empty.
                    if (ctbcApplyCardList.isNotEmpty()) {
                        val ctbcCard = ctbcApplyCardList.firstOrNull { it.isBound }

                        if (ctbcCard != null && ctbcCard.isBound) {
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
                    // The empty-state row and the loop below exclude each other. When the list is
                    // empty the loop draws nothing, so only this row and its divider appear.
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

                    // With indication set to null, tapping a row shows no ripple.
                    creditCards.forEach { card ->

                        Row(
                            modifier = Modifier
                                .clickable(
                                    interactionSource = remember { EmptyInteractionSource }, indication = null
                                ) {
                                    // The navigation payload is a Pair of the tapped card and the
                                    // full card list. The receiver of onNavigateTo must handle
                                    // that Pair.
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
                                // For example, a design width of 400 gives 400 / 375 ≈ 1.07. A
                                // width of 600 gives 1.6, which is capped to 1.4. A width of 375,
                                // 0 or less gives 1. Modifier.scale only changes drawing, not
                                // measured size, so row spacing is still based on the unscaled
                                // image.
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
                                // When the card number has fewer than four characters, takeLast
                                // returns the whole string. When it is empty, the result is empty.
                                Text(
                                    card.cardNo.takeLast(4), color = AppColors.secondaryText,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 21.sp,
                                    style = AppTextStyles.textStyle(AppTextStyles.typography)
                                )

                                // ★ 右側箭頭圖示
                                val arrowWidth = AppScreen.designWidth
                                // Same width-based rule as the card brand image, so the two stay
                                // in step. Changing one without the other makes the arrow and
                                // image scale differently on the same device.
                                val arrowScale = if (arrowWidth > 0 && arrowWidth != 375) {
                                    (arrowWidth / 375f).let { if (it >= 1.4f) 1.4f else it }
                                } else {
                                    1f
                                }
                                // Rotating 90 degrees clockwise turns the up-arrow drawable into a
                                // right-pointing arrow. The scale is applied after the rotation in
                                // the modifier chain.
                                Icon(
                                    painter = painterResource(R.drawable.ic_arrow_up),
                                    contentDescription = null,
                                    modifier = Modifier.rotate(90f).scale(arrowScale),
                                    tint = AppColors.secondaryText
                                )
                            }
                        }

                        OrderDivider()
                    }
                }
            }
        }
    }

}
