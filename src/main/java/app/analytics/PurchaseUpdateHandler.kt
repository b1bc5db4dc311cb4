/*
 * Calls PurchaseTracker.track only for response code 0 with a non-empty purchase list.
 */
package app.analytics

import kotlin.jvm.internal.Lambda

object PurchaseUpdateHandler : Lambda<Unit>(2), (Int, List<*>) -> Unit {
    override fun invoke(responseCode: Int, purchases: List<*>) {
        if (responseCode == 0 && !purchases.isEmpty()) {
            PurchaseTracker.track()
        }
    }
}
