package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tw.com.quavazo.app24h.ui.common.VerticalSpace
import tw.com.quavazo.app24h.ui.home.BottomNotice
import tw.com.quavazo.app24h.ui.search.LoadingOverlay
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor

// List item: loading overlay with a scaled vertical padding of 20.
fun loadingListItem(screenWidth: Int, isLoaded: Boolean): @Composable LazyItemScope.() -> Unit = {
    val verticalPadding = 20.scaleWidthFactor(screenWidth)
    Column(modifier = Modifier.padding(vertical = verticalPadding)) {
        // The overlay shows only while isLoaded is false. The padding applies either way, so the
        // item reserves 40 scaled units of height even when the overlay is hidden.
        LoadingOverlay(visible = !isLoaded)
    }
}

// Grid item: loading overlay with a scaled vertical padding of 8.
fun loadingGridItem(screenWidth: Int, isLoaded: Boolean): @Composable LazyGridItemScope.() -> Unit = {
    val verticalPadding = 8.scaleWidthFactor(screenWidth)
    Column(modifier = Modifier.padding(vertical = verticalPadding)) {
        // Same as the list item but tighter: 8 above and 8 below, 16 scaled units in all.
        LoadingOverlay(visible = !isLoaded)
    }
}

// List footer: a scaled space once loaded, otherwise the bottom notice.
fun listFooterItem(screenWidth: Int, isLoaded: Boolean): @Composable LazyItemScope.() -> Unit = {
    if (isLoaded) {
        VerticalSpace(24.scaleWidthFactor(screenWidth))
    } else {
        BottomNotice()
    }
}
