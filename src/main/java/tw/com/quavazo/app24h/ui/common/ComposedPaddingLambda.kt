/*
 * Wraps two composable content lambdas behind one three-argument callable, chosen by `kind`
 * through its two public constructors. Kind 0 renders `AnimatedActionItem` inside an
 * animated-visibility scope. Kind 1 is a modifier factory for a tab indicator, sized from a
 * material3 `TabPosition`. `padding` means the item padding for kind 0 and the indicator width in
 * dp for kind 1.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.TabPosition as W3_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize

class ComposedPaddingLambda private constructor(
    val padding: Float,
    val content: Any,
    val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    constructor(padding: Float, content: () -> Unit) : this(padding, content, 0)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            0 -> {
                val onClick = content as () -> Unit
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int
                AnimatedActionItem(padding, onClick, composer, 0, 2)
                Unit
            }
            else -> {
                val position = content as W3_2
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                // The replace group brackets the modifier chain so the composer tracks it as one
                // group. The start and end calls must stay paired.
                composerImpl.startReplaceGroup(1730192990)
                val wrapped = modifier.fillMaxWidth(1f).wrapContentSize(androidx.compose.ui.Alignment.BottomStart)
                val left = position.left.value
                // The span is the tab width plus twice its left edge. For left = 10 and width =
                // 80, span = 100. With padding = 24, the offset is (100 − 24) / 2 = 38 dp and the
                // width is 24 dp.
                val span = position.width.value + left + left
                // Half of the space that is left once padding is taken from the span
                val result = wrapped.offset(x = androidx.compose.ui.unit.Dp((span - padding) / 2)).width(androidx.compose.ui.unit.Dp(padding))
                composerImpl.endReplaceGroup()
                result
            }
        }

    constructor(
        content: W3_2,
        padding: Float
    ) : this(padding, content, 1)
}
