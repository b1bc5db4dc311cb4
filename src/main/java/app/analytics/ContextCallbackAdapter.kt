/*
 * Turns an incoming replay event into a purchase query. Unless CrashGuard already marks
 * BillingUtils as crashing, it passes the stored context, timestamp and builder to
 * BillingUtils.runPurchaseQuery, and any throwable goes to CrashGuard.
 */
package app.analytics

import android.content.Context
import crashguard.CrashGuard

class ContextCallbackAdapter(
    @JvmField val context: Context,
    @JvmField val timestamp: Long,
    @JvmField val builder: ParametersBuilderImpl,
    @JvmField val callback: ReplayEventCallback
) : ReplayEventListener {
    override fun onEvent(result: ReplayEventCallback?) {
        val context = this.context
        val date = this.timestamp
        val replayData = this.builder
        val listener = this.callback

        if (CrashGuard.isCrashing(BillingUtils::class.java)) {
            return
        }
        try {
            // The list holds the stored callback first and the incoming one second, and the
            // incoming one may be null.
            BillingUtils.runPurchaseQuery(context, date, replayData, listOf(listener, result))
        } catch (th: Throwable) {
            CrashGuard.handle(BillingUtils::class.java, th)
        }
    }
}
