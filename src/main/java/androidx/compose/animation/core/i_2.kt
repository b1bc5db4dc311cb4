package androidx.compose.animation.core

import androidx.compose.runtime.k1_2
import kotlinx.coroutines.channels.Channel

/**
 * Shared default specs: `a` is set at declaration, and `b` and `c` are set in init.
 */
object i_2 {
    @JvmField
    val a: d0_2 = f.t(0.0f, null, 7)

    @JvmField
    val b: d0_2

    @JvmField
    val c: d0_2

    @JvmStatic
    fun a(targetValue: Float, animationSpec: m_2?, composer: androidx.compose.runtime.n_2, changed: Int, defaults: Int): k1_2 {
        // Bits in defaults mark arguments the caller left out: 2 for the spec and 4 for the label.
        val spec = if ((defaults and 2) != 0) b else animationSpec
        val label = if ((defaults and 4) != 0) "DpAnimation" else ""
        // Moves the caller's change bits into the positions d expects for its own parameters.
        return d(N0.f(targetValue), f.l, spec, null, label, composer, ((changed shl 3) and 0x380) or ((changed shl 6) and 0xe000), 8)
    }

    @JvmStatic
    fun b(targetValue: Float, animationSpec: m_2?, label: String, composer: androidx.compose.runtime.n_2, changed: Int, defaults: Int): k1_2 {
        val defaultSpec = a
        var spec = animationSpec
        if ((defaults and 2) != 0) {
            spec = defaultSpec
        }
        val resolvedLabel = if ((defaults and 8) != 0) "FloatAnimation" else label
        val resolvedSpec: m_2?
        if (spec === defaultSpec) {
            val composerImpl = composer as androidx.compose.runtime.s_2
            // Both branches call b0 with a distinct int and then q(false), so each branch stays
            // paired.
            composerImpl.b0(1144108831)
            val thresholdChanged = composerImpl.d(0.01f)
            var remembered = composerImpl.P()
            if (thresholdChanged || remembered === androidx.compose.runtime.m_2.a) {
                remembered = f.t(0.0f, 0.01f, 3)
                composerImpl.m0(remembered)
            }
            val thresholdSpec = remembered as d0_2
            composerImpl.q(false)
            resolvedSpec = thresholdSpec
        } else {
            val composerImpl = composer as androidx.compose.runtime.s_2
            composerImpl.b0(1144218757)
            composerImpl.q(false)
            resolvedSpec = spec
        }
        return d(targetValue, f.j, resolvedSpec, 0.01f, resolvedLabel, composer, (changed shl 3) and 0xe000, 0)
    }

    @JvmStatic
    fun c(composer: androidx.compose.runtime.n_2, targetValue: Int): k1_2 {
        return d(targetValue, f.k, c, null, "", composer, 24576, 8)
    }

    @JvmStatic
    fun d(targetValue: Any?, typeConverter: C0_2, animationSpec: m_2?, visibilityThreshold: Float?, label: String, composer: androidx.compose.runtime.n_2, changed: Int, defaults: Int): k1_2 {
        var threshold = visibilityThreshold
        // Bit 8 of defaults discards any threshold passed in.
        if ((defaults and 8) != 0) {
            threshold = null
        }
        val composerImpl = composer as androidx.compose.runtime.s_2
        val empty = androidx.compose.runtime.m_2.a
        var rememberedOverride = composerImpl.P()
        if (rememberedOverride === empty) {
            rememberedOverride = androidx.compose.runtime.b_2.q(null)
            composerImpl.m0(rememberedOverride)
        }
        val overrideState: k1_2 = rememberedOverride as androidx.compose.runtime.e0_2
        var rememberedAnimatable = composerImpl.P()
        if (rememberedAnimatable === empty) {
            rememberedAnimatable = e_2(targetValue, typeConverter, threshold)
            composerImpl.m0(rememberedAnimatable)
        }
        val animatable = rememberedAnimatable as e_2
        val listenerState = androidx.compose.runtime.b_2.u(null, composerImpl)
        var spec = animationSpec
        // Carry the visibility threshold over into a spring spec that lacks it
        if (threshold != null && spec is d0_2) {
            // A new spec is built only when the thresholds differ, and it keeps the original
            // damping and stiffness.
            if (spec.c != threshold) {
                val dampingRatio = spec.a
                val stiffness = spec.b
                spec = d0_2(dampingRatio, stiffness, threshold)
            }
        }
        val specState = androidx.compose.runtime.b_2.u(spec, composerImpl)
        var rememberedChannel = composerImpl.P()
        if (rememberedChannel === empty) {
            // A conflated channel keeps only the latest unreceived target, so rapid target changes
            // collapse into one.
            rememberedChannel = Channel<Any?>(Channel.CONFLATED)
            composerImpl.m0(rememberedChannel)
        }
        val channel = rememberedChannel as Channel<Any?>
        val sendChanged = composerImpl.i(channel) or composerImpl.i(targetValue)
        var rememberedSend = composerImpl.P()
        // The send block is rebuilt whenever the channel or the target changes.
        if (sendChanged || rememberedSend === empty) {
            rememberedSend = { channel.trySend(targetValue); Unit }
            composerImpl.m0(rememberedSend)
        }
        androidx.compose.runtime.K_2.h(rememberedSend as () -> Unit, composerImpl)
        val effectChanged = composerImpl.i(channel) or composerImpl.i(animatable) or composerImpl.g(specState) or composerImpl.g(listenerState)
        var rememberedEffect = composerImpl.P()
        // The effect is rebuilt when the channel, the animatable, or either state holder changes.
        if (effectChanged || rememberedEffect === empty) {
            val effect = h_2(channel, animatable, specState, listenerState)
            composerImpl.m0(effect)
            rememberedEffect = effect
        }
        androidx.compose.runtime.K_2.d(composerImpl, rememberedEffect as h_2, channel)
        val overrideValue = overrideState.value as k1_2?
        return overrideValue ?: animatable.c
    }

    init {
        b = f.t(0.0f, N0.f(0.1f), 3)
        c = f.t(0.0f, 1, 3)
    }
}
