/*
 * Adapts a string callback into a click listener by unwrapping string click events.
 */
package tw.com.quavazo.app24h.ui.product

import app.lambdas.ClickEventBase
import app.lambdas.ClickEventListener
import app.lambdas.StringClickEvent

class ClickCallback(val callback: (String) -> Unit) : ClickEventListener {
    override fun onEvent(clickEvent: ClickEventBase) {
        // An event that is not a StringClickEvent fails this cast with ClassCastException.
        callback((clickEvent as StringClickEvent).value)
    }
}
