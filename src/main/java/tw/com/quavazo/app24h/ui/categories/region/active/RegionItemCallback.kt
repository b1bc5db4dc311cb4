/*
 * Adapts a one-argument callback to the two-argument f, pairing the incoming value with the Int
 * bound at construction. index picks both the argument order and the cast applied. The incoming
 * value must have the type that index expects, or the cast throws ClassCastException.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.customer.order.OrderTabTitle
import tw.com.quavazo.app24h.ui.product.RecommendItemVo

class RegionItemCallback(val value: Int, val index: Int, val f: (Any?, Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(targetState: Any?) {
        when(index){
            0 -> f.invoke(value, targetState as String)
            // Indices 1 and 4 pass value plus one, so a value of 0 reaches f as 1.
            1 -> f.invoke(targetState as ProductSearchVo, value+1)
            2 -> f.invoke(value, targetState as ProductSearchVo)
            3 -> f.invoke(value, targetState as ProductSearchVo)
            4 -> f.invoke(targetState as ProductSearchVo, value+1)
            5 -> f.invoke(targetState as OrderTabTitle, value)
            6 ->f.invoke(targetState as OrderTabTitle, value)
            7 -> f.invoke(targetState as String, value)
            8 ->f.invoke(value, targetState as androidx.compose.ui.text.input.TextFieldValue)
            9 ->f.invoke(targetState as RecommendItemVo, value)
            10 ->f.invoke(targetState as RecommendItemVo, value)
            11 ->f.invoke(targetState as RecommendItemVo, value)
            else ->f.invoke(targetState as RecommendItemVo, value)
        }
    }
}
