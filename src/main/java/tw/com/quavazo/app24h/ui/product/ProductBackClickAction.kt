/*
 * Wraps the back callback in a suspend block that calls it once when run.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope

internal fun productBackClickAction(
    onBackClick: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    onBackClick()
}
