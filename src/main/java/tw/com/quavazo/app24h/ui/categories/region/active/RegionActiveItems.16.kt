package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.common.PchomeAsyncImage
import tw.com.quavazo.app24h.util.contentClick
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Stateless composables for the region ranking row. Visibility reporting and click handling are
 * passed back to the caller through callbacks.
 */
object RegionActiveItems {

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
        // Sizes come from the configuration width, while the exposure check uses the screenWidthDp
        // parameter passed in by the caller.
        val screenWidth = LocalConfiguration.current.screenWidthDp
        // Collected as state so the adult mask below appears or disappears as soon as agreement or
        // login changes, without needing new data.
        val adultAgreed by SessionPrefsManager.adultAgreedState.collectAsState()
        val isLoggedIn by LoginManager.loggedInStateFlow.collectAsState()
        // Remembered per composition, so a card that leaves and re-enters composition starts with
        // the flag cleared; the viewedProductIds check below is then what prevents a repeat
        // report.
        val isTriggered = remember { mutableStateOf(false) }

        // Card outer container
        Column(
            modifier = Modifier
                .width(scaleWidthFactor(124, screenWidth).dp)
                .onGloballyPositioned { coordinates ->
                    // Report the exposure once, as soon as the card is laid out inside the screen width
                    if (!isTriggered.value &&
                        coordinates.size.width > 0 &&
                        coordinates.boundsInWindow().left < screenWidthDp &&
                        sourceId !in viewedProductIds
                    ) {
                        // The flag is set before the callback because onGloballyPositioned runs on
                        // every layout pass. Without it, each relayout or scroll would report the
                        // same exposure again.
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
                    .padding(bottom = scaleWidthFactor(8, screenWidth).dp)
                    .size(scaleWidthFactor(124, screenWidth).dp)
                    .border(
                        width = scaleWidthFactor(1, screenWidth).dp,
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
                    // Declared after the image inside the same Box, so it is drawn on top and
                    // covers the whole picture. Moving it above the image would leave the product
                    // visible.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(AppShapes.OverlayShape)
                            .background(AppColors.AdultMask)
                            .contentClick(rankType.isNotBlank(), { testTag(rankType) }, null),
                        contentAlignment = Alignment.Center
                    ) {
                        // Color.Unspecified keeps the drawable's own colours instead of tinting it
                        // with one colour.
                        Icon(
                            painter = painterResource(R.drawable.ic_r18),
                            contentDescription = null,
                            modifier = Modifier.size(scaleWidthFactor(60, screenWidth).dp),
                            tint = Color.Unspecified
                        )
                    }
                }
            }

            // 商品名稱
            Text(
                text = data.name,
                modifier = Modifier
                    .padding(bottom = scaleWidthFactor(4, screenWidth).dp)
                    .heightIn(min = scaleWidthFactor(42, screenWidth).dp)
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
        // The badge scales with the screen width like the card, so it keeps the same proportion on
        // every device.
        val badgeSize = scaleWidthFactor(16, LocalConfiguration.current.screenWidthDp).dp
        Box(
            modifier = Modifier.size(badgeSize),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_rank),
                contentDescription = null,
                tint = Color.Unspecified
            )
            // Placed after the Icon so the rank number is drawn over the badge graphic. The badge
            // keeps a fixed scaled size, so a multi-digit rank has to fit inside it.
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
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        // Width and height both scale from the same screen width, so the button keeps its 68:60
        // ratio on any device.
        val btnWidth = scaleWidthFactor(68, screenWidthDp).dp
        val btnHeight = scaleWidthFactor(60, screenWidthDp).dp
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
            // Scaled gap between the label and the chevron; it is part of the fixed button width,
            // so widening it leaves less room for the label.
            Spacer(modifier = Modifier.size(scaleWidthFactor(8, screenWidthDp).dp))
            val chevW = scaleWidthFactor(16, screenWidthDp).dp
            Icon(
                painter = painterResource(R.drawable.ic_arrow_solid_right),
                contentDescription = null,
                modifier = Modifier.size(chevW),
                tint = AppColors.ViewAllText
            )
        }
    }

}
