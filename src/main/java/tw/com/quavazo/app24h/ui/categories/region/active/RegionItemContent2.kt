/*
 * Renders one region block inside a lazy grid item and picks the layout by kind: 0 draws a
 * FourImageVo section, 1 a OneBannerVo item, and any other value a list of HeroBannerItemVo. Each
 * branch casts state to RegionVoImpl and builds a block key from its style and schedule ids. It
 * then passes remembered callback objects to the matching RegionActiveItems function.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

/** Grid item content that renders one region block; [kind] selects the block layout. */
class RegionItemContent2(
    val state: BannerHolder,
    val scope: CoroutineScope,
    val activityViewModel: RegionViewModel,
    val index: Int,
    val context: Context,
    val onClick: (Any?) -> Unit,
    val kind: Int,
) : @Composable (LazyGridItemScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(itemScope: LazyGridItemScope) {
        when (kind) {
            0 -> {
                // state must be a RegionVoImpl whose block has the type this branch expects, or
                // the casts throw.
                val loc = state as RegionVoImpl
                val bd = loc.block as FourImageVo
                // The key joins the style and schedule ids, so styleId 3 and scheduleId 12 give
                // region_3_12.
                val bAry = String.format("region_%s_%s", loc.styleId, loc.scheduleId)
                // remember keeps the same callback object across recompositions until one of the
                // listed keys changes, so the section does not get a new object each time.
                val cAry = remember(scope, activityViewModel, index) {
                    RegionScopeAction(scope, activityViewModel, index, 6)
                }
                val dAry = remember(activityViewModel, context, index) {
                    RegionContextCallback(activityViewModel, context, index, 6)
                }
                val fAry = remember(scope, activityViewModel, index, context, onClick) {
                    RegionClickHandler(scope, onClick, activityViewModel, index, context, 1)
                }
                RegionActiveItems.regionSection(bd, bAry, cAry, dAry, fAry)
            }
            1 -> {
                val loc = state as RegionVoImpl
                val bd = loc.block as OneBannerVo
                val bAry = String.format("region_%s_%s", loc.styleId, loc.scheduleId)
                // Unlike the other two branches, this one builds only two callbacks.
                val cAry = remember(scope, activityViewModel, index, context) {
                    RegionContextAction(scope, activityViewModel, index, context, 0)
                }
                val dAry = remember(scope, activityViewModel, index, context, onClick) {
                    RegionClickCallback(scope, onClick, activityViewModel, index, context, 2)
                }
                RegionActiveItems.regionItem(bd, bAry, cAry, dAry)
            }
            else -> {
                val loc = state as RegionVoImpl
                // The list cast is unchecked, so a wrong element type shows up only when an
                // element is used.
                val bd = loc.block as List<HeroBannerItemVo>
                val bAry = String.format("region_%s_%s", loc.styleId, loc.scheduleId)
                val cAry = remember(scope, activityViewModel, index) {
                    RegionScopeAction(scope, activityViewModel, index, 3)
                }
                val dAry = remember(scope, activityViewModel, context, index) {
                    androidx.compose.foundation.layout.u0_2(scope, activityViewModel, context, index, 5)
                }
                val fAry = remember(scope, activityViewModel, index, context, onClick) {
                    RegionItemClickCallback(scope, onClick, activityViewModel, index, context)
                }
                RegionActiveItems.showRegionItems(bd, bAry, cAry, dAry, fAry)
            }
        }
    }

}
