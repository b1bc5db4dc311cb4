/*
 * Keeps one t0_2 up to date from two lambdas and exposes its current value. Each read of value
 * first runs b with e.c.f(), which computes values through c and then calls either a.i or a.j
 * depending on e.c.g(). After that update, the getter returns what a.w holds.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.Y0_2
import androidx.compose.runtime.k1_2
import kotlin.jvm.internal.Lambda

class p0_2(
    @JvmField val e: q0_2,
    @JvmField val a: t0_2,
    @JvmField var b: (Any?) -> Any?,
    initialValueLambda: (Any?) -> Any?
) : k1_2<Any?> {

    @JvmField
    var c: Lambda<*> = initialValueLambda as Lambda<*>

        /**
         * c is applied to states.c() for the current value and to states.a() for the initial
         * value, while the field b maps the same states to the E_2 passed last.
         */
        fun b(states: r0_2) {
            val currentValue = (c as (Any?) -> Any?).invoke(states.c())
            val useInitialValue = e.c.g()
            if (useInitialValue) {
                val initialValue = (c as (Any?) -> Any?).invoke(states.a())
                a.i(initialValue, currentValue, this.b.invoke(states) as E_2)
            } else {
                a.j(currentValue, this.b.invoke(states) as E_2)
            }
        }

        override val value: Any?
            get() {
                b(e.c.f())
                return (a.w as Y0_2<Any?>).value
            }
}
