package tw.com.quavazo.app24h.service.event

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.K_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.b_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.platform.V0_2
import androidx.compose.ui.platform.p1

class DirectionalVisibilityModifier(
    val key: Any?,
    val onVisible: () -> Unit,
    val durationMillis: Long,
    val direction: VisibleDirection
) : Function3<Modifier, Composer, Int, Modifier> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val composerImpl = composer as ComposerImpl
        composerImpl.b0(864928818)
        // Packed container size: width in the high 32 bits, height in the low 32 bits
        val containerSize = (composerImpl.k(V0_2.t) as p1).a()
        // Height and width are re-derived only when f reports a change in containerSize or the
        // slot holds m_2.a. Otherwise the earlier float is reused.
        val heightChanged = composerImpl.f(containerSize)
        var heightSlot = composerImpl.P()
        if (heightChanged || heightSlot == m_2.a) {
            heightSlot = (containerSize and 0xffffffffL).toInt().toFloat()
            composerImpl.m0(heightSlot)
        }
        val containerHeight = (heightSlot as Number).toFloat()
        val widthChanged = composerImpl.f(containerSize)
        var widthSlot = composerImpl.P()
        if (widthChanged || widthSlot == m_2.a) {
            widthSlot = (containerSize shr 32).toInt().toFloat()
            composerImpl.m0(widthSlot)
        }
        val containerWidth = (widthSlot as Number).toFloat()
        // A change of key replaces both flags with b_2.q(false), so a new key can fire onVisible
        // again.
        val visibleKeyChanged = composerImpl.g(key)
        var visibleSlot = composerImpl.P()
        if (visibleKeyChanged || visibleSlot == m_2.a) {
            visibleSlot = b_2.q(false)
            composerImpl.m0(visibleSlot)
        }
        val isVisible = visibleSlot as MutableState<Boolean>
        val triggeredKeyChanged = composerImpl.g(key)
        var triggeredSlot = composerImpl.P()
        if (triggeredKeyChanged || triggeredSlot == m_2.a) {
            triggeredSlot = b_2.q(false)
            composerImpl.m0(triggeredSlot)
        }
        val hasTriggered = triggeredSlot as MutableState<Boolean>
        // The checks read currentOnVisible rather than onVisible, so a new lambda reaches them
        // without rebuilding the timer or the check.
        val currentOnVisible = b_2.u(onVisible, composerImpl) as MutableState<() -> Unit>
        // With a positive duration, a timer is started and VisibleFractionCheck only records
        // visibility. With zero or less, the check fires the callback itself.
        if (durationMillis > 0L) {
            composerImpl.b0(1586127369)
            val visibleValue: Boolean = isVisible.value
            val timerChanged = composerImpl.g(isVisible) or composerImpl.g(hasTriggered) or
                composerImpl.f(durationMillis) or composerImpl.g(currentOnVisible)
            var timerSlot = composerImpl.P()
            if (timerChanged || timerSlot == m_2.a) {
                val timer = ImpressionTimerLambda(durationMillis, currentOnVisible, isVisible, hasTriggered, null)
                composerImpl.m0(timer)
                timerSlot = timer
            }
            K_2.e(visibleValue, durationMillis, timerSlot as Function2<*, *, *>, composerImpl)
        } else {
            composerImpl.b0(1544174480)
        }
        composerImpl.q(false)
        // 0.4f is part of the change key because it is the same threshold VisibleFractionCheck
        // applies.
        val checkChanged = composerImpl.g(hasTriggered) or composerImpl.d(containerHeight) or
            composerImpl.e(direction.ordinal) or composerImpl.d(containerWidth) or composerImpl.d(0.4f) or
            composerImpl.f(durationMillis) or composerImpl.g(isVisible) or composerImpl.g(currentOnVisible)
        var checkSlot = composerImpl.P()
        if (checkChanged || checkSlot == m_2.a) {
            // Argument order matters: containerHeight becomes containerSize and containerWidth
            // becomes sizeLimit in VisibleFractionCheck.
            val check = VisibleFractionCheck(
                containerHeight,
                direction,
                containerWidth,
                durationMillis,
                currentOnVisible,
                hasTriggered,
                isVisible
            )
            composerImpl.m0(check)
            checkSlot = check
        }
        val positionedModifier = y_2.n(modifier, checkSlot as Function1<*, *>)
        composerImpl.q(false)
        return positionedModifier
    }
}
