package tw.com.quavazo.app24h.ui.collection

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleStatusEnum
import tw.com.quavazo.app24h.util.clickWithContext
import tw.com.quavazo.app24h.util.clickWithEvent
import tw.com.quavazo.app24h.util.responsiveDp
import tw.com.quavazo.app24h.util.responsiveDpOf

@Composable
fun SpecialSaleHeader(
    specialSaleEntry: TabItemVo,
    selectedSpecialTabId: String,
    specialSaleStatus: SpecialSaleStatusEnum,
    formattedSaleDate: String,
    onSpecialSaleClick: () -> Unit,
    appUser: App24hUser?,
    nameTestTag: String,
    countTestTag: String
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Each entry takes a quarter of the screen width
    val columnWidth = remember { screenWidthDp / 4f }

    // The event is rebuilt on every recomposition. The user id is stored as null when appUser is
    // null.
    val clickEvent = AnalyticsEventVo(
        "click_onsale_signbutton",
        Bundle().apply {
            putString(ParamKey.USER_ID.key(), appUser?.xid)
            putString(ParamKey.NAME.key(), specialSaleEntry.itemId)
            putString(ParamKey.LOCATION_PAGE.key(), LocationPage.LOCATION_PAGE.key())
        }
    )

    // Each entry is a quarter of the screen width, so a 360dp screen gives 90dp. The whole column
    // is the click target, and it logs clickEvent before running onSpecialSaleClick.
    Column(
        modifier = Modifier
            .width(columnWidth.dp)
            .padding(vertical = responsiveDp(4, screenWidthDp))
            .clickWithEvent(
                event = clickEvent,
                action = { onSpecialSaleClick() }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is a minimum height, not a fixed one, so larger text can still make the row taller.
        Box(
            modifier = Modifier.heightIn(min = responsiveDp(27, screenWidthDp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = specialSaleEntry.itemName,
                modifier = Modifier.testTag(nameTestTag),
                color = if (specialSaleEntry.itemId == selectedSpecialTabId) AppColors.Highlight else AppColors.TextSecondary,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = AppTextStyles.tabName(AppTextStyles.Base)
            )
        }
        Box(
            modifier = Modifier.heightIn(min = responsiveDp(18, screenWidthDp)),
            contentAlignment = Alignment.Center
        ) {
            // The when is used as an expression, so it must cover every SpecialSaleStatusEnum
            // value. Adding a value without a branch will not compile.
            val statusTextRes = when (specialSaleStatus) {
                SpecialSaleStatusEnum.NOW -> R.string.specialsale_ongoing
                SpecialSaleStatusEnum.READY -> R.string.specialsale_coming_soon
                SpecialSaleStatusEnum.TOMORROW -> R.string.specialsale_tomorrow
                SpecialSaleStatusEnum.FUTURE -> R.string.specialsale_future
            }
            // formattedSaleDate is passed to every status string. A string without a placeholder
            // ignores the extra argument.
            Text(
                text = stringResource(statusTextRes, formattedSaleDate),
                modifier = Modifier.testTag(countTestTag),
                color = if (specialSaleEntry.itemId == selectedSpecialTabId) AppColors.Highlight else AppColors.TextSecondary,
                maxLines = 1,
                style = AppTextStyles.Caption
            )
        }
    }
}

@Composable
fun BannerSection(
    banner: BannerVo,
    imageHeight: Float,
    weight: Float,
    onBannerClick: (BannerVo) -> Unit
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Order matters here. Padding comes before shadow, so the shadow sits inside the end gap.
    // Shadow comes before clip, so the clip does not cut the shadow off. The clip follows the
    // size, so the image takes the card's corners.
    Box(
        modifier = Modifier
            .padding(end = responsiveDp(8, screenWidthDp))
            .shadow(
                elevation = responsiveDp(2, screenWidthDp),
                shape = AppShapes.Card,
                ambientColor = Color.White.copy(alpha = 0.1f),
                spotColor = Color.White.copy(alpha = 0.1f)
            )
            .width(imageHeight.dp)
            .height(weight.dp)
            .clip(AppShapes.Card)
            .testTag("theme_window_banner")
    ) {
        // Crop fills the whole card and trims whatever overflows, instead of leaving empty bands.
        ProductImage(
            Modifier.fillMaxSize().clickWithContext(context, onClick = { onBannerClick(banner) }),
            banner.bannerUrl,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun HashTagSection(hashTags: List<HashTagVo>, weightFillMaxWidth: Float, onHashTagClick: (HashTagVo) -> Unit) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The white background is drawn after the clip so it follows the card shape. The padding that
    // comes after it insets the content inside that white area.
    Column(
        modifier = Modifier
            .padding(end = responsiveDp(8, screenWidthDp))
            .shadow(
                elevation = responsiveDp(2, screenWidthDp),
                shape = AppShapes.Card,
                ambientColor = Color.White.copy(alpha = 0.1f),
                spotColor = Color.White.copy(alpha = 0.1f)
            )
            .width(weightFillMaxWidth.dp)
            .clip(AppShapes.Card)
            .background(Color.White)
            .padding(responsiveDp(16, screenWidthDp))
            .testTag("theme_window_hashtag"),
        verticalArrangement = Arrangement.spacedBy(responsiveDp(16, screenWidthDp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Material3Text(
            text = stringResource(R.string.theme_more_discounts),
            modifier = Modifier.testTag("theme_window_hashtag_title"),
            color = AppColors.TextPrimary,
            style = AppTextStyles.sectionTitle(AppTextStyles.Base)
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(responsiveDp(12, screenWidthDp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty list leaves only the title. Tags are laid out in list order with 12-unit
            // gaps.
            hashTags.forEach { hashTag ->
                Box(
                    modifier = Modifier
                        .clip(AppShapes.Chip)
                        .background(AppColors.ChipBackground)
                        .padding(
                            horizontal = responsiveDp(12, screenWidthDp),
                            vertical = responsiveDpOf(screenWidthDp, 5.5f)
                        )
                        .clickWithContext(context, onClick = { onHashTagClick(hashTag) })
                ) {
                    // Each tag gets a "#" prefix and stays on one line, ending in an ellipsis when
                    // it is too long.
                    Material3Text(
                        text = "#${hashTag.tag}",
                        modifier = Modifier.testTag("theme_window_hashtag_text"),
                        color = AppColors.Highlight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTextStyles.tagText(AppTextStyles.Base)
                    )
                }
            }
        }
    }
}
