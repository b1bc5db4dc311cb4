/*
 * Gives a Compose modifier that calls onVisible once the element's visible fraction along one axis
 * reaches threshold, after an optional delay and, if once is set, a single time. On each layout
 * pass, onGloballyPositioned measures how much of the element lies inside the root and writes a
 * flag. A LaunchedEffect keyed on that flag waits for duration, checks again, and then fires.
 */
package tw.com.quavazo.app24h.util

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import kotlinx.coroutines.delay
import kotlin.time.Duration

fun Modifier.onVisibilityThreshold(
    threshold: Float = 0.5f,

    onVisible: () -> Unit,

    key: Any? = Unit,

    duration: Duration = Duration.ZERO,

    once: Boolean = false,

    direction: VisibleDirection = VisibleDirection.HORIZONTAL
): Modifier = composed {

    require(threshold in 0f..1f) { "threshold 必須介於 0f..1f" }

    // Lets the running effect call the latest onVisible without restarting when the lambda
    // changes.
    val currentOnVisible = rememberUpdatedState(onVisible)

    // Both flags reset when key changes, so a new key can fire again even with once set.
    val isAtLeastThresholdVisible = remember(key) { mutableStateOf(false) }
    val hasFired = remember(key) { mutableStateOf(false) }

    LaunchedEffect(isAtLeastThresholdVisible.value, duration, once) {
        if (!isAtLeastThresholdVisible.value) return@LaunchedEffect
        if (once && hasFired.value) return@LaunchedEffect

        // If the flag changes during the delay, this effect is cancelled and restarted, so a brief
        // visibility does not fire.
        delay(duration)

        if (isAtLeastThresholdVisible.value && !(once && hasFired.value)) {
            currentOnVisible.value.invoke()
            if (once) hasFired.value = true
        }
    }

    onGloballyPositioned { coords ->
        if (once && hasFired.value) return@onGloballyPositioned

        val rootSize = coords.findRootCoordinates().size
        val pos = coords.positionInRoot()
        val size = coords.size

        val isInside = when(direction) {
            VisibleDirection.HORIZONTAL -> {
                val rootWidth = rootSize.width.toFloat()
                val left = pos.x.coerceAtLeast(0f)
                // For example, with root width 1080, pos.x -200 and width 400, left is 0 and right
                // is 200, so 200/400 = 0.5 passes the default threshold.
                val right = (pos.x + size.width).coerceAtMost(rootWidth)

                val visibleWidth = (right - left).coerceAtLeast(0f)
                // A zero width counts as not visible instead of dividing by zero.
                val visibleRatio = if (size.width > 0) visibleWidth / size.width.toFloat() else 0f
                visibleRatio >= threshold
            }
            VisibleDirection.VERTICAL -> {
                val rootHeight = rootSize.height.toFloat()
                val top = pos.y.coerceAtLeast(0f)
                val bottom = (pos.y + size.height).coerceAtMost(rootHeight)

                val visibleHeight = (bottom - top).coerceAtLeast(0f)
                val visibleRatio = if (size.height > 0) visibleHeight / size.height.toFloat() else 0f
                visibleRatio >= threshold
            }
        }

        isAtLeastThresholdVisible.value = isInside
    }
}
