/*
 * Wraps a no-argument function around an x0_2. Index 0 returns a Boolean computed from three of
 * its members, and any other index returns b.b().
 */
package androidx.compose.animation.core

import androidx.compose.runtime.W0_2
import androidx.compose.runtime.Y0_2

class n0_2(
    @JvmField val b: x0_2,
    @JvmField val a: Int
) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (a) {
            // The result is true if the value behind b.d differs from b.c(), if b.g's j() is not
            // Long.MIN_VALUE, or if b.h holds true. Evaluation stops at the first true check.
            0 -> (b.d as Y0_2<Any?>).value != b.c() ||
                (b.g as W0_2).j() != Long.MIN_VALUE ||
                (b.h as Y0_2<Any?>).value as Boolean
            else -> b.b()
        }
    }
}
