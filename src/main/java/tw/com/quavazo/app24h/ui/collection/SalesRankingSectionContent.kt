/*
 * Shows one ranking section as a vertically scrolling flow of items in at most two columns, with a
 * go-to-top button laid over the bottom-right corner. The scroll state created here is shared by
 * the visibility check and by the button, so the button's visibility follows the same position
 * that the button scrolls.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.FlowColumnOverflow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.AppScreen.designWidth as screenWidth
import tw.com.quavazo.app24h.util.scaledDp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SalesRankingSectionContent(
    pageIndex: Int,
    productCount: Int,
    sectionIndex: Int,
    stateList: MutableState<List<*>>,
    contentWidth: Float,
    flowGap: Float,
    onItemSelect: (Any) -> Unit,
    imgWrap: Float,
    coroutineScope: CoroutineScope
) {

    val scrollState = rememberScrollState()
    val density = LocalDensity.current.density

    // Decides from the scroll position whether the go-to-top button is shown
    val showGoTop by remember {
        // remember has no keys, so density and pageIndex are captured at first composition;
        // derivedStateOf then recomputes only when the scroll state it reads changes.
        derivedStateOf {
            ScrollRatioCheck(scrollState, density, pageIndex)
        }
    }

    Box(modifier = Modifier.Companion) {

        Column(
            modifier = Modifier.Companion
                .verticalScroll(
            scrollState
        )) {

            // This spacing and the padding and gaps below go through scaledDp with productCount as
            // the second argument.
            Spacer(modifier = Modifier.Companion.height(scaledDp(16, productCount)))

            // The flow allows at most 10 items per column and 2 columns and clips the rest: with
            // 25 entries, 20 are laid out and the last 5 are not drawn.
            FlowColumn(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(start = scaledDp(12, productCount), end = scaledDp(11, productCount)),
                verticalArrangement = Arrangement.spacedBy(scaledDp(8, productCount)),
                maxItemsInEachColumn = 10,
                maxLines = 2,
                overflow = FlowColumnOverflow.Clip
            ) {
                // sectionIndex, not pageIndex, selects which list in stateList is drawn.
                FlowColumnItemsContent(
                    sectionIndex,
                    stateList,
                    flowGap,
                    contentWidth,
                    onItemSelect,
                    imgWrap
                )
            }

            Spacer(modifier = Modifier.Companion.height(scaledDp(16, productCount)))
        }

        // Inside the Box this column sits over the scrolling content and is anchored to the
        // bottom-end corner.
        Column(
            modifier = Modifier.Companion
                .padding(scaledDp(8, screenWidth))
                .align(Alignment.BottomEnd)
        ) {
            // The lambdas use the button's full height as the offset, so it slides in from just
            // below its resting place and slides back out the same way.
            AnimatedVisibility(
                visible = showGoTop,
                enter = slideInVertically { it },
                exit = slideOutVertically { it }
            ) {
                GoTopButton(coroutineScope, scrollState)
            }
        }
    }
}
