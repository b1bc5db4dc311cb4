/*
 * Routes a one-argument callback to a handler chosen by kind, casting target and items to the
 * types that kind expects. Kind 1 takes an announcement, and every other kind takes a number that
 * is used both as an index and to look up the entry at that position in items.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.ui.collection.CollectionLambda
import tw.com.quavazo.app24h.ui.customer.CustomerScreens
import tw.com.quavazo.app24h.ui.customer.account.AccountComposeLambda
import tw.com.quavazo.app24h.ui.customer.index.AnnouncementVo
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewSlotFactory
import tw.com.quavazo.app24h.ui.notification.NotificationLambda

/**
 * 依 kind 將事件分派給 target；多數 kind 以傳入的 index 從 items 取出對應資料一併傳遞。
 */
class ItemClickDispatcher(
    val kind: Int,
    val target: Any,
    val items: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (target as CollectionLambda).invoke((p1 as Number).toInt(), (items as List<*>)[(p1 as Number).toInt()])
        1 -> {
            // Kind 1 stores the announcement in target, calls CustomerScreens.setStateValue with
            // the items state and true, and returns Unit.
            val vo = p1 as AnnouncementVo
            (target as MutableState<AnnouncementVo>).value = vo; CustomerScreens.setStateValue((items as MutableState<Any?>), true)
            Unit
        }
        2, 3, 4, 5, 6, 7, 8, 9, 10, 11 -> (target as AccountComposeLambda).invoke((p1 as Number).toInt(), (items as List<*>)[(p1 as Number).toInt()])
        12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26 -> (target as ReviewSlotFactory).invoke((p1 as Number).toInt(), (items as List<*>)[(p1 as Number).toInt()])
        else -> (target as NotificationLambda).invoke((p1 as Number).toInt(), (items as List<*>)[(p1 as Number).toInt()])
    }
}
