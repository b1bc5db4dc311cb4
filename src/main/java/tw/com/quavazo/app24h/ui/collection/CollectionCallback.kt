/*
 * Adapts a three-argument callback into a one-argument function for one product and position. Mode
 * 0 casts the argument to a String, and any other mode casts it to a Boolean; the two modes pass
 * their arguments in a different order.
 */
package tw.com.quavazo.app24h.ui.collection

import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo

class CollectionCallback(
    val callback: Function3<Any?, Any?, Any?, Any?>,
    val item: SpecialSaleProductVo,
    val position: Int,
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val clickSource = p1 as String
                callback.invoke(item, position, clickSource)
                Unit
            }
            else -> {
                val isFavorite = p1 as Boolean
                callback.invoke(item, isFavorite, position)
                Unit
            }
        }
    }
}
