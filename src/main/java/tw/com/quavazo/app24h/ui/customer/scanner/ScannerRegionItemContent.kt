package tw.com.quavazo.app24h.ui.customer.scanner

import androidx.compose.runtime.m_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveItems
import tw.com.quavazo.app24h.ui.categories.region.active.RegionSectionVo

/**
 * Renders region through regionBlock. Selector 0 supplies two action lambdas, and any other
 * selector supplies only the first and passes null for the second.
 */
class ScannerRegionItemContent(val region: RegionSectionVo, val selector: Int) :
    (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val kind = selector
        val composer = p2 as n_2
        val intValue = p3 as Int
        when (kind) {
            0 -> {
                // Skip when the change bits report nothing new.
                val hasChanges = (intValue and 0x11) != 16
                // Example: 16 masks to 0x10, so hasChanges is false, while 1 or 17 gives true.
                val forceBit = intValue and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(forceBit, hasChanges)) {
                    var remembered = composerImpl.P()
                    val empty = m_2.a
                    // Built only when the read returns m_2.a. Otherwise the earlier object is cast
                    // and reused.
                    if (remembered == empty) {
                        remembered = ScannerLambdas(13)
                        composerImpl.m0(remembered)
                    }
                    val onFirstAction = remembered as (Any?) -> Any
                    var rememberedSecond = composerImpl.P()
                    if (rememberedSecond == empty) {
                        rememberedSecond = ScannerLambdas(14)
                        composerImpl.m0(rememberedSecond)
                    }
                    val onSecondAction = rememberedSecond as (Any?) -> Any
                    RegionActiveItems.regionBlock(region, null, null, null, null, onFirstAction, onSecondAction, null, composerImpl, 1769472, 158)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            else -> {
                val hasChanges = (intValue and 0x11) != 16
                val forceBit = intValue and 1
                val composerImpl = composer as s_2
                if (composerImpl.S(forceBit, hasChanges)) {
                    var remembered = composerImpl.P()
                    if (remembered == m_2.a) {
                        remembered = ScannerLambdas(10)
                        composerImpl.m0(remembered)
                    }
                    val onFirstAction = remembered as (Any?) -> Any
                    RegionActiveItems.regionBlock(region, null, null, null, null, onFirstAction, null, null, composerImpl, 196608, 222)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
        }
    }
}
