/*
 * Builds composable lambdas for screen scaffolding instead of composing directly, so the caller
 * decides where they run. One stacks an optional top bar above the content and can wrap it in a
 * padded, vertically scrolling column. The other turns the measured bar Placeables into top and
 * bottom Dp paddings for the content, using 0.dp for a missing bar.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * contentPadding and the 24-unit spacing apply only in the scrollable branch; non-scrollable
 * content gets neither.
 */
fun scrollableScreenContent(
    contentPadding: PaddingValues,
    onBack: () -> Unit,
    title: String,
    content: @Composable () -> Unit,
    hideTopBar: Boolean,
    scrollable: Boolean
): @Composable () -> Unit = {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        if (!hideTopBar) {
            CommonTopBar(title = title, onBackClicked = onBack)
        }
        if (scrollable) {
            // Spacing is scaled from AppState.screenWidthDp rather than from LocalConfiguration.
            Column(
                modifier = Modifier
                    .padding(contentPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(24, AppState.screenWidthDp))
            ) {
                content()
            }
        } else {
            content()
        }
    }
}

// Passes the measured heights of the top and bottom bars to the content as paddings
fun barPaddingContent(
    content: @Composable (Dp, Dp) -> Unit,
    hasTopBar: Boolean,
    scope: SubcomposeMeasureScope,
    topBar: Placeable,
    hasBottomBar: Boolean,
    bottomBar: Placeable
): @Composable () -> Unit = {
    val topPadding: Dp = if (hasTopBar) with(scope) { topBar.height.toDp() } else 0.dp
    val bottomPadding: Dp = if (hasBottomBar) with(scope) { bottomBar.height.toDp() } else 0.dp
    content(topPadding, bottomPadding)
}
