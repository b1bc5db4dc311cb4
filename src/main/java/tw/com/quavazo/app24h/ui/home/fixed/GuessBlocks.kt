/*
 * Shows the recommended-products block in two layouts: a two-column grid and a sliding row. Both
 * filter the untyped list to HomeProductCardVo and keep two id sets remembered per list. Both pass
 * those sets, the viewport size in pixels and scaled card sizes into FixedFlowRowContent or
 * FixedRowContent. Those return the item content as a lambda, which is then invoked inside the
 * FlowRow or LazyRow scope. Seen and impression reporting travels through those sets and the
 * callbacks handed along with them.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.util.scaleFloatWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * The GUESS block in its default style: an optional [title] over the recommended products in two
 * columns. A product's first appearance on screen calls [onProductSeen]; one that stays 40 %
 * visible for two seconds calls [onItemImpression]; a tap calls [onItemClick].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GuessProductGrid(
    onAppear: () -> Unit,
    onDisappear: () -> Unit,
    onProductSeen: (HomeProductCardVo) -> Unit,
    onItemClick: (HomeProductCardVo, Int) -> Unit,
    onItemImpression: (HomeProductCardVo, Int) -> Unit,
    title: String?,
    products: List<*>
) {
    HomeBlockAppearance(onAppear, onDisappear)
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val density = LocalDensity.current
    val context = LocalContext.current
    val items = products.filterIsInstance<HomeProductCardVo>()
    // Both sets are remembered with items as the key. A list that differs from the last one starts
    // them empty, while recompositions with an equal list keep their contents.
    val sentIds = remember(items) { mutableSetOf<String>() }
    val visibleIds = remember(items) { mutableSetOf<String>() }
    // Screen dp times density gives pixels. For example, 360 dp at density 3 is 1080 px. Width and
    // height are passed on as the viewport size.
    val viewportWidth = configuration.screenWidthDp * density.density
    val viewportHeight = configuration.screenHeightDp * density.density
    // A grid card is 167.5 by 290 design units with a 151.5 picture, all as floats from
    // scaleFloatWidth.
    val cardWidth = scaleFloatWidth(screenWidthDp, 167.5f)
    val cardHeight = scaleFloatWidth(screenWidthDp, 290f)
    val imageSize = scaleFloatWidth(screenWidthDp, 151.5f)
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = scaleWidthFactor(16, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, screenWidthDp))
    ) {
        // A null or blank title adds no heading, and since the Column spaces only present
        // children, no gap either.
        if (!title.isNullOrBlank()) {
            Text(text = title, color = AppColors.titleText, style = AppTextStyles.title)
        }
        // FixedFlowRowContent draws nothing itself. It returns a lambda that is called with the
        // FlowRow scope below.
        val content = FixedFlowRowContent(
            items, density, sentIds, onItemImpression, screenWidthDp, cardWidth, cardHeight,
            viewportWidth, viewportHeight, visibleIds, onProductSeen, context, onItemClick, imageSize
        )
        // maxItemsInEachRow 2 with SpaceBetween puts two cards per row against the edges. An odd
        // last card sits alone at the start.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp)),
            maxItemsInEachRow = 2
        ) {
            content(this)
        }
    }
}

/**
 * The GUESS block in the VER and DIRECT styles: the recommended products in one sliding row, with
 * the same callbacks as [GuessProductGrid].
 */
@Composable
fun GuessProductRow(
    onAppear: () -> Unit,
    onDisappear: () -> Unit,
    onProductSeen: (HomeProductCardVo) -> Unit,
    onItemClick: (HomeProductCardVo, Int) -> Unit,
    onItemImpression: (HomeProductCardVo, Int) -> Unit,
    products: List<*>
) {
    HomeBlockAppearance(onAppear, onDisappear)
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val density = LocalDensity.current
    val items = products.filterIsInstance<HomeProductCardVo>()
    // Same per-list reset of the seen and visible id sets as in the grid.
    val sentIds = remember(items) { mutableSetOf<String>() }
    val visibleIds = remember(items) { mutableSetOf<String>() }
    val viewportWidth = configuration.screenWidthDp * density.density
    val viewportHeight = configuration.screenHeightDp * density.density
    // The row has top padding 4 and bottom padding 16 around the cards. The gap is the float
    // design value 15.5.
    LazyRow(
        contentPadding = PaddingValues(
            start = scaleWidthFactor(16, screenWidthDp),
            top = scaleWidthFactor(4, screenWidthDp),
            end = scaleWidthFactor(16, screenWidthDp),
            bottom = scaleWidthFactor(16, screenWidthDp)
        ),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(15.5f, screenWidthDp))
    ) {
        // Row cards are 120 by 230 design units. Unlike the grid, no context, density or picture
        // size is passed. The returned lambda is invoked with the LazyRow's scope as receiver.
        FixedRowContent(
            items, sentIds, onItemImpression,
            scaleFloatWidth(screenWidthDp, 120f), scaleFloatWidth(screenWidthDp, 230f),
            viewportWidth, viewportHeight, visibleIds, onProductSeen, onItemClick
        ).invoke(this)
    }
}
