package app.ui.compose

import androidx.appcompat.widget.A_2
import androidx.compose.foundation.gestures.J1_2
import androidx.compose.foundation.gestures.s0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material.F_2
import androidx.compose.material.T_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.c_2
import androidx.compose.ui.layout.y_2

import androidx.compose.ui.tooling.ComposableInvoker

import composable.ComposableFunction
import composable.ComposableLambdaFactory

import java.util.Arrays

import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.RemoteConfigItemVo
import tw.com.quavazo.app24h.ui.customer.CustomerScreens
import tw.com.quavazo.app24h.ui.customer.CustomerTracking

/** Several composable lambdas sharing one class; [sw] selects which one runs. */
class ComposeLambda(
    val second: Any?,
    val first: Any?,
    val third: Any?,
    val sw: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Always returns Unit. For sw 0 to 3, p1 must be an s_2 and p2 a Number; the else branch takes
     * a nullable NavigationVo and a RemoteConfigItemVo. Any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (sw) {
            0 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                // Passes the low bit of changed and whether its two low bits differ from 2. For
                // example, changed = 2 gives (0, false) and changed = 3 gives (1, true).
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    // Arrays.copyOf with length 0 always yields an empty array, so none of third's
                    // elements reach J4.c. Third must still be an array, or the cast throws.
                    ComposableInvoker.invokeComposable(
                        this.second as String,
                        this.first as String,
                        composer,
                        *Arrays.copyOf(this.third as Array<out Any?>, 0)
                    )
                } else {
                    composer.V()
                }
            }
            1 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val modifier = this.second as androidx.compose.ui.s_2
                    val alpha = this.first as e0_2<Any?>
                    var cached = composer.P()
                    // J1_2 is built and stored with m0 only when P() returns m_2.a. A different
                    // alpha seen later does not rebuild it.
                    if (cached === m_2.a) {
                        cached = J1_2(alpha, 4)
                        composer.m0(cached)
                    }
                    val observedModifier = y_2.n(
                        modifier,
                        cached as (Any?) -> Unit
                    )
                    val content = third as ComposableFunction
                    val measurePolicy = androidx.compose.foundation.layout.p_2.d(c_2.a, true)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = androidx.compose.ui.a_2.c(composer, observedModifier)
                    androidx.compose.ui.node.n_2.c0.javaClass
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composer.f0()
                    if (composer.S) composer.l(nodeFactory) else composer.p0()
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.f, measurePolicy)
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.e, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.g
                    // A_2.u runs when composer.S is true or when the value from P() differs from
                    // compositeKeyHash. Otherwise it is skipped.
                    if (composer.S || composer.P() != compositeKeyHash) {
                        A_2.u(
                            compositeKeyHash,
                            composer,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    androidx.compose.runtime.b_2.v(composer, androidx.compose.ui.node.m_2.d, materialized)
                    // The content runs with 0 as its changed argument, after every b_2.v call and
                    // before q(true).
                    content.invoke(composer, 0)
                    composer.q(true)
                } else {
                    composer.V()
                }
            }
            2 -> {
                val composable = p1 as s_2
                val i = (p2 as Number).toInt()
                if (composable.S(i and 1, (i and 3) != 2)) {
                    val alpha = this.second as e0_2<Any?>
                    androidx.compose.runtime.b_2.a(
                        T_2.a.a(
                            androidx.compose.ui.graphics.u.e((alpha.value as androidx.compose.ui.graphics.u).a)
                        ),
                        ComposableLambdaFactory.remember(
                            -869936862,
                            F_2(
                                this.first as o0_2,
                                this.third as ComposableFunction,
                                1
                            ),
                            composable
                        ),
                        composable,
                        56
                    )
                } else {
                    composable.V()
                }
            }
            3 -> {
                val composer = p1 as s_2
                val changed = (p2 as Number).toInt()
                val b = this.second as ComposableFunction
                val c = this.first as ComposableFunction
                val d = this.third as ComposableFunction
                if (composer.S(changed and 1, (changed and 3) != 2)) {
                    val fillModifier = y0_2.f(androidx.compose.ui.p_2.a, 1.0f)
                    // Uses `or` rather than `||` so composer.g runs for all three lambdas on every
                    // pass. Short-circuiting would skip the later calls once one reports true.
                    val lambdasChanged = composer.g(b) or composer.g(c) or composer.g(d)
                    var cached = composer.P()
                    // s0_2 is rebuilt when any of b, c or d is reported by g, or when the slot
                    // holds m_2.a.
                    if (lambdasChanged || cached === m_2.a) {
                        cached = s0_2(b, c, d, 6)
                        composer.m0(cached)
                    }
                    y_2.b(fillModifier, cached as (Any?, Any?) -> Any?, composer, 6, 0)
                } else {
                    composer.V()
                }
            }
            else -> {
                val navigationVo = p1 as NavigationVo?
                val remoteConfigItemVo = p2 as RemoteConfigItemVo
                // Tracking runs for every item before the type check, including announce items and
                // calls with a null navigationVo.
                CustomerTracking.trackServiceEvent(
                    event = "member-app-help-center",
                    category = "feature-app-help-center",
                    label = remoteConfigItemVo
                )

                // An "announce" item clears second and sets first to true. Any other type invokes
                // third only when navigationVo is non-null; otherwise only the tracking call
                // happens.
                if (remoteConfigItemVo.type == "announce") {
                    (this.second as e0_2<Any?>).value = null
                    val showCustomerReportDialog = this.first as e0_2<Any?>
                    CustomerScreens.setStateValue(showCustomerReportDialog, true)
                } else if (navigationVo != null) {
                    (this.third as (Any?) -> Any?).invoke(navigationVo)
                }
            }
        }
        return Unit
    }
}
