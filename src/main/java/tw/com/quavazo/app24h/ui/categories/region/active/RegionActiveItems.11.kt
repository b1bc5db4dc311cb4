package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import theme.AppTypography
import theme.DeletePriceColor
import theme.DiscountTagColor
import theme.ImageBorderColor
import theme.ImageShape
import theme.MarketTagColor
import theme.OverlayColor
import theme.OverlayShape
import theme.PriceColor
import theme.TitleTextColor
import theme.deletePriceStyle
import theme.labelStyle
import theme.priceStyle
import theme.titleStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.ui.common.clickableTextBox
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor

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
    // Struck-through original price. Zero means there is none, and the second price line below is
    // then left out.
    var surface = data.deletePrice;

    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val isAdultAgreed by SessionPrefsManager.adultAgreedState.collectAsState()
    val isLoggedIn by LoginManager.loggedInStateFlow.collectAsState()
    // remember keeps this flag only while the card stays in composition. If a lazy list disposes
    // the card and later recomposes it, the flag starts false again and the product can be
    // reported again.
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
                    // The flag is set before the callback, so any layout pass that runs while the
                    // callback executes cannot report the same product twice.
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

        // The overlay comes after the image in this Box, so it is drawn on top of it at the same
        // size.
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
            // The overlay stays unless both the adult agreement and the login state are true;
            // either one alone keeps the image covered. Both values are collected as state, so a
            // change in either recomposes the card and removes or restores the overlay.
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
            // The minimum height keeps the price row at the same vertical position whether zero,
            // one or two tag lines are shown above the title.
            Column(
                modifier = Modifier
                    .padding(bottom = scaleWidthFactor(6, screenWidthDp))
                    .heightIn(min = scaleWidthFactor(60, screenWidthDp))
            ){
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

            // fillMaxHeight lets the price row take the height left inside the 120-unit card, with
            // its content centred vertically in that space.
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            )
            {
                // weight(1f) gives the prices all the width not taken by the fixed 60-wide buy
                // button, so long prices push against the button rather than past it.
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
                    // A zero delete price hides this line, leaving only the main price in the
                    // column.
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

                // The button uses the "<testTag>_btn" tag so tests can tell it apart from the tag
                // shared by the card's other parts; a blank testTag passes null instead.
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
