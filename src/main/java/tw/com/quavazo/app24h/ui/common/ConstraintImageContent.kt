/*
 * Composes a headline image and, when a more callback is present, a watch-more row into a
 * ConstraintLayout scope, then passes the resulting constraints on after composition. Before
 * building, it marks the composition source as content if that source is still unknown, and it
 * resets the scope so the two refs are recreated consistently. A SideEffect then runs a
 * ConstraintStartEndAction. That action snapshots the scope's constraints and either seeds the
 * start and end states or sends the snapshot through the channel.
 */
package tw.com.quavazo.app24h.ui.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale.Companion as j_2
import androidx.compose.ui.node.Ref as M0_2
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope as k_2
import kotlinx.coroutines.channels.Channel
import tw.com.quavazo.app24h.ui.categories.region.product.ProductLayoutLambda
import tw.com.quavazo.app24h.util.clickableWithEventDefaults
import tw.com.quavazo.app24h.util.modifyIf
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

/** 约束视图内：标题图片与可选的「查看更多」按钮，组合后提交约束集。 */
internal class ConstraintImageContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: M0_2<CompositionSource>,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val headlineHeight: Float,
    private val context: Context,
    private val onClick: () -> Unit,
    private val imageTestTagId: String?,
    private val imageUrl: String,
    private val onClickMore: (() -> Unit)?,
    private val screenWidth: Int,
    private val moreBtnTestTagId: String?
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source that already has another value keeps
        // it.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        val refs = scope.createRefs()
        val imageRef = refs.component1()
        val moreBtnRef = refs.component2()
        val b = remember { ConstraintAnchorLambda.alignStartEdge }
        val modifier = with(scope) { Modifier.constrainAs(imageRef, b) }.height(headlineHeight.dp)
            .clickableWithEventDefaults(context, onClick = remember(onClick) { OptionalCallbackAction(0, onClick) })
            .modifyIf(!imageTestTagId.isNullOrBlank(), remember(imageTestTagId) { ConditionalModifierFactory(imageTestTagId, 0) }, null)

        CommonComposables.ProductImage(
            modifier,
            imageUrl,
            null,
            null,
            null,
            j_2.FillBounds,
            null,
            null,
            0L,
            false,
            true,
        )

        if (onClickMore != null) {
            // ProductLayoutLambda is rebuilt only when screenWidth changes; the tag factory is
            // rebuilt only when moreBtnTestTagId changes.
            val modifier = with(scope) { Modifier.constrainAs(moreBtnRef, remember(screenWidth) { ProductLayoutLambda(screenWidth, 3) }) }
                .modifyIf(
                    !moreBtnTestTagId.isNullOrBlank(), remember(moreBtnTestTagId) { ConditionalModifierFactory(moreBtnTestTagId, 1) }, null
                )
            CommonComposables.drawWatchMoreRow(0, modifier, onClickMore)
        }

        // SideEffect runs after each successful composition, so the snapshot reflects the
        // constraints built in this pass. The action is remembered only by scope and channel, so
        // it keeps the start and end states it was first created with.
        SideEffect(remember(scope, channel) { ConstraintStartEndAction(scope, start, end, channel) })
    }
}
