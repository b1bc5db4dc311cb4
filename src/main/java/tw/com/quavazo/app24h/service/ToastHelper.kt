package tw.com.quavazo.app24h.service

import tw.com.quavazo.app24h.ui.common.TimeoutDuration
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.ui.common.ToastType

/** The app-wide toast that MainContent's ToastHost shows. */
object ToastHelper {

    @JvmField
    val toastState = ToastState()

    private var enabled = true

    /** The same toast, for callers that hold it as a controller. */
    val toastController: ToastHelper
        get() = this

    /** While disabled (e.g. before an update restarts the app) showToast shows nothing. */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Shows [title] (and [subtitle]) with the look of [type] for [duration] (the toast's default
     * time when null); [onDismiss] runs when it goes away, [onAction] is its button.
     */
    @JvmStatic
    fun showToast(
        title: String,
        subtitle: String? = null,
        type: ToastType = ToastType.None,
        duration: TimeoutDuration? = null,
        onDismiss: (() -> Any?)? = null,
        onAction: (() -> Any?)? = null,
    ) {
        if (!enabled) return
        toastState.show(title, subtitle, type, onDismiss?.let { { it() } }, onAction?.let { { it() } })
        if (duration != null) {
            toastState.durationMillis = duration.durationMillis
        }
    }
}
