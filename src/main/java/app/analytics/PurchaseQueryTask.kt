/*
 * Chains billing purchase queries through a shared Ref whose element must hold a
 * BillingClientWrapper by the time run executes. Each mode queries one product type and passes the
 * next step as the follow-up runnable. Mode 0 queries INAPP and hands off mode 2. Mode 2 queries
 * SUBS through BillingUtils.queryPurchasesFor and hands off mode 3. Mode 3 (the else branch)
 * queries SUBS and hands off a PackageNameQueryTask that logs purchases. Mode 1 queries INAPP and
 * goes straight to logging. Every step is skipped while CrashGuard marks BillingUtils as crashing.
 */
package app.analytics

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseUtils
import crashguard.CrashGuard
import kotlin.jvm.internal.Ref

class PurchaseQueryTask(
    @JvmField val ref: Ref.ObjectRef<*>,
    @JvmField val version: InAppPurchaseUtils.BillingClientVersion,
    @JvmField val context: Context,
    @JvmField val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            // Starts the full chain. The next task reuses the same ref, version and context.
            0 -> {
                if (!CrashGuard.isCrashing(BillingUtils::class.java)) {
                    try {
                        (ref.element as BillingClientWrapper).queryPurchases(
                            InAppPurchaseUtils.IAPProductType.INAPP,
                            PurchaseQueryTask(ref, version, context, 2)
                        )
                    } catch (th: Throwable) {
                        CrashGuard.handle(BillingUtils::class.java, th)
                    }
                }
            }
            // A single INAPP query whose follow-up logs purchases with PackageNameQueryTask mode
            // 0.
            1 -> {
                if (!CrashGuard.isCrashing(BillingUtils::class.java)) {
                    try {
                        (ref.element as BillingClientWrapper).queryPurchases(
                            InAppPurchaseUtils.IAPProductType.INAPP,
                            PackageNameQueryTask(version, context, 0)
                        )
                    } catch (th: Throwable) {
                        CrashGuard.handle(BillingUtils::class.java, th)
                    }
                }
            }
            // Goes through BillingUtils.queryPurchasesFor instead of calling the wrapper directly.
            // Any mode other than 0, 1 or 2 runs the else branch.
            2 -> {
                if (!CrashGuard.isCrashing(BillingUtils::class.java)) {
                    try {
                        BillingUtils.queryPurchasesFor(
                            ref.element as BillingClientWrapper,
                            InAppPurchaseUtils.IAPProductType.SUBS,
                            PurchaseQueryTask(ref, version, context, 3)
                        )
                    } catch (th: Throwable) {
                        CrashGuard.handle(BillingUtils::class.java, th)
                    }
                }
            }
            else -> {
                // Reached as mode 3 at the end of the chain. It logs with PackageNameQueryTask
                // mode 1.
                if (!CrashGuard.isCrashing(BillingUtils::class.java)) {
                    try {
                        (ref.element as BillingClientWrapper).queryPurchases(
                            InAppPurchaseUtils.IAPProductType.SUBS,
                            PackageNameQueryTask(version, context, 1)
                        )
                    } catch (th: Throwable) {
                        CrashGuard.handle(BillingUtils::class.java, th)
                    }
                }
            }
        }
    }
}
