package tw.com.quavazo.app24h.util

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * [modifier] moved down by [offsetY] pixels when [condition] holds, else with [ifFalse] appended
 * (if given). The offset is read at placement, so a changing value moves the element without
 * recomposing it. (Pixels on the y axis are inferred from the bottom bar's scroll offset.)
 */
fun offsetIf(
    modifier: Modifier,
    condition: Boolean,
    offsetY: () -> Float,
    ifFalse: (Modifier.() -> Modifier)? = null,
): Modifier =
    if (condition) modifier.offset { IntOffset(0, offsetY().roundToInt()) }
    else if (ifFalse != null) modifier.then(Modifier.ifFalse()) else modifier
