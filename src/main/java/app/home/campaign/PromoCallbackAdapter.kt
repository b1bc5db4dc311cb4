/*
 * Adapts a two-argument callback. Invoke casts both arguments to the types that purpose selects
 * and forwards them to onClick, so a wrong type fails with ClassCastException here rather than
 * inside onClick. Purpose 1 alone uses onClick's result: onClick must return a list, which is
 * checked against the given SaverScope. Every other purpose discards that result and returns Unit.
 */
package app.home.campaign

import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo

class PromoCallbackAdapter(
    val purpose: Int,
    val onClick: (Any?, Any?) -> Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        // Purposes 0, 4 and 5 share the (HomeProductCardVo, Int) shape, and 6 and 7 share (List,
        // Int). Any other value, including a negative one, takes the (String, String) branch.
        when (purpose) {
            0 -> {
                val productVo = first as HomeProductCardVo
                val index = second as Int
                onClick.invoke(productVo, index)
            }
            1 -> {
                // 保存 onClick 产生的列表，遇到无法保存的元素则报错
                val scope = first as androidx.compose.runtime.saveable.SaverScope
                // Second is passed through uncast, and a non-list result throws
                // ClassCastException.
                val list = onClick.invoke(scope, second) as List<*>
                val size = list.size
                for (index in 0 until size) {
                    val item = list[index]
                    // Null entries are skipped. For [a, null, b] with b unsavable, the loop throws
                    // with index 2.
                    if (item != null) {
                        val registry = scope
                        if (registry != null && !registry.canBeSaved(item)) {
                            throw IllegalArgumentException("item at index $index can't be saved: $item")
                        }
                    }
                }
                // An empty list yields null instead of an empty copy, and a non-empty one is
                // copied into a new ArrayList.
                return if (list.isNotEmpty()) ArrayList(list) else null
            }
            2 -> {
                val filterState = first as Boolean
                val displayState = second as Boolean
                onClick.invoke(filterState, displayState)
            }
            3 -> {
                val prodVo = first as VideoShareProdVo
                val index = second as Int
                onClick.invoke(prodVo, index)
            }
            4 -> {
                val productVo = first as HomeProductCardVo
                val index = second as Int
                onClick.invoke(productVo, index)
            }
            5 -> {
                val productVo = first as HomeProductCardVo
                val index = second as Int
                onClick.invoke(productVo, index)
            }
            6 -> {
                val images = first as List<*>
                val index = second as Int
                onClick.invoke(images, index)
            }
            7 -> {
                val images = first as List<*>
                val index = second as Int
                onClick.invoke(images, index)
            }
            8 -> {
                val productId = first as String
                // Unlike the Int and String casts, a null flag passes this cast and reaches
                // onClick.
                val flag = second as Boolean?
                onClick.invoke(productId, flag)
            }
            else -> {
                val actionType = first as String
                val index = second as String
                onClick.invoke(actionType, index)
            }
        }
        return Unit
    }
}
