/*
 * Appends LayoutWeightElement with weight 1 and fill false to the given modifier, giving the child
 * a weighted share of a Row or Column without forcing it to fill that share.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier

class WeightModifierLambda: Function1<Modifier, Modifier> {
    override fun invoke(modifier: Modifier): Modifier {
        val weight = 1.0F
        require(weight > 0.0) { "invalid weight; must be greater than zero" }
        return modifier.then(LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), false))
    }
}
