/*
 * A Runnable whose mode picks one of three jobs, with target and argument cast to match. Mode 0
 * runs a guarded purchase query. Mode 1 records a device-orientation breadcrumb. Mode 2, built by
 * the secondary constructor, hands the recorder to a callback, recomputes the starting screen and
 * renumbers replay segments. A mismatched mode and argument types fail with a cast error.
 */
package app.analytics

import android.content.Context
import android.content.res.Configuration
import crashguard.CrashGuard
import io.sentry.SentryLevel
import io.sentry.android.core.AppComponentsBreadcrumbsIntegration
import io.sentry.protocol.Device
import java.util.Locale
import kotlin.jvm.internal.Ref

class ReplayBreadcrumbTask(
    @JvmField val mode: Int,
    @JvmField val timestamp: Long,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Fixes mode 2, with the strategy as target and the store as argument.
     */
    constructor(
        strategy: io.sentry.android.replay.capture.j_2,
        store: io.sentry.android.replay.n_2,
        timestamp: Long
    ) : this(2, timestamp, strategy, store)

    override fun run() {
        when (this.mode) {
            0 -> {
                val context = this.target as Context
                val sessionBeginTimeMs = this.timestamp
                val eventsBuilder = this.argument as ParametersBuilderImpl
                // The same guarded query as ContextCallbackAdapter, but without callbacks.
                if (!CrashGuard.isCrashing(BillingUtils::class.java)) {
                    try {
                        BillingUtils.runPurchaseQuery(context, sessionBeginTimeMs, eventsBuilder)
                    } catch (th: Throwable) {
                        CrashGuard.handle(BillingUtils::class.java, th)
                    }
                }
            }
            1 -> {
                val integration = this.target as AppComponentsBreadcrumbsIntegration
                val newConfig = this.argument as Configuration
                // Nothing is recorded when integration.b is null. The orientation is read from
                // integration.a's current resources, not from newConfig.
                if (integration.b != null) {
                    // Android's orientation constants: 1 maps to portrait and 2 to landscape.
                    // Anything else becomes "undefined", and LANDSCAPE is written as "landscape".
                    val deviceOrientation = when (integration.a.resources.configuration.orientation) {
                        1 -> Device.DeviceOrientation.PORTRAIT
                        2 -> Device.DeviceOrientation.LANDSCAPE
                        else -> null
                    }
                    val positionName = deviceOrientation?.name?.lowercase(Locale.ROOT) ?: "undefined"

                    val breadcrumb = io.sentry.f(timestamp)
                    breadcrumb.f = "navigation"
                    breadcrumb.v = "device.orientation"
                    breadcrumb.b(positionName, "position")
                    breadcrumb.x = SentryLevel.INFO

                    val hint = io.sentry.G_2()
                    // The new configuration travels as a hint under "android:configuration" and is
                    // not part of the breadcrumb data.
                    hint.c(newConfig, "android:configuration")

                    integration.b.e(breadcrumb, hint)
                }
            }
            else -> {
                val replayCapture = this.target as io.sentry.android.replay.capture.j_2
                val callback = this.argument as io.sentry.android.replay.n_2?
                val recorder = replayCapture.h
                // The callback runs only when a recorder exists. A null argument then throws
                // through the non-null assertion.
                if (recorder != null) {
                    callback!!.invoke(recorder, timestamp)
                }

                // For example, a current time of 10000 and g of 4000 give 6000, which both passes
                // below use.
                val segmentTimestamp = replayCapture.t.getCurrentTimeMillis() - replayCapture.r.getSessionReplay().g
                val currentRecorder = replayCapture.h
                val screenAtStart: String?
                if (currentRecorder != null) {
                    val screenRef = Ref.ObjectRef<String?>()
                    kotlin.collections.u.z(
                        io.sentry.android.replay.i_2(segmentTimestamp, currentRecorder, screenRef),
                        currentRecorder.w
                    )
                    screenAtStart = screenRef.element
                } else {
                    screenAtStart = null
                }
                replayCapture.l.setValue(replayCapture, io.sentry.android.replay.capture.d_2.q[2], screenAtStart)

                val segments = replayCapture.v
                val ref = Ref.BooleanRef()
                kotlin.collections.u.z(
                    io.sentry.android.replay.capture.i_2(segmentTimestamp, replayCapture, ref),
                    segments
                )
                // Renumbering happens only if the i_2 pass set the flag.
                if (ref.element) {
                    // Renumber the remaining segments and their events
                    segments.forEachIndexed { index, item ->
                        val segment = item as io.sentry.android.replay.capture.n_2
                        // Each segment takes its list position, so three remaining segments become
                        // 0, 1 and 2. Every j_2 event in that segment gets the same index in e.
                        segment.a.Y = index
                        val events = segment.b.b
                        if (events != null) {
                            for (event in events) {
                                if (event is io.sentry.rrweb.j_2) {
                                    event.e = index
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
