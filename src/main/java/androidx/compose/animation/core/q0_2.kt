/*
 * Lazily creates one p0_2 per instance, caches it in the state holder b, and registers its t0_2 in
 * c.i on the first call to a. Later calls reuse the cached p0_2, replace its two lambdas with the
 * ones passed in, and run its update once against c.f(), so the newest lambdas are always the ones
 * applied.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.Y0_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.e0_2
import kotlin.jvm.internal.Lambda

    class q0_2(
        @JvmField val c: x0_2,
        @JvmField val a: C0_2,
        s: String
    ) {
        @JvmField
        val b: e0_2<Any?> = b_2.q(null)

        fun a(targetProvider: (Any?) -> Any?, initialValue: (Any?) -> Any?): p0_2 {
            val valueState = b
            // A null value in b marks the first call; from then on the same p0_2 is returned.
            var state = (valueState as Y0_2<Any?>).value as p0_2?
            if (state == null) {
                // 首次呼叫時建立動畫並登記至 transition
                val initialObj = initialValue.invoke(c.c())
                // initialValue is invoked twice with the same c.c(): one result seeds the t0_2,
                // and the other selects the animation spec through a.a.
                val currentObj = initialValue.invoke(c.c())
                val animationSpec = a.a.invoke(currentObj) as s_2
                animationSpec.d()
                val animation = t0_2(c, initialObj, animationSpec, a)
                state = p0_2(this, animation, targetProvider, initialValue)
                (valueState as Y0_2<Any?>).value = state
                // Adding to c.i happens only when the p0_2 is first created, so each instance
                // registers its t0_2 once.
                c.i.add(animation)
            }
            // 每次呼叫都以新傳入的 lambda 更新既有狀態
            state.c = initialValue as Lambda<*>
            state.b = targetProvider
            state.b(c.f())
            return state
        }
    }
