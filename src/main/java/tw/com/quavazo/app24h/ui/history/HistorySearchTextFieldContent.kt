package tw.com.quavazo.app24h.ui.history

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.M0_2
import androidx.compose.ui.text.input.z_2
import androidx.compose.ui.focus.g_2
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.d0_2
import androidx.constraintlayout.compose.d_2
import androidx.constraintlayout.compose.j_2
import androidx.constraintlayout.compose.k_2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel
import theme.AppColors
import theme.AppTextStyles
import theme.bodySmall
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.collection.RankingItemEdgeConstraints
import tw.com.quavazo.app24h.ui.customer.CustomerActionHandler

/**
 * Takes both start and end states so the side effect at the end can tell its first call from later
 * ones; every constraint set after the first goes to channel.
 */
class HistorySearchTextFieldContent(private val contentTracker: MutableState<Unit>, private val compositionSource: M0_2, private val scope: k_2, private val channel: Channel<d0_2>, private val start: MutableState<d0_2?>, private val end: MutableState<d0_2?>, private val textFieldValue: z_2, private val placeholder: String, private val innerTextField: Function2<Composer, Int, Unit>, private val onValueChange: Function1<String, Unit>, private val focusManager: g_2, private val onCancelClicked: () -> Unit) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        val composer: ComposerImpl = p1 as ComposerImpl

        // When the low two bits of p2 equal 2 and composer.E() is true, composer.V() runs and
        // nothing below executes, including the state writes and the side effect.
        if ((p2 and 0x3) == 0x2 && composer.E()) {
            composer.V()
            return
        }

        // Written on every pass that is not skipped, so anything reading contentTracker sees each
        // pass.
        contentTracker.value = Unit

        // Only Unknown is replaced with Content; any other value already set is kept.
        if (compositionSource.a == CompositionSource.Unknown) {
            compositionSource.a = CompositionSource.Content
        }
        // scope.d() must run before scope0.c() and before both references are taken from ref0.a.
        scope.d()

        val scope0: k_2
        val ref1: d_2
        val ref2: d_2
        run {
            scope0 = scope
            val ref0: j_2
            composer.b0(307595378)
            var compositionRoot: Any? = composer.P()
            if (compositionRoot == androidx.compose.runtime.m_2.a) {
                compositionRoot = scope0.c()
                composer.m0(compositionRoot)
            }
            ref0 = compositionRoot as j_2
            // The first b() call gives ref1, used by the box holding the placeholder and text
            // field. The second gives ref2, used by the icon box. Swapping them would swap the
            // constraints.
            val d = ref0.a.b()
            ref1 = d
            val d1 = ref0.a.b()
            ref2 = d1
            val func: Boolean = composer.g(ref2)
            var func1: Any? = composer.P()
            // Rebuilt when composer.g(ref2) is true or composer.P() yields m_2.a. The instance
            // captures ref2, so reusing an old one would constrain against an old reference.
            if (func || func1 == androidx.compose.runtime.m_2.a) {
                func1 = RankingItemEdgeConstraints(ref2, 3)
                composer.m0(func1)
            }
            val a0 = k_2.a(androidx.compose.ui.p_2.a, ref1, func1 as Function1<Any?, Unit>)
            val alignment = androidx.compose.ui.c_2.e
            val measurePolicy = androidx.compose.foundation.layout.p_2.d(alignment, false)
            val hashCode = composer.T.hashCode()
            val compositionLocals = composer.m()
            val modifier0 = androidx.compose.ui.a_2.c(composer, a0)
            val lambda = androidx.compose.ui.node.m_2.b
            composer.f0()
            if (composer.S) {
                composer.l(lambda)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, measurePolicy)
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, compositionLocals)
            val lambda1 = androidx.compose.ui.node.m_2.g
            // The hash is reapplied only when composer.S is true or the value from composer.P()
            // differs from it.
            if (composer.S || composer.P() != hashCode) {
                androidx.appcompat.widget.A_2.u(hashCode, composer, hashCode, lambda1)
            }
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, modifier0)
            // The placeholder shows only for an empty string. A string of spaces hides it, while
            // the icon check below still treats that string as blank.
            if (textFieldValue.a.b.length == 0) {
                composer.b0(293123126)
                val k = AppTextStyles.typography.bodySmall
                androidx.compose.material.s2.b(placeholder, null, AppColors.placeholderText, 0L, null, androidx.compose.ui.text.font.t_2.p, 0L, null, null, 0L, 0, false, 0, 0, null, k, composer, 0x30180, 0, 65498)
                composer.q(false)
            } else {
                composer.b0(243648521)
                composer.q(false)
            }
            // Drawn after the placeholder, so the text field sits above it in the same box.
            innerTextField.invoke(composer, 0)
        }
        composer.q(true)

        run {
            var lambda3: Any? = composer.P()
            if (lambda3 == androidx.compose.runtime.m_2.a) {
                lambda3 = IconBoxConstraints.INSTANCE
                composer.m0(lambda3)
            }
            val modifier = k_2.a(androidx.compose.ui.p_2.a, ref2, lambda3 as Function1<Any?, Unit>)
            val alignment = androidx.compose.ui.c_2.a
            val measurePolicy1 = androidx.compose.foundation.layout.p_2.d(alignment, false)
            val r = composer.T.hashCode()
            val compositionLocals1 = composer.m()
            val modifier1 = androidx.compose.ui.a_2.c(composer, modifier)
            composer.f0()
            val nodeFactory = androidx.compose.ui.node.m_2.b
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, measurePolicy1)
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, compositionLocals1)
            val hashSetter = androidx.compose.ui.node.m_2.g
            if (composer.S || composer.P() != r) {
                androidx.appcompat.widget.A_2.u(r, composer, r, hashSetter)
            }
            androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, modifier1)
            // Clear button while there is text, search icon otherwise
            if (!textFieldValue.a.b.isBlank()) {
                composer.b0(-1343504879)
                val icClearSearch = R.drawable.ic_clear_search
                // The clear handler captures all three callbacks, so it is rebuilt when any of
                // them changes rather than calling an old one.
                val z = composer.g(onValueChange) or
                        composer.i(focusManager) or
                        composer.g(onCancelClicked)
                var lambda = composer.P()
                if (z || lambda == androidx.compose.runtime.m_2.a) {
                    lambda = CustomerActionHandler(onValueChange, focusManager, onCancelClicked, 3)
                    composer.m0(lambda)
                }
                BackIconButton(icClearSearch, lambda as () -> Unit, composer, 0, 0)
                composer.q(false)
            } else {
                composer.b0(-1343094625)
                // The search icon gets no click handler.
                BackIconButton(R.drawable.ic_search, null, composer, 0, 2)
                composer.q(false)
            }
        }
        composer.q(true)
        composer.q(false)

        // Recreated only when scope0 or channel changes; start and end are fixed fields of this
        // object.
        val z = composer.i(scope0) or composer.i(channel)
        var lambda: Any? = composer.P()
        if (z || lambda == androidx.compose.runtime.m_2.a) {
            lambda = {
                // Once both start and end are set, further constraint sets go through the channel
                val constraintSet: d0_2 = d0_2(scope0.a.K_3())
                if (start.value != null && end.value != null) {
                    // trySend never suspends. If the channel cannot take the set, it is dropped
                    // without retry.
                    channel.trySend(constraintSet)
                } else {
                    // The first call gives both states the same instance, so every later call sees
                    // both non-null and uses the channel.
                    start.value = constraintSet
                    end.value = start.value
                }
            }
            composer.m0(lambda)
        }
        androidx.compose.runtime.K_2.h(lambda as () -> Unit, composer)

    }
}
