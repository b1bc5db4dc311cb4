/*
 * Maps an integer kind to a fixed result for a grid or animation slot. Most kinds return a
 * two-column GridItemSpan and some return Unit. Others decorate a Modifier argument with a border,
 * a background or a bottom shadow, one builds a string key, and any unlisted kind yields a
 * vertical expand-with-shrink ContentTransform. Callers must pass a value of the type the chosen
 * branch casts to.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.util.drawBottomShadow
import androidx.compose.animation.togetherWith

// kind selects which of the shared lambda bodies this instance runs.
internal class GridItemSpecProvider(private val kind: Int,) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> Unit
        // For value 3 this builds the key EmptyView3. A value that is not an Int makes the cast
        // throw ClassCastException.
        14 -> "EmptyView" + (value as Int)
        15 -> GridItemSpan(2)
        18 -> GridItemSpan(2)
        // The border is applied before the background, and both use cardShape. Kinds 20 and 21
        // give this same result, and kinds 19 and 22 both give the default border.
        21 -> (value as Modifier)
            .border(BorderStroke(1.dp, AppColors.borderSelected), AppShapes.cardShape)
            .background(AppColors.backgroundSelected, AppShapes.cardShape)
        3 -> GridItemSpan(2)
        7 -> Unit
        8 -> Unit
        23 -> GridItemSpan(2)
        24 -> GridItemSpan(2)
        2 -> (value as Modifier).drawBottomShadow()
        4 -> GridItemSpan(2)
        9 -> GridItemSpan(2)
        11 -> GridItemSpan(2)
        13 -> GridItemSpan(2)
        16 -> GridItemSpan(2)
        5 -> GridItemSpan(2)
        10 -> GridItemSpan(2)
        12 -> GridItemSpan(2)
        17 -> GridItemSpan(2)
        25 -> GridItemSpan(2)
        6 -> GridItemSpan(2)
        27 -> GridItemSpan(2)
        28 -> GridItemSpan(2)
        19 -> (value as Modifier).border(BorderStroke(1.dp, AppColors.borderDefault), AppShapes.cardShape)
        20 -> (value as Modifier)
            .border(BorderStroke(1.dp, AppColors.borderSelected), AppShapes.cardShape)
            .background(AppColors.backgroundSelected, AppShapes.cardShape)
        22 -> (value as Modifier).border(BorderStroke(1.dp, AppColors.borderDefault), AppShapes.cardShape)
        26 -> GridItemSpan(2)
        else -> androidx.compose.animation.expandVertically() togetherWith androidx.compose.animation.shrinkVertically()
    }
}
