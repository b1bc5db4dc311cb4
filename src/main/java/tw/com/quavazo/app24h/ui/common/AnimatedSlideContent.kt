/*
 * Draws the body of an animated panel: invoke lays a Box over the whole area and puts one Surface
 * in it. Only enabled shapes the modifier here, while every constructor value is passed on to
 * AnimatedSlideSurfaceContent, which builds the Surface's content, with expanded placed before
 * enabled.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.ui.categories.region.product.RegionProductLambda
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Content of an AnimatedVisibility: a full-size box holding a surface with rounded top corners,
 * placed below a scaled top space and aligned to the bottom.
 */
class AnimatedSlideContent(
    val scope: androidx.compose.foundation.layout.PaddingValues,
    val onDismiss: () -> Unit,
    val title: String,
    val state: androidx.compose.runtime.internal.ComposableLambda,
    val enabled: Boolean,
    val expanded: Boolean
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The top space is 64 scaled by AppScreen.designWidth, and it keeps at least that much
            // room above the surface.
            val topSpace = scaleWidthFactor(64, AppScreen.designWidth)
            // remember with no keys builds this lambda once and keeps it across recompositions, so
            // its 16 never changes.
            val scrim = remember { RegionProductLambda(16) }

            // padding comes before clip and modifyIf, so the rounded 8.dp top corners are cut at
            // the surface's edge below the space, not at the top of the box.
            val modifier = Modifier
                .padding(top = topSpace)
                .fillMaxWidth()
                .modifyIf(enabled, scrim, null)
                .clip(
                    RoundedCornerShape(
                        8.dp,
                        8.dp,
                        0.dp,
                        0.dp
                    )
                )
                .align(Alignment.BottomCenter)
            // A new AnimatedSlideSurfaceContent is built on each run of invoke.
            Surface(
                modifier = modifier,
                content = AnimatedSlideSurfaceContent(scope, onDismiss, title, state, expanded, enabled)
            )
        }
    }
}
