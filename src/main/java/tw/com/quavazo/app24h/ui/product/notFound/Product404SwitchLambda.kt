/*
 * Returns a different value for each kind given at construction: grid item spans, padded or
 * bordered Modifiers, a SearchItem label, a negated integer, a semantics call, or values built
 * from androidx.compose.animation helpers. The argument's expected type depends on kind, so a
 * mismatch throws ClassCastException.
 */
package tw.com.quavazo.app24h.ui.product.notFound

import androidx.compose.animation.C0_2
import androidx.compose.animation.r_2
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope as v_2
import androidx.compose.ui.semantics.A_2
import androidx.room.w_2


import tw.com.quavazo.app24h.ui.search.SearchItem
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.border

@Suppress("FunctionName")
class Product404SwitchLambda(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(
        p1: Any?
    ): Any? {
        return when (kind) {
            // Kinds 0 to 3 are the spans that Product404GridContent gives its header, special-sale
            // header, special-sale footer and list footer.
            0, 1, 2, 3 -> {
                androidx.compose.foundation.lazy.grid.GridItemSpan(v_2.b)
            }

            // These kinds make an item cover two grid cells.
            4, 5, 6, 7, 22, 23, 24, 25, 26, 27, 28 -> {
                androidx.compose.foundation.lazy.grid.GridItemSpan(2)
            }

            9 -> {
                (p1 as androidx.compose.ui.Modifier).padding(end = androidx.compose.ui.unit.Dp(12f))
            }

            10 -> {
                Unit
            }

            // Kinds 13 and 15 add a 1 dp border. Kinds 14 and 16 add a border of the same width
            // with a different color value, plus a background drawn in the same shape.
            13, 15 -> {
                val stroke: androidx.compose.foundation.BorderStroke = androidx.compose.foundation.BorderStroke(androidx.compose.ui.unit.Dp(1f), k8.a_2.u_2)
                val shape = k8.b_2.c
                (p1 as androidx.compose.ui.Modifier).border(stroke.width, stroke.brush, shape)
            }

            14, 16 -> {
                val stroke: androidx.compose.foundation.BorderStroke = androidx.compose.foundation.BorderStroke(androidx.compose.ui.unit.Dp(1f), k8.a_2.l)
                val shape = k8.b_2.c
                (p1 as androidx.compose.ui.Modifier).border(stroke.width, stroke.brush, shape).background(k8.a_2.j, shape)
            }

            17, 19, 20 -> {
                (p1 as SearchItem).label
            }

            18 -> {
                // Kind 18 nests an instance of kind 21, which negates its integer argument; for
                // example, 40 becomes -40.
                r_2.d(
                    C0_2.m(1, w_2(23)).a(C0_2.e(null, 3)),
                    C0_2.q(1, Product404SwitchLambda(21)).a(C0_2.f(null, 3))
                )
            }

            21 -> {
                -(p1 as Int)
            }

            11, 12 -> {
                A_2.a(p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
                Unit
            }

            8 -> {
                (p1 as androidx.compose.ui.Modifier).padding(start = androidx.compose.ui.unit.Dp(12f))
            }

            else -> {
                // Any kind not listed above, such as 30, falls through to this value.
                r_2.d(C0_2.d(null, 15), C0_2.j(null, 15))
            }
        }
    }
}
