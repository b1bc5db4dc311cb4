package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import theme.AppColors
import theme.AppShapes
import theme.AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.clickableWithContext
import tw.com.quavazo.app24h.util.extraPadding
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.ui.collection.VideoPromotionVo

@Composable
fun ComingSoonItem() {
    // All sizes come from the current screen width, so they are recomputed when the configuration
    // changes.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val viewHeight = scaleWidth(screenWidthDp, 70.31f).dp
    val textHeight = scaleWidth(screenWidthDp, 21.09f).dp
    val textWidth = scaleWidth(screenWidthDp, 1.17f).dp
    val textColor = AppColors.comingSoonTag
    // The clip and the border use the same corner radius, so their edges line up. The border is
    // earlier in the chain and draws over its content, so it stays visible on top of the white
    // fill.
    Row(
        modifier = Modifier
            .size(viewHeight, textHeight)
            .clip(RoundedCornerShape(scaleWidth(screenWidthDp, 10.55f).dp))
            .border(textWidth, textColor, RoundedCornerShape(scaleWidth(screenWidthDp, 10.55f).dp))
            .background(Color.White),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text
        Text(
            stringResource(tw.com.quavazo.app24h.R.string.video_coming_soon),
            color = textColor,
            modifier = Modifier
                .testTag("video_list_item_%s_tag"),
            style = AppTypography.textStyle(AppTypography.body)
        )
    }
}
@Composable
fun BottomTip(isDarkMode: Boolean) {

    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val viewHeight = scaleWidthFactor(64, screenWidthDp).dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(viewHeight)

    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp).dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The arrow only appears in dark mode, and the message resource switches along with
            // it. Column spacing applies only between children, so there is no gap when the arrow
            // is absent.
            if(isDarkMode) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_up),
                    contentDescription = null,
                    tint = AppColors.bottomTipText,
                    modifier = Modifier
                        .size(scaleWidthFactor(16, screenWidthDp).dp)

                )
            }

            Text(
                text = stringResource(if (isDarkMode) R.string.salesranking_bottom_next else R.string.bottom_notice),
                color = AppColors.bottomTipText,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.testTag("bottom_tip_text"),
                style = AppTypography.textStyle(AppTypography.body)
            )

        }
    }

}

@Composable
fun LiveNowItem() {

    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Clip comes before background, so the fill is rounded. Padding comes after background, so the
    // fill also covers the padded area around the icon and text.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(scaleWidth(screenWidthDp, 10.55f).dp))
            .background(AppColors.liveNowBackground)
            .padding(
                start = scaleWidth(screenWidthDp, 9.37f).dp,
                top = scaleWidth(screenWidthDp, 2.0f).dp,
                end = scaleWidth(screenWidthDp, 12.05f).dp,
                bottom = scaleWidth(screenWidthDp, 1.09f).dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // Video box icon
        CommonComposables.ProductImage(
            modifier = Modifier.size(scaleWidth(screenWidthDp, 10.55f).dp, scaleWidth(screenWidthDp, 8.2f).dp),
            imageResId = R.drawable.ic_video_box,
            contentScale = ContentScale.Fit
        )
        // Spacing between image and text
        Spacer(modifier = Modifier.size(scaleWidthFactor(2, screenWidthDp).dp))
        val text = stringResource(R.string.video_live_now)
        Text(
            text = text,
            color = Color.White,
            lineHeight = 18.sp,
            modifier = Modifier.testTag("video_list_item_%s_tag"),
            style = AppTypography.textStyle(AppTypography.body)
        )
    }

}

@Composable
fun PromotionView(videoPromotionVo: VideoPromotionVo,collectionLambda: (VideoPromotionVo) -> Unit) {

    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    val padding = scaleWidthFactor(12, screenWidthDp).dp

    // Keyed on both the callback and the item, so the click lambda is rebuilt only when either
    // changes, and each card reports its own item.
    val videoCardViewClick = remember(collectionLambda, videoPromotionVo) {
        { collectionLambda(videoPromotionVo) }
    }

    // Modifier order matters here. Padding comes before clip, background and clickable, so the
    // white rounded card and its touch area sit inside the horizontal margin. Clicks on the margin
    // are not handled.
    ConstraintLayout(modifier = Modifier
        .padding(horizontal = padding)
        .extraPadding(bottom = scaleWidthFactor(8, screenWidthDp).dp)
        .fillMaxWidth()
        .height(scaleWidthFactor(42, screenWidthDp).dp)
        .clip(AppShapes.promotionCard)
        .background(Color.White)
        .clickableWithContext(context, onClick = videoCardViewClick)){
        Text(videoPromotionVo.title)
    }
}

@Composable
fun SalesRankBadge( rank: Int) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val padding = scaleWidthFactor(12, screenWidth).dp
    // Any Int is shown as written; for example, -1 shows as "-1".
    var text = rank.let {
        rank.toString()
    }
    Box(modifier = Modifier.padding(start = padding).size(scaleWidthFactor(22, screenWidth).dp)){
            // The Icon and Text are stacked in the Box, with the Text drawn over the icon.
            // Color.Unspecified keeps the drawable's own colours instead of tinting it.
            Icon(painter = painterResource(R.drawable.ic_rank_medium), contentDescription = null, tint = Color.Unspecified)
            // The test tag includes the rank, so each badge can be found on its own in UI tests.
            Text(
                text = text,
                modifier = Modifier.testTag(String.format("sales_rank_rankingtag_%s", rank)),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = AppTypography.textStyle(AppTypography.body)
            )

    }

}
