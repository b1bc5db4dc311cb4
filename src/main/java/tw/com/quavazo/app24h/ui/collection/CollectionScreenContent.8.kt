package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Preview(name = "Collection Bottom Tip")
@Composable
fun BottomTipComposable() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.CenterEnd
    ) {
        ToolTip(addToCollectionMessage)
    }
}

@Preview(showBackground = true, name = "Body Style")
@Composable
fun BodyStyle() {
    val context = LocalContext.current // 獲取 Context
    // Keyed on Unit, so the init runs once when this preview enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        ZoomStateManager.init(context)
    }
    Scaffold(
        containerColor = AppColors.background,
        modifier = Modifier.testTag("collection_scaffold_root_tag"),
        topBar = {
            CollectionTopAppBarContent {}
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.background)
                .testTag("category_container_tag")
                .padding(vertical = 2.dp)
                .padding(paddingValues)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.background),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                VideoTitleCard(
                    videoId = videoId,
                    title = title,
                    width = presetItemsList.first().yTWidthDp,
                    height = presetItemsList.first().yTHeightDp,
                ) {
                }
                RegionDivider()

                // This call sits directly in composition, so it runs again on every recomposition
                // of this column.
                val regionProducts = ProductClientProvider.getRegionProducts(
                    isTablet(LocalContext.current),
                    presetItemsList.first().id
                )
                FlowRow(
                    modifier = Modifier.padding(horizontal = 0.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    regionProducts.forEach { uiRegionProductItem ->
                        RegionProductEntry(
                            uiProduct = uiRegionProductItem,
                            handleClick = {
                            }
                        )
                    }
                }
            }
        }
        // Declared after the content box in the same scaffold slot, so the tooltip draws on top,
        // centred vertically at the end edge.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterEnd
        ) {
            ToolTip(addToCollectionMessage)
        }
    }
}

@Composable
fun VideoTitleCard(
    videoId: String,
    title: String,
    width: Float,
    height: Float,
    onPlayerReady: (Any) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Converts dp to pixels with the current density; for example, 200 at density 2.0 gives 400
    // px, which is what YouTubeEmbed receives.
    val exactWidthPx = with(LocalDensity.current) { width.dp.toPx() }
    val exactHeightPx = with(LocalDensity.current) { height.dp.toPx() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(exactHeightPx.dp)
            .background(AppColors.background, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CommonComposables.YouTubeEmbed(videoId, exactWidthPx, exactHeightPx, onPlayerReady)
        Text(
            modifier = Modifier
                .padding(scaleWidthFactor(20, screenWidthDp))
                .testTag("video_title"),
            text = title,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = AppTextStyles.textStyle(AppTextStyles.title)
        )
    }
}

@Composable
fun VideoThumbnail(
    imageUrl: String,
    padding: Dp? = null,
    shape: RoundedCornerShape? = null,
    imageTag: String,
    iconTag: String
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    Box(
        modifier = Modifier.modifyIf(shape != null, { shape?.let { clip(it) } ?: this }, null)
    ) {
        CommonComposables.ProductImage(
            modifier = Modifier
                .modifyIf(
                    padding != null,
                    { padding?.let { this.padding(it) } ?: this },
                    { fillMaxSize() }
                )
                .align(Alignment.Center)
                .testTag(imageTag),
            imageUrl = imageUrl,
            contentScale = ContentScale.Crop
        )
        Icon(
            painter = painterResource(R.drawable.ic_video_play),
            contentDescription = null,
            modifier = Modifier
                .size(scaleWidthFactor(48, screenWidthDp))
                .align(Alignment.Center)
                .testTag(iconTag),
            tint = Color.Unspecified
        )
    }
}
