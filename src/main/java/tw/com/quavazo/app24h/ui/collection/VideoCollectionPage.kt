/*
 * Shows the collection video screen: VideoCollectionPage takes its state from
 * VideoCollectionViewModel, shows a loading indicator until the first load ends, then a
 * pull-to-refresh list with one VideoItemCard per VideoVo. Each card has a header with an optional
 * status tag (ComingSoonItem or LiveNowItem, picked from playStatus), the title and an arrow, and
 * below it the HTML intro drawn by VideoIntro. The page must report showLoading back to the view
 * model, because the first load starts only from that report. Each card keeps its own introExpand
 * flag, which the arrow toggles and a tap on the intro clears.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.CommonComposables.LoadingIndicator
import tw.com.quavazo.app24h.ui.common.CommonComposables.ShareTopBar
import tw.com.quavazo.app24h.ui.common.HtmlWebView
import tw.com.quavazo.app24h.util.clickableWithTracking as clickableWithEventDefaults
import tw.com.quavazo.app24h.util.drawBottomShadow
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor

// Moved out of CollectionScreenContent.kt unchanged but for the marked mends: the collection/video screen.

@Composable
fun ComingSoonItem() {
    // Every size is worked out from the current screen width through scaleWidthFactor, so the tag
    // keeps its proportions across screens.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val viewHeight = scaleWidthFactor(screenWidthDp, 70.31f)
    val textHeight = scaleWidthFactor(screenWidthDp, 21.09f)
    val textWidth = scaleWidthFactor(screenWidthDp, 1.17f)
    val textColor = AppColors.comingSoonTag
    // viewHeight is the box's width, textHeight its height and textWidth the border thickness.
    // Clip and border use the same corner radius, so the border follows the clipped edge.
    Row(
        modifier = Modifier
            .size(viewHeight, textHeight)
            .clip(RoundedCornerShape(scaleWidthFactor(screenWidthDp, 10.55f)))
            .border(textWidth, textColor, RoundedCornerShape(scaleWidthFactor(screenWidthDp, 10.55f)))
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
fun LiveNowItem() {

    // Unlike ComingSoonItem, this tag has no fixed size; it wraps the icon and text inside the
    // padding.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(scaleWidthFactor(screenWidthDp, 10.55f)))
            .background(AppColors.liveNowBackground)
            .padding(
                start = scaleWidthFactor(screenWidthDp, 9.37f),
                top = scaleWidthFactor(screenWidthDp, 2.0f),
                end = scaleWidthFactor(screenWidthDp, 12.05f),
                bottom = scaleWidthFactor(screenWidthDp, 1.09f)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // Video box icon
        CommonComposables.ProductImage(
            modifier = Modifier.size(scaleWidthFactor(screenWidthDp, 10.55f), scaleWidthFactor(screenWidthDp, 8.2f)),
            imageUrl = R.drawable.ic_video_box,
            contentScale = ContentScale.Fit
        )
        // Spacing between image and text
        Spacer(modifier = Modifier.size(scaleWidthFactor(2, screenWidthDp)))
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

/**
 * Only the first load shows the full-page indicator; later loads come from a pull and show
 * PullRefreshIndicator over the list instead.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VideoCollectionPage(
    title: String = stringResource(R.string.video_title),
    onBack: () -> Unit,
    onVideoClick: (VideoVo) -> Unit
) {
    // viewModel() returns the instance kept by the current ViewModelStoreOwner, so recomposition
    // reuses the same list and flags rather than reloading.
    val vm: VideoCollectionViewModel = viewModel()
    val showLoading by vm.showLoading.collectAsState()
    val videoList by vm.videoList.collectAsState()
    val isRefreshing by vm.isRefreshing.collectAsState()

    // Pulling past the threshold calls vm.onRefresh. That raises isRefreshing, which is fed back
    // here so the indicator spins until the load clears it.
    val pullToRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = vm::onRefresh
    )
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .testTag("video_list_page")
    ) {
        // The share button shares this fixed collection address; the screen's own title also
        // titles the share sheet.
        ShareTopBar(
            title = title,
            link = "https://mall.example/video/collection.htm",
            onBack = onBack
        )

        // While the list loads, the indicator replaces the whole list area, so pull to refresh is
        // unavailable until showLoading turns false.
        if (showLoading) {
            LoadingIndicator()
        } else {
            // The indicator is drawn after the LazyColumn in the same Box, so it lies over the top
            // of the list rather than pushing it down.
            Box(modifier = Modifier.pullRefresh(pullToRefreshState)) {
                LazyColumn(
                    contentPadding = PaddingValues(scaleWidthFactor(12, screenWidthDp)),
                    verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, screenWidthDp)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The view model replaces the list only when a load returns items, so an empty
                    // or failed reply leaves the current rows on screen.
                    items(videoList) { vo ->
                        Box(
                            modifier = Modifier.clickableWithEventDefaults(
                                context = context,
                                onClick = { onVideoClick(vo) }
                            )
                        ) {
                            // Taps inside the card's arrow and intro are taken by their own
                            // clickables; taps elsewhere on the card reach onVideoClick.
                            VideoItemCard(myData = vo)
                        }
                    }
                }

                PullRefreshIndicator(
                    refreshing = isRefreshing,
                    state = pullToRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }

    // Keyed on showLoading: the first composition sees true and the view model loads. When the
    // load clears the flag, the effect restarts with false, which onLoadingChanged ignores, so the
    // list loads only once.
    LaunchedEffect(showLoading) {
        vm.onLoadingChanged(showLoading)
    }
}

@Composable
fun VideoItemCard(
    myData: VideoVo
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Starts true, so every card opens with its intro shown. The state lives in this card's
    // composition and is not stored in VideoVo.
    var introExpand by remember { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .drawBottomShadow(scaleWidthFactor(8, screenWidthDp).value)
            .fillMaxSize()
            .clip(AppShapes.card)
            .background(Color.White)
    ) {
        // Header: the arrow box is pinned to the end, and the text column beside it has a wider
        // end padding than start padding, which keeps the text toward the start side.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .drawBehind {
                    // The line width is converted to pixels inside the draw scope, where the
                    // density is known. The line is drawn along the bottom edge, giving a divider
                    // between the header and the intro.
                    val lineWidth = scaleWidthFactor(1, screenWidthDp).toPx()
                    drawLine(
                        color = Color.LightGray,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = lineWidth
                    )
                }
        ) {
            // Tapping the arrow flips introExpand. The intro below is composed only while it is
            // true, so collapsing removes the web view rather than hiding it.
            Box(
                modifier = Modifier
                    .size(scaleWidthFactor(screenWidthDp, 52.16f))
                    .align(Alignment.CenterEnd)
                    .clickableWithEventDefaults(
                        context = context,
                        onClick = {
                            introExpand = !introExpand
                        }
                    )
                    .testTag("video_intro_btn"),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_up),
                    contentDescription = null,
                    // The arrow points down while the intro is collapsed.
                    modifier = Modifier
                        .modifyIf(!introExpand, { it.rotate(180f) }, null),
                    tint = AppColors.iconTint
                )
            }
            val spaceSpec = scaleWidthFactor(screenWidthDp, 4.69F)

            Column (
                modifier = Modifier
                    .padding(
                        start = scaleWidthFactor(screenWidthDp, 18.75f),
                        top = scaleWidthFactor(screenWidthDp, 14.06f),
                        end = scaleWidthFactor(screenWidthDp, 33.41f),
                        bottom = scaleWidthFactor(screenWidthDp, 14.06f)
                    ),
                verticalArrangement = Arrangement.spacedBy(spaceSpec)
            ) {
                // playStatus is null unless the video is live and the device clock falls inside
                // one of its time windows; null takes the else branch and shows no tag.
                when(myData.playStatus){
                    VideoPlayStatusEnum.COMING_SOON -> {
                        ComingSoonItem()
                    }
                    VideoPlayStatusEnum.LIVE_NOW -> {
                        LiveNowItem()
                    }
                    else -> Unit
                }

                Text(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .testTag("video_title"),
                    text = myData.title,
                    fontWeight = FontWeight.Bold,
                    style = AppTextStyles.contentTitle
                )
            }
        }

        // A tap on the intro sets the flag to false, closing it; only the arrow opens it again.
        if (introExpand) {
            VideoIntro(
                html = myData.intro.orEmpty(),
                onClick = {
                    introExpand = false
                }
            )
        }
    }
}

@Composable
fun VideoIntro(
    html: String,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current

    // Uses the same scaled 18.75 width unit as the card header's start padding, so the intro lines
    // up with the title.
    val padding = scaleWidthFactor(configuration.screenWidthDp, 18.75f)

    Box(
        modifier = Modifier
            .padding(padding)
            .testTag("video_intro")
    ) {
        // The web view is drawn first, so the overlay that follows sits on top and receives the
        // taps.
        HtmlWebView(html = html)

        // Transparent overlay so a tap anywhere on the intro reaches onClick instead of the web view.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickableWithEventDefaults(
                    context = context,
                    onClick = {
                        onClick()
                    }
                )
        )
    }
}
