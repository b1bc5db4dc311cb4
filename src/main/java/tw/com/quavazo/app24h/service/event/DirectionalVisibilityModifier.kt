/*
 * Builds a modifier that reports once when its node shows enough of itself on screen, written as a
 * Compose function of modifier, composer and change flags. It reads the window size into
 * remembered height and width floats. It also keeps a visible and a triggered state per key, plus
 * the latest onVisible, and hands all of these to a VisibleFractionCheck run from
 * onGloballyPositioned. With a positive durationMillis it also launches an ImpressionTimerLambda
 * built from the same states. The remember calls must keep this exact order, because each reads
 * the composer's next slot.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.service.event

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.WindowInfo

/**
 * key resets both flags when it changes. A durationMillis above zero sends visibility through the
 * timer, while zero or below lets the check call onVisible directly.
 */
class DirectionalVisibilityModifier(
    val key: Any?,
    val onVisible: () -> Unit,
    val durationMillis: Long,
    val direction: VisibleDirection
) : Function3<Modifier, Composer, Int, Modifier> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val composerImpl = composer as ComposerImpl
        // Opens the group that the last endReplaceGroup before the return closes, so every path
        // must reach that call.
        composerImpl.startReplaceGroup(864928818)
        // Packed container size: width in the high 32 bits, height in the low 32 bits
        val containerSize = (composerImpl.consume(LocalWindowInfo) as WindowInfo).containerSize.packedValue
        // Height and width are re-derived only when f reports a change in containerSize or the
        // slot holds androidx.compose.runtime.Composer.Empty. Otherwise the earlier float is reused.
        val heightChanged = composerImpl.changed(containerSize)
        var heightSlot = composerImpl.rememberedValue()
        if (heightChanged || heightSlot == androidx.compose.runtime.Composer.Empty) {
            // Example: a size 1080 wide by 2400 high keeps 2400 in the low bits, which gives
            // 2400f.
            heightSlot = (containerSize and 0xffffffffL).toInt().toFloat()
            composerImpl.updateRememberedValue(heightSlot)
        }
        val containerHeight = (heightSlot as Number).toFloat()
        // changed runs a second time on the same value because each call compares against its own
        // slot, so the width remember gets its own check.
        val widthChanged = composerImpl.changed(containerSize)
        var widthSlot = composerImpl.rememberedValue()
        if (widthChanged || widthSlot == androidx.compose.runtime.Composer.Empty) {
            // With the same packed value, shifting right by 32 leaves 1080, which gives 1080f.
            widthSlot = (containerSize shr 32).toInt().toFloat()
            composerImpl.updateRememberedValue(widthSlot)
        }
        val containerWidth = (widthSlot as Number).toFloat()
        // A change of key replaces both flags with androidx.compose.runtime.mutableStateOf(false), so a new key can fire onVisible
        // again.
        val visibleKeyChanged = composerImpl.changed(key)
        var visibleSlot = composerImpl.rememberedValue()
        if (visibleKeyChanged || visibleSlot == androidx.compose.runtime.Composer.Empty) {
            visibleSlot = androidx.compose.runtime.mutableStateOf(false)
            composerImpl.updateRememberedValue(visibleSlot)
        }
        val isVisible = visibleSlot as MutableState<Boolean>
        val triggeredKeyChanged = composerImpl.changed(key)
        var triggeredSlot = composerImpl.rememberedValue()
        if (triggeredKeyChanged || triggeredSlot == androidx.compose.runtime.Composer.Empty) {
            triggeredSlot = androidx.compose.runtime.mutableStateOf(false)
            composerImpl.updateRememberedValue(triggeredSlot)
        }
        val hasTriggered = triggeredSlot as MutableState<Boolean>
        // The check and the timer read currentOnVisible.value when they fire, so they use a new
        // onVisible lambda without being rebuilt.
        val currentOnVisible = rememberUpdatedState(onVisible, composerImpl, 0) as MutableState<() -> Unit>
        if (durationMillis > 0L) {
            // The two branches open groups with different keys, which keeps the timer's slots
            // apart from the no-timer layout. The single endReplaceGroup after the if closes
            // whichever group was opened.
            composerImpl.startReplaceGroup(1586127369)
            val visibleValue: Boolean = isVisible.value
            val timerChanged = composerImpl.changed(isVisible) or composerImpl.changed(hasTriggered) or
                composerImpl.changed(durationMillis) or composerImpl.changed(currentOnVisible)
            var timerSlot = composerImpl.rememberedValue()
            if (timerChanged || timerSlot == androidx.compose.runtime.Composer.Empty) {
                val timer = ImpressionTimerLambda(durationMillis, currentOnVisible, isVisible, hasTriggered, null)
                composerImpl.updateRememberedValue(timer)
                timerSlot = timer
            }
            // A change in visibleValue or durationMillis cancels the running effect and starts the
            // remembered timer block again.
            LaunchedEffect(visibleValue, durationMillis, timerSlot as Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>, composerImpl, 0)
        } else {
            composerImpl.startReplaceGroup(1544174480)
        }
        composerImpl.endReplaceGroup()
        // 0.4f is a constant, so its slot never reports a change. It matches the threshold used
        // inside VisibleFractionCheck.
        val checkChanged = composerImpl.changed(hasTriggered) or composerImpl.changed(containerHeight) or
            composerImpl.changed(direction.ordinal) or composerImpl.changed(containerWidth) or composerImpl.changed(0.4f) or
            composerImpl.changed(durationMillis) or composerImpl.changed(isVisible) or composerImpl.changed(currentOnVisible)
        var checkSlot = composerImpl.rememberedValue()
        if (checkChanged || checkSlot == androidx.compose.runtime.Composer.Empty) {
            // Height goes in as containerSize and width as sizeLimit, which is how
            // VisibleFractionCheck uses them.
            val check = VisibleFractionCheck(
                containerHeight,
                direction,
                containerWidth,
                durationMillis,
                currentOnVisible,
                hasTriggered,
                isVisible
            )
            composerImpl.updateRememberedValue(check)
            checkSlot = check
        }
        val positionedModifier = modifier.onGloballyPositioned(checkSlot as (androidx.compose.ui.layout.LayoutCoordinates) -> Unit)
        composerImpl.endReplaceGroup()
        return positionedModifier
    }
}
