package app.dispatch

import capture.CaptureResult
import androidx.core.util.Consumer as ValueCallback2
import load.LoadResult
import load.PendingRequests

/**
 * Consumer chosen by [kind]: 0 forwards to the listener held in [target],
 * 1 hands a load result to the [CaptureResult] in [target], any other value
 * hands the result to every callback waiting on the key in [target].
 */
class CouponSearchRetryLambda(
    var target: Any?,
    val kind: Int,
) : ValueCallback2<Any?> {

    /**
     * Kind 0 with no target: accept throws until target is assigned.
     */
    constructor() : this(null, 0)

    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                if (target == null) throw NullPointerException("Listener is not set.")
                val callback = target as ValueCallback2<Any?>
                callback.accept(t)
            }

            // A missing result is reported as status -3.
            1 -> {
                val loadResult = (t as LoadResult?) ?: LoadResult(-3)
                (target as CaptureResult).handleLoadResult(loadResult)
            }

            // Takes the callbacks waiting on the key out of the pending map and notifies each.
            else -> {
                val loadResult = t as LoadResult?
                val list = synchronized(PendingRequests.lock) {
                    // With no entry for the key, nothing is notified, including a repeat call for
                    // a key already handled.
                    val found = PendingRequests.pending[target as String] as ArrayList<*>? ?: return
                    PendingRequests.pending.remove(target as String)
                    found
                }
                var i = 0
                while (i < list.size) {
                    (list[i] as ValueCallback2<Any?>).accept(loadResult)
                    i++
                }
            }
        }
    }
}
