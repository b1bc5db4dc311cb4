/*
 * Click listener that first runs the click listener already on the root view, then logs a click
 * event for the target view. It holds both views weakly and stops logging once either is
 * collected. When button text is found and the path is not ignored, it builds a JSON payload and
 * hands a SendEventTask to the shared executor. Each step is wrapped in CrashShield checks so a
 * failure is recorded without breaking the click.
 */
package tracking

import sdk.TaskExecutor
import tasks.SendEventTask
import android.view.View
import codeless.ViewListeners
import crashshield.CrashShield
import java.lang.ref.WeakReference
import java.util.Locale
import org.json.JSONObject

class ViewClickTracker(
    rootView: View,
    targetView: View,
    className: String
) : View.OnClickListener {
    /**
     * The existing listener runs before logging, so the view's own behaviour still happens even if
     * logging later fails.
     */
    override fun onClick(view: View) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            if (CrashShield.isObjectCrashing(this)) return
            try {
                originalListener?.onClick(view)
                logEvent()
            } catch (t: Throwable) {
                CrashShield.handleThrowable(this, t)
            }
        } catch (th: Throwable) {
            CrashShield.handleThrowable(this, th)
        }
    }

    /**
     * Read from rootView once at construction, not from targetView.
     */
    val originalListener: View.OnClickListener? =
        ViewListeners.getExistingOnClickListener(rootView)
    /**
     * Weak references keep the tracker from holding views alive.
     */
    val targetViewRef = WeakReference(targetView)
    val rootViewRef = WeakReference(rootView)
    /**
     * Example: "MainActivity" becomes "mainactivity" and then "main".
     */
    val screenName: String = className
        .lowercase(Locale.getDefault())
        .replace("activity", "")

    fun logEvent() {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            val viewTarget = targetViewRef.get()
            val rootTarget = rootViewRef.get()
            if (viewTarget == null || rootTarget == null) return

            try {
                val viewPath = viewPath(rootTarget)
                // Without button text nothing is logged.
                val text = BrandInfo.buttonText(rootTarget, viewPath) ?: return
                if (!isIgnored(text, viewPath)) {
                    val params = JSONObject()
                    params.put("view", viewJson(viewTarget, rootTarget))
                    params.put("screenname", screenName)
                    if (CrashShield.isObjectCrashing(this)) return
                    try {
                        val task = SendEventTask(params, viewPath, this, text, 3)
                        try {
                            // Executor rejections or failures are swallowed, so a failed send
                            // never reaches the click path.
                            TaskExecutor.executor().execute(task)
                        } catch (ignored: Exception) {
                        }
                    } catch (t: Throwable) {
                        CrashShield.handleThrowable(this, t)
                    }
                    return
                }
                return
            } catch (ignored: Exception) {
            }
            return
        } catch (t: Throwable) {
            CrashShield.handleThrowable(this, t)
        }
    }

    companion object {
        @JvmField
        val activeTrackers = HashSet<Any>()
    }
}
