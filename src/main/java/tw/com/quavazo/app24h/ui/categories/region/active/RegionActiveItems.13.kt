package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.util.modifyIf

/**
 * Receiver is the text color. lineHeight 1.em equals the 12sp font size.
 */
val ActiveTextStyle: @Composable Color.() -> TextStyle = {
    TextStyle(
        color = this,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 1.em,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun productListContent(
    data: List<Product>,
    onMoreClick: () -> Unit = {},
    onSelect: (Product) -> Unit = {},
    onAddClick: (Product) -> Unit = {},
    onImgClick: (String, String) -> Unit,
    onProductClick: (Product) -> Unit,
    extraItems: List<ActiveListItem>? = null,
    title: String = ""
) {
    val screenWidthDp                   = LocalConfiguration.current.screenWidthDp
    val density                         = LocalDensity.current
    val context                         = LocalContext.current
    // Status bar height in px, 0 when the system resource is missing
    val statusBarHeight                 = context.resources.run {
        val id = getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) getDimensionPixelSize(id).toFloat()
        else 0f
    }
    // Threshold in root pixels: the scaled screen height converted to px, minus the status bar
    // height. The cards receive the same value.
    val stickyTopNavHeight              = with(density) { scaleWidthFactor(LocalConfiguration.current.screenHeightDp, screenWidthDp).toPx() }.minus(statusBarHeight)
    // Starts false, so a separator already above the threshold on first layout does not fire
    // onMoreClick.
    var stickyActive                    by remember { mutableStateOf(false) }
    RegionSeparator(
        modifier        = Modifier
            .padding(bottom = scaleWidthFactor(4, screenWidthDp))
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
            .onGloballyPositioned { coordinates: LayoutCoordinates ->
                coordinates.positionInRoot()
                    .y
                    .plus(coordinates.size.height)
                    .let { contentY: Float ->
                        val active = contentY > stickyTopNavHeight
                        // Fires onMoreClick only when the bottom edge crosses from below the
                        // threshold to at or above it, once per crossing. Remaining above it, or
                        // moving back down, does not fire again.
                        if (!active && stickyActive) onMoreClick()
                        // Updated on every layout pass so the next pass compares against the
                        // latest side of the threshold.
                        stickyActive = active
                    }
            }
            .modifyIf(flag = title.isNotBlank(), ifTrue = {
                testTag(title)
            }, null),
        content         = {
            RegionCardsContent(
                data,
                title,
                screenWidthDp,
                onImgClick,
                onProductClick,
                stickyTopNavHeight,
                onSelect,
                onAddClick,
                extraItems
            )
        }
    )
}
