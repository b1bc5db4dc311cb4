package tw.com.quavazo.app24h.ui.categories

import androidx.compose.runtime.U0_2
import androidx.compose.runtime.c0_2
import androidx.compose.ui.layout.LayoutCoordinates
import geometry.PackedIntPair
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveItems

// Writes an int taken from the callback argument into the captured int state;
// caseIndex selects how that int is derived.
class IntStateUpdater(
    private val target: c0_2,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> (target as U0_2).k((p1 as LayoutCoordinates).size.height)
            1 -> RegionActiveItems.setIntState(target, p1 as Int)
            2 -> (target as U0_2).k(p1 as Int)
            // Takes the high 32 bits of the packed value: packed 0x0000000A_00000014 stores 10.
            3 -> (target as U0_2).k(((p1 as PackedIntPair).packedValue shr 32).toInt())
            // Stores the argument plus one, so 0 becomes 1.
            4 -> (target as U0_2).k((p1 as Int) + 1)
            5 -> (target as U0_2).k((p1 as Int) + 1)
            else -> (target as U0_2).k(p1 as Int)
        }
    }
}
