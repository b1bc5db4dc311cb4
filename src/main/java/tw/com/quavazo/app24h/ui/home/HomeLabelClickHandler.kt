/*
 * Logs a tap on a label or tab in a home block as a non-'more' item click. The first argument is
 * the item index, and the name comes from a String for kind 0 or from a TabItemVo's itemName
 * otherwise.
 */
package tw.com.quavazo.app24h.ui.home

import tw.com.quavazo.app24h.ui.common.TabItemVo

class HomeLabelClickHandler(
    @JvmField val home: HomeBlockVo,
    @JvmField val position: Int,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {
    // kind 0 receives a label text, any other kind receives a tab item
    override fun invoke(any: Any?, any2: Any?): Any? {
        // The first argument must be a non-null Int, or the cast throws.
        val index = any as Int
        when (kind) {
            0 -> {
                HomeAnalytics.sendItemClick(home, position, false, (any2 as String), index)
            }
            else -> {
                HomeAnalytics.sendItemClick(home, position, false, (any2 as TabItemVo).itemName, index)
            }
        }
        return Unit
    }
}
