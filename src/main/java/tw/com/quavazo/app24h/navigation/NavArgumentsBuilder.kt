package tw.com.quavazo.app24h.navigation

import androidx.navigation.h0_2
import androidx.navigation.h_2

/** Navigation argument setup and NavHost transitions, chosen by [kind]. */
class NavArgumentsBuilder(val kind: Int) :
    (Any?) -> Any? {
    /**
     * For every other kind the receiver must be an h_2, or the cast throws.
     */
    override fun invoke(receiver: Any?): Any? = when (kind) {
        // Unlisted kinds reach the else branch, which does the same as this one.
        0, 6, 7, 8, 11, 25, 26, 27, 28 -> {
            val builder = receiver as h_2
            builder.a.c = h0_2.j
            builder.a("")
            Unit
        }
        1, 2, 3, 4, 19, 22, 23, 24 -> {
            val builder = receiver as h_2
            builder.a.c = h0_2.j
            Unit
        }
        5, 20 -> {
            val builder = receiver as h_2
            builder.a.c = h0_2.h
            Unit
        }
        9, 10, 12, 13, 14 -> {
            val builder = receiver as h_2
            builder.a.c = h0_2.h
            builder.a(false)
            Unit
        }
        // Kinds 15 to 18 ignore the receiver and return a transition object instead of Unit.
        15, 17 -> androidx.compose.animation.N0_2.a
        16, 18 -> androidx.compose.animation.P0_2.a
        21 -> {
            val builder = receiver as h_2
            builder.a.c = h0_2.b
            builder.a(0)
            Unit
        }
        else -> {
            val builder = receiver as h_2
            builder.a.c = h0_2.j
            builder.a("")
            Unit
        }
    }
}
