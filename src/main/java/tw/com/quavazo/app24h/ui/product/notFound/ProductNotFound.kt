/*
 * Builds the product-not-found UI in Compose. NotFoundScreen wraps ProductCardContent in a flat
 * white card, and NotFoundContent places that card and the on-sale section in a LazyColumn through
 * NotFoundLazyContent. RecommendSection lays out a two-column grid whose items come from
 * Product404GridContent, and it calls scrollToBottom the first time the grid's last item becomes
 * visible.
 */
package tw.com.quavazo.app24h.ui.product.notFound

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.SharedStateHolder
import tw.com.quavazo.app24h.ui.home.auto.ProductVo
import tw.com.quavazo.app24h.ui.product.ProductCardContent
import tw.com.quavazo.app24h.ui.product.RecommendData
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The default modifier pads 16 vertically and 12 horizontally before filling the width, then adds
 * a further bottom padding of 8, so the bottom gap is the sum of both scaled values. Each value
 * goes through scaledDp with the current screen width, and passing any modifier replaces all of
 * it.
 */
@Composable
fun NotFoundScreen(
    modifier: Modifier = Modifier
        .padding(
            vertical = scaledDp(16, LocalConfiguration.current.screenWidthDp),
            horizontal = scaledDp(12, LocalConfiguration.current.screenWidthDp),
        )
        .fillMaxWidth()
        .padding(bottom = scaledDp(8, LocalConfiguration.current.screenWidthDp)),
    showHeader: Boolean = false,
    productName: String,
    showContent: Boolean = true,
    onNavigateToHomeClicked: () -> Unit = {},
) {
    // The width is read again here because a caller-supplied modifier skips the default's reads,
    // and ProductCardContent still needs the width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    Card(
        modifier = modifier,
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        ProductCardContent(
            screenWidthDp,
            productName,
            showHeader,
            showContent,
            onNavigateToHomeClicked,
        )
    }
}

@Composable
fun NotFoundContent(
    showHeader: Boolean,
    productVo: ProductVo,
    onClickMore: () -> Unit,
    onBuyClicked: (ProductVo) -> Unit,
    productName: String,
    onNavigateToHomeClicked: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    // One NotFoundLazyContent instance supplies the whole list body, so it decides the item order
    // and which values reach each item. screenWidthDp is taken from the configuration in this
    // composition.
    LazyColumn(
        modifier = Modifier.fillMaxWidth().testTag("product_page_not_found"),
        content = NotFoundLazyContent(
            configuration.screenWidthDp,
            onNavigateToHomeClicked,
            onClickMore,
            onBuyClicked,
            productName,
            productVo,
            showHeader,
        ),
    )
}

@Composable
fun RecommendSection(
    showHeader: Boolean,
    showHeader4Tracking: Boolean,
    showContent: Boolean,
    sameEanProVo: List<ProductVo>,
    modifier: Modifier,
    recommendData: RecommendData,
    onAppearingInVisibleRange: suspend (Boolean) -> Unit,
    onCardAppeared: (ProductVo) -> Unit,
    onCard50Appeared: (ProductVo) -> Unit,
    onClicked: (ProductVo, Int) -> Unit,
    enterProdPage: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    isTrackingDetail: Boolean,
    checkLogin: () -> Unit,
    cartClick: (ProductVo) -> Unit,
    productName: String,
    onTrackingClick: () -> Unit,
    onNavigateToHomeClicked: () -> Unit,
    scrollToBottom: () -> Unit,
    trackingRecommendSectionCardClick: suspend (ProductVo) -> Unit,
) {
    // This is kept as a State object and handed to the grid content without being read here, so
    // the value is read where the items use it.
    val sharedState = SharedStateHolder.state.collectAsState()
    val configuration = LocalConfiguration.current

    // It starts as true, and the holder itself is passed to Product404GridContent rather than its
    // value. Because of remember, whatever that code stores survives recompositions.
    val isFirstLoad = remember { mutableStateOf(true) }
    val gridState = rememberLazyGridState()
    // This latch limits scrollToBottom to one call while this composable stays in composition.
    // Leaving and re-entering composition resets it together with the effect.
    val iBottomReached = remember { mutableStateOf(false) }

    // Reports once when the grid has been scrolled to its last item.
    LaunchedEffect(Unit) {
        snapshotFlow {
            val layoutInfo = gridState.layoutInfo
            // With no visible items the index falls back to -1, which can never reach the last
            // index.
            val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // For example, with 10 items a last visible index of 9 gives 9 >= 9, which is true.
            // With 0 items the first check yields false, so an empty grid never counts as reaching
            // the bottom.
            layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= layoutInfo.totalItemsCount - 1
        }.collect { atBottom ->
            if (atBottom && !iBottomReached.value) {
                iBottomReached.value = true
                scrollToBottom()
            }
        }
    }

    // Padding and spacing are scaled against AppScreen.designWidth, while the grid content
    // receives the real configuration width.
    val horizontalPadding = scaledDp(12, AppScreen.designWidth)
    val verticalPadding = scaledDp(16, AppScreen.designWidth)

    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier.testTag("product_page_soft404"),
        state = gridState,
        contentPadding = PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
        verticalArrangement = Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth)),
        horizontalArrangement = Arrangement.spacedBy(scaledDp(7, AppScreen.designWidth)),
        content = Product404GridContent(
            showContent,
            sameEanProVo,
            recommendData,
            onAppearingInVisibleRange,
            onCardAppeared,
            onCard50Appeared,
            onClicked,
            showHeader4Tracking,
            showHeader,
            configuration.screenWidthDp,
            productName,
            onNavigateToHomeClicked,
            isFirstLoad,
            trackingRecommendSectionCardClick,
            enterProdPage,
            checkLogin,
            cartClick,
            onTrackingClick,
            sharedState,
        ),
    )
}
