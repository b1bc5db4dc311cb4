/*
 * Creates composable value animations. a, b and c fill in defaults, converters and changed-flag
 * layouts, and all three delegate to d. In d, a remembered e_2 animatable and a conflated channel
 * persist across recompositions; a SideEffect sends each composed target into the channel, and a
 * LaunchedEffect runs h_2, which passes the targets on to g_2. The returned state is animatable.c
 * unless the override state holds a value.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.State as k1_2
import kotlinx.coroutines.channels.Channel

object i_2 {
    @JvmField
    val a: d0_2 = f.t(0.0f, null, 7)

    @JvmField
    val b: d0_2

    @JvmField
    val c: d0_2

    @JvmStatic
    fun a(targetValue: Float, animationSpec: m_2?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int): k1_2<Any?> {
        // Bit 2 of defaults selects the shared spec b and bit 4 the "DpAnimation" label. Bits 4 to
        // 6 of changed move to bits 7 to 9, and bits 7 to 9 move to bits 13 to 15, of d's flags.
        val spec = if ((defaults and 2) != 0) b else animationSpec
        val label = if ((defaults and 4) != 0) "DpAnimation" else ""
        return d(N0.f(targetValue), f.l, spec, null, label, composer, ((changed shl 3) and 0x380) or ((changed shl 6) and 0xe000), 8)
    }

    @JvmStatic
    fun b(targetValue: Float, animationSpec: m_2?, label: String, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int): k1_2<Any?> {
        val defaultSpec = a
        var spec = animationSpec
        if ((defaults and 2) != 0) {
            spec = defaultSpec
        }
        val resolvedLabel = if ((defaults and 8) != 0) "FloatAnimation" else label
        val resolvedSpec: m_2?
        if (spec === defaultSpec) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startReplaceGroup(1144108831)
            val thresholdChanged = composerImpl.changed(0.01f)
            var remembered = composerImpl.rememberedValue()
            if (thresholdChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                remembered = f.t(0.0f, 0.01f, 3)
                composerImpl.updateRememberedValue(remembered)
            }
            val thresholdSpec = remembered as d0_2
            composerImpl.endReplaceGroup()
            resolvedSpec = thresholdSpec
        } else {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startReplaceGroup(1144218757)
            composerImpl.endReplaceGroup()
            resolvedSpec = spec
        }
        // Here bits 10 to 12 of changed land on bits 13 to 15, and 0.01f goes to d as the
        // visibility threshold.
        return d(targetValue, f.j, resolvedSpec, 0.01f, resolvedLabel, composer, (changed shl 3) and 0xe000, 0)
    }

    @JvmStatic
    fun c(composer: androidx.compose.runtime.Composer, targetValue: Int): k1_2<Any?> {
        return d(targetValue, f.k, c, null, "", composer, 24576, 8)
    }

    @JvmStatic
    fun d(targetValue: Any?, typeConverter: C0_2, animationSpec: m_2?, visibilityThreshold: Float?, label: String, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int): k1_2<Any?> {
        var threshold = visibilityThreshold
        if ((defaults and 8) != 0) {
            threshold = null
        }
        val composerImpl = composer as androidx.compose.runtime.Composer
        val empty = androidx.compose.runtime.Composer.Empty
        // Remembered slots are matched by call order, so none of the remember steps below may be
        // reordered or made conditional.
        var rememberedOverride = composerImpl.rememberedValue()
        if (rememberedOverride === empty) {
            rememberedOverride = mutableStateOf(null)
            composerImpl.updateRememberedValue(rememberedOverride)
        }
        val overrideState: k1_2<Any?> = rememberedOverride as androidx.compose.runtime.MutableState<Any?>
        var rememberedAnimatable = composerImpl.rememberedValue()
        if (rememberedAnimatable === empty) {
            // The animatable is created once from the first target, converter and threshold; later
            // targets reach it only through the channel.
            rememberedAnimatable = e_2(targetValue, typeConverter, threshold)
            composerImpl.updateRememberedValue(rememberedAnimatable)
        }
        val animatable = rememberedAnimatable as e_2
        val listenerState = rememberUpdatedState(null, composerImpl, 0)
        var spec = animationSpec
        // Carry the visibility threshold over into a spring spec that lacks it
        if (threshold != null && spec is d0_2) {
            if (spec.c != threshold) {
                val dampingRatio = spec.a
                val stiffness = spec.b
                spec = d0_2(dampingRatio, stiffness, threshold)
            }
        }
        val specState = rememberUpdatedState(spec, composerImpl, 0)
        var rememberedChannel = composerImpl.rememberedValue()
        if (rememberedChannel === empty) {
            rememberedChannel = Channel<Any?>(Channel.CONFLATED)
            composerImpl.updateRememberedValue(rememberedChannel)
        }
        val channel = rememberedChannel as Channel<Any?>
        // A fresh send lambda is remembered whenever the target changes, and SideEffect runs it
        // after every successful composition; the conflated channel keeps only the newest unread
        // target.
        val sendChanged = composerImpl.changedInstance(channel) or composerImpl.changedInstance(targetValue)
        var rememberedSend = composerImpl.rememberedValue()
        if (sendChanged || rememberedSend === empty) {
            rememberedSend = { channel.trySend(targetValue); Unit }
            composerImpl.updateRememberedValue(rememberedSend)
        }
        SideEffect(rememberedSend as () -> Unit, composerImpl, 0)
        val effectChanged = composerImpl.changedInstance(channel) or composerImpl.changedInstance(animatable) or composerImpl.changed(specState) or composerImpl.changed(listenerState)
        var rememberedEffect = composerImpl.rememberedValue()
        if (effectChanged || rememberedEffect === empty) {
            val effect = h_2(channel, animatable, specState, listenerState)
            composerImpl.updateRememberedValue(effect)
            rememberedEffect = effect
        }
        // Keying on the channel alone keeps one collecting coroutine alive across recompositions,
        // so a newly built h_2 is not started unless the channel itself changes.
        LaunchedEffect(channel, rememberedEffect as h_2, composerImpl, 0)
        val overrideValue = overrideState.value as k1_2<Any?>?
        return overrideValue ?: animatable.c
    }

    /**
     * Runs after a's initializer, in declaration order, so b and c are set before the object is
     * first used.
     */
    init {
        b = f.t(0.0f, N0.f(0.1f), 3)
        c = f.t(0.0f, 1, 3)
    }
}
