package tw.com.quavazo.app24h.ui.collection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import theme.CardGradientEnd
import theme.CardShape
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.appScreenWidthDp
import tw.com.quavazo.app24h.ui.common.DrawShimmerPlaceholder
import tw.com.quavazo.app24h.ui.common.ItemRows
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.util.customClick
import tw.com.quavazo.app24h.util.customPadding
import tw.com.quavazo.app24h.util.px2Dp
import tw.com.quavazo.app24h.util.testOhterClick

/**
 * A tap anywhere on the card calls onBuyClicked(false); the buy button calls onBuyClicked(true). A
 * tap on the name text calls onItemClick with the product id.
 */
@Composable
fun SpecialSaleHorizontalCard(
    productVo: SpecialSaleProductVo,
    list: List<String>? = null,
    onBuyClicked: (Boolean) -> Unit,
    onItemClick: ((Int) -> Unit)? = null,
    name: String?,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // remember has no key, so the width keeps the screenWidth from first composition until this
    // card leaves composition.
    val buttonWidth = remember { 120.px2Dp(screenWidth).dp }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CardShape)
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(Color.White, Color.White, CardGradientEnd)
                )
            )
            .customClick(context) {
                onBuyClicked(false)
            }
    ) {
        val info = createRef()
        // The name text is anchored 1.1% of the card height below the top rather than to the
        // parent's top edge.
        val infoGuideline = createGuidelineFromTop(0.011f)
        val tag = createRef()
        val originPrice = createRef()
        val price = createRef()
        val price2 = createRef()
        val buyButton = createRef()
        val shopName = createRef()
        Text(
            modifier = Modifier
                .constrainAs(info) {
                    top.linkTo(infoGuideline)
                }
                .customPadding(horizontal = 12.px2Dp(screenWidth))
                .customClick(context) {
                    // Converts the id through its string form, so an id whose text is not a plain
                    // Int throws NumberFormatException on tap. When onItemClick is null the tap
                    // does nothing.
                    onItemClick?.invoke(productVo.id.toString().toInt())
                },
            text = name.orEmpty(),
            style = TextStyle(
                fontSize = fontSize,
                lineBreak = LineBreak.Paragraph
            ),
            color = color,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

        TipsComposable(
            modifier = Modifier
                .customPadding(horizontal = 12.px2Dp(screenWidth))
                .constrainAs(tag) {
                    top.linkTo(info.bottom, margin = 4.px2Dp(screenWidth).dp)
                    start.linkTo(info.start)
                },
            tipsBgColor = Brush.horizontalGradient(listOf(
                originStyle.commonPalettes.errorRed,originStyle.commonPalettes.errorRed)),
            tipsContent = list?.firstOrNull() ?: productVo.tag
        )

        Text(
            modifier = Modifier
                .customPadding(horizontal = 12.px2Dp(screenWidth))
                .constrainAs(originPrice) {
                    bottom.linkTo(price.top, margin = 4.px2Dp(screenWidth).dp)
                },
            text = productVo.originPrice,
            style = TextStyle(lineBreak = LineBreak.Paragraph),
            color = originStyle.commonPalettes.darkGrey,
            textDecoration = TextDecoration.LineThrough,
            fontSize = (fontSize.value - 2.px2Dp(screenWidth)).sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // Both price texts are created only for a non-blank price, so a blank price shows neither
        // the label nor the amount.
        if(productVo.price.isNotBlank()){
            Text(
                modifier = Modifier
                    .customPadding(horizontal = 12.px2Dp(screenWidth))
                    .constrainAs(price) {
                        bottom.linkTo(buyButton.top, margin = 8.px2Dp(screenWidth).dp)
                        start.linkTo(buyButton.start)
                    },
                text = "${stringResource(id = R.string.price)}：",
                maxLines = 1,
                style = TextStyle(lineBreak = LineBreak.Paragraph),
                color = originStyle.commonPalettes.errorRed,
                fontWeight = FontWeight.Bold,
                fontSize = fontSize,
                overflow = TextOverflow.Ellipsis
            )
            // fillToConstraints stretches the amount between the label's end and the card's end. A
            // long amount then ellipsizes instead of running past the card.
            Text(
                modifier = Modifier
                    .constrainAs(price2) {
                        start.linkTo(price.end)
                        bottom.linkTo(price.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                text = "${productVo.price.toDecimalFormat()}元",
                maxLines = 1,
                style = TextStyle(lineBreak = LineBreak.Paragraph),
                color = originStyle.commonPalettes.errorRed,
                fontWeight = FontWeight.Bold,
                fontSize = fontSize,
                overflow = TextOverflow.Ellipsis
            )
        }
        Buttons(
            modifier = Modifier
                .customPadding(horizontal = 12.px2Dp(screenWidth))
                .size(height = 28.px2Dp(screenWidth).dp, width = buttonWidth)
                .constrainAs(buyButton) {
                    bottom.linkTo(parent.bottom, margin = 4.px2Dp(screenWidth).dp)
                },
            listStyle = listOf(Brush.horizontalGradient(colors = listOf(originStyle.commonPalettes.mainOrange,originStyle.commonPalettes.mainOrange))),
            forSaleText = stringResource(id = R.string.buy),
            addToCartClick = {
                onBuyClicked(true)
            }
        )
        // The width follows the buy button's start and end, so the shop name stays centered over
        // the button and wraps at its width.
        Text(
            modifier = Modifier
                .customPadding(horizontal = 12.px2Dp(screenWidth))
                .width(buttonWidth)
                .constrainAs(shopName) {
                    end.linkTo(buyButton.end)
                    start.linkTo(buyButton.start)
                    bottom.linkTo(buyButton.top, margin = 4.px2Dp(screenWidth).dp)
                    top.linkTo(buyButton.top)
                    width = Dimension.fillToConstraints
                },
            text = productVo.shopName,
            maxLines = 2,
            textAlign = TextAlign.Center,
            style = TextStyle(lineBreak = LineBreak.Paragraph),
            color = color,
            fontSize = (fontSize.value - 2.px2Dp(screenWidth)).sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun SpecialSaleCardList(
    specialSaleVo: SpecialSaleVo,
    list: List<String>,
    hasHeader: Boolean,
    onScrollFirstDestroy: () -> Unit,
    onBuyClicked: (SpecialSaleProductVo, Int) -> Unit,
    onItemClicked: (SpecialSaleProductVo, Int, Int) -> Unit,
    onCardClicked: (SpecialSaleProductVo, Int, Boolean) -> Unit,
    onHeaderClicked: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // Remembered without a key, like the card sizes, so it holds the first screenWidth seen.
    val itemSpacing = remember { 16.px2Dp(screenWidth).dp }
    val commonSpecialSaleCardList = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val isShowScrollToTop = remember {
        // derivedStateOf recomposes only when the boolean flips, not on every scroll frame. With a
        // header, the header is index 0, so the button appears one product earlier than without.
        derivedStateOf { commonSpecialSaleCardList.firstVisibleItemIndex > 2 }
    }
    Box {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .testOhterClick(hasHeader, {
                    // Fires only when there is at least one product, so an empty sale never
                    // reports this event.
                    if (specialSaleVo.specialSaleProductVos.isNotEmpty()) {
                        onScrollFirstDestroy()
                    }
                }, null),
            state = commonSpecialSaleCardList,
            verticalArrangement = Arrangement.spacedBy(16.px2Dp(screenWidth).dp)
        ) {
            if (hasHeader) {
                item {
                    Text(
                        modifier = Modifier
                            .customPadding(horizontal = 16.px2Dp(screenWidth))
                            .customClick(null) {
                                onHeaderClicked()
                            },
                        text = specialSaleVo.name,
                        style = TextStyle(
                            fontSize = titleSize,
                            lineBreak = LineBreak.Paragraph
                        ),
                        color = color,
                    )
                }
            }

            // Keys are the product ids as strings; LazyColumn rejects duplicate keys, so two
            // products with the same id throw. Every card gets the sale's name, not a per-product
            // name.
            itemsIndexed(
                items = specialSaleVo.specialSaleProductVos,
                key = { _, product -> product.id.toString() }) { index, product ->
                SpecialSaleHorizontalCard(
                    productVo = product,
                    list = list,
                    onBuyClicked = { isBuyButton ->
                        if (isBuyButton) {
                            // The index counts products only, so the header row never shifts it.
                            onBuyClicked(product, index)
                        } else {
                            onCardClicked(product, index, hasHeader)
                        }
                    },
                    onItemClick = {
                        onItemClicked(product, index, it)
                    },
                    name = specialSaleVo.name
                )
            }
            // Trailing spacer adds itemSpacing below the last card, on top of the spacedBy gap.
            item {
                Spacer(modifier = Modifier.height(itemSpacing))
            }
        }
        AnimatedVisibility(
            visible = isShowScrollToTop.value,
            modifier = Modifier
                .padding(8.px2Dp(appScreenWidthDp).dp)
                .align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            ScrollToTopButtonComposable(
                listState = commonSpecialSaleCardList,
                coroutineScope = coroutineScope
            )
        }
    }
}

@Composable
fun SpecialSaleBackground() {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val storeWidth = remember { 320.px2Dp(screenWidth).dp }
    // Keeps a fixed aspect ratio: a store width of 320 units gives a height of 320 × 0.140625 =
    // 45. The region height uses the same 320, so it comes to about 34.4.
    val storeHeight = remember { storeWidth * 0.140625f }
    val regionWidth = remember { 186.px2Dp(screenWidth).dp }
    // Scaled from the store width, not the region width.
    val regionHeight = remember { storeWidth * 0.10752688f }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 8.px2Dp(screenWidth).dp,
                bottom = 12.px2Dp(screenWidth).dp
            ),
        horizontalArrangement = Arrangement.spacedBy(12.px2Dp(screenWidth).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DrawShimmerPlaceholder(
            modifier = Modifier
                .width(storeWidth)
                .height(storeHeight)
                .clip(CardShape)
        )
        DrawShimmerPlaceholder(
            modifier = Modifier
                .width(regionWidth)
                .height(regionHeight)
                .clip(CardShape)
        )
        ItemRows(0)
    }
}
