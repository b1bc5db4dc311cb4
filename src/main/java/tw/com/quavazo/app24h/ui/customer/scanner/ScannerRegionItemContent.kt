/*
 * Emits RegionActiveItems.regionBlock for the stored region and picks its callbacks by selector.
 * Selector 0 remembers two one-argument callbacks and passes both. Any other value remembers one
 * and passes null in place of the second. Each callback is created once per slot and reused on
 * later compositions, and the group is skipped when the change bits report nothing new.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package tw.com.quavazo.app24h.ui.customer.scanner

import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveItems
import tw.com.quavazo.app24h.ui.categories.region.active.RegionSectionVo

class ScannerRegionItemContent(val region: RegionSectionVo, val selector: Int) :
    (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // selector only chooses the branch; both branches pass region through unchanged.
        val kind = selector
        val composer = p2 as androidx.compose.runtime.Composer
        val intValue = p3 as Int
        when (kind) {
            0 -> {
                // Skip when the change bits report nothing new.
                val hasChanges = (intValue and 0x11) != 16
                val forceBit = intValue and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(hasChanges, forceBit)) {
                    var remembered = composerImpl.rememberedValue()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // Built only when the read returns androidx.compose.runtime.Composer.Empty. Otherwise the earlier object is cast
                    // and reused.
                    if (remembered == empty) {
                        remembered = ScannerLambdas(13)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onFirstAction = remembered as (Any?) -> Any
                    // This second read takes the next slot, so it must stay after the first one
                    // for each slot to keep its own callback.
                    var rememberedSecond = composerImpl.rememberedValue()
                    if (rememberedSecond == empty) {
                        rememberedSecond = ScannerLambdas(14)
                        composerImpl.updateRememberedValue(rememberedSecond)
                    }
                    val onSecondAction = rememberedSecond as (Any?) -> Any
                    RegionActiveItems.regionBlock(region, null, null, null, null, onFirstAction, onSecondAction, null, composerImpl, 1769472, 158)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Uses the same skip rule as branch 0: a p3 of 16 skips, and 0 or 17 runs.
                val hasChanges = (intValue and 0x11) != 16
                val forceBit = intValue and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(hasChanges, forceBit)) {
                    var remembered = composerImpl.rememberedValue()
                    if (remembered == androidx.compose.runtime.Composer.Empty) {
                        remembered = ScannerLambdas(10)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onFirstAction = remembered as (Any?) -> Any
                    // Only the first callback is supplied here; the second callback position
                    // receives null.
                    RegionActiveItems.regionBlock(region, null, null, null, null, onFirstAction, null, null, composerImpl, 196608, 222)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
