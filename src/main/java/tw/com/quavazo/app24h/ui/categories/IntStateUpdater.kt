package tw.com.quavazo.app24h.ui.categories

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

// Writes an int taken from the callback argument into the captured int state;
// caseIndex selects how that int is derived.
class IntStateUpdater(
    private val target: androidx.compose.runtime.MutableIntState,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> target.intValue = (p1 as LayoutCoordinates).size.height
            1 -> target.intValue = p1 as Int
            2 -> target.intValue = p1 as Int
            // Takes the high 32 bits of the packed value: packed 0x0000000A_00000014 stores 10.
            3 -> target.intValue = (p1 as IntSize).width
            // Stores the argument plus one, so 0 becomes 1.
            4 -> target.intValue = (p1 as Int) + 1
            5 -> target.intValue = (p1 as Int) + 1
            else -> target.intValue = p1 as Int
        }
    }
}
