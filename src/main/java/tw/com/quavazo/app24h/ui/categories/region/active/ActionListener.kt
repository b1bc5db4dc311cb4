/*
 * Adapts a plain callback to ActionHandler: handling any event runs the callback, whatever kind
 * holds.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import lambdas.ActionEvent
import lambdas.ActionHandler

class ActionListener(
    val kind: Int,
    val callback: () -> Unit
) : ActionHandler {
    override fun handle(view: ActionEvent) {
        if (kind == 0) callback.invoke() else callback.invoke()
    }
}
