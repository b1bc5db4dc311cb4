/*
 * Composes a headline product image and, when a more callback is present, a watch-more row inside
 * a ConstraintLayout scope. Each invocation writes the tracker state, resets the scope and creates
 * two refs. The image is constrained with the remembered alignStartEdge anchor and the row with a
 * ProductLayoutLambda keyed on screen width. Test tags are attached only when their ids are
 * non-blank.
 */
package tw.com.quavazo.app24h.ui.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.constraintlayout.compose.ConstraintLayoutScope
import tw.com.quavazo.app24h.ui.categories.region.product.ProductLayoutLambda
import tw.com.quavazo.app24h.util.clickableWithEventDefaults
import tw.com.quavazo.app24h.util.modifyIf
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

/** ConstraintLayout 内：标题图片与可选的「查看更多」按钮。 */
internal class ConstraintBodyContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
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
        // Reset must come before createRefs, so each composition hands out the same two refs and
        // does not add refs on top of those from an earlier pass.
        scope.reset()
        val refs = scope.createRefs()
        val imageRef = refs.component1()
        val moreBtnRef = refs.component2()
        val b = remember { ConstraintAnchorLambda.alignStartEdge }
        // The remembered click and tag objects keep the same instances across recompositions until
        // onClick or imageTestTagId changes.
        val modifier = with(scope) { Modifier.constrainAs(imageRef, b) }.height(headlineHeight.dp)
            .clickableWithEventDefaults(context, onClick = remember(onClick) { OptionalCallbackAction(0, onClick) })
            .modifyIf(!imageTestTagId.isNullOrBlank(), remember(imageTestTagId) { ConditionalModifierFactory(imageTestTagId, 0) }, null)

        CommonComposables.ProductImage(
            modifier,
            imageUrl,
            null,
            null,
            null,
            ContentScale.FillBounds,
            null,
            null,
            0L,
            false,
            true,
        )

        // With no more callback, moreBtnRef is created but never constrained, so only the image is
        // laid out.
        if (onClickMore != null) {
            val modifier = with(scope) { Modifier.constrainAs(moreBtnRef, remember(screenWidth) { ProductLayoutLambda(screenWidth, 3) }) }
                .modifyIf(
                    !moreBtnTestTagId.isNullOrBlank(), remember(moreBtnTestTagId) { ConditionalModifierFactory(moreBtnTestTagId, 1) }, null
                )
            CommonComposables.drawWatchMoreRow(0, modifier, onClickMore)
        }
    }
}
