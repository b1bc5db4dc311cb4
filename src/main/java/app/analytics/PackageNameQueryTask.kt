/*
 * Runs BillingUtils.logPurchases for this app's package name with the stored billing client
 * version. The call is skipped while CrashGuard marks BillingUtils as crashing, and any throwable
 * is handed to CrashGuard rather than thrown.
 */
package app.analytics

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseUtils
import crashguard.CrashGuard

class PackageNameQueryTask(
    @JvmField val version: InAppPurchaseUtils.BillingClientVersion,
    @JvmField val context: Context,
    @JvmField val mode: Int
) : Runnable {
    override fun run() {
        // Mode 0 and every other mode run the same steps. PurchaseQueryTask builds this task with
        // mode 0 after an INAPP query and mode 1 after a SUBS query.
        when (mode) {
            0 -> {
                if (!CrashGuard.isCrashing(BillingUtils::class.java)) {
                    try {
                        BillingUtils.logPurchases(version, context.packageName)
                    } catch (th: Throwable) {
                        CrashGuard.handle(BillingUtils::class.java, th)
                    }
                }
            }
            else -> {
                if (!CrashGuard.isCrashing(BillingUtils::class.java)) {
                    try {
                        BillingUtils.logPurchases(version, context.packageName)
                    } catch (th: Throwable) {
                        CrashGuard.handle(BillingUtils::class.java, th)
                    }
                }
            }
        }
    }
}
