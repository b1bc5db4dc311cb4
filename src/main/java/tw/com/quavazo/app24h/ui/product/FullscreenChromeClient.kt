/*
 * Shows a WebView's fullscreen custom view over the activity. onShowCustomView stores the view,
 * hides the system bars, forces sensor landscape and adds the view to the content frame.
 * onHideCustomView undoes each of those steps using the stored view. The context must be an
 * Activity, and the Ref's element must be assigned before either callback runs.
 */
package tw.com.quavazo.app24h.ui.product

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlin.jvm.internal.Ref

class FullscreenChromeClient(val context: Context, val listener: Ref.ObjectRef<WindowInsetsControllerCompat>) : WebChromeClient() {
    /**
     * Set in onShowCustomView and read in onHideCustomView, so the same view is removed.
     */
    var customView: View? = null
    override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback?) {
        customView = paramView
        listener.element.hide(WindowInsetsCompat.Type.systemBars())
        val activity = context as Activity
        // onHideCustomView sets portrait back.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        val decor = activity.findViewById<ViewGroup>(android.R.id.content)
        // The view fills the whole content area.
        decor!!.addView(customView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    override fun onHideCustomView() {
        listener.element.show(WindowInsetsCompat.Type.systemBars())
        val activity = context as Activity
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val decor = activity.findViewById<ViewGroup>(android.R.id.content)
        decor!!.removeView(customView)
    }

}
