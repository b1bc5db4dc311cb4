package tw.com.quavazo.app24h.ui.product

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlin.jvm.internal.Ref

class FullscreenChromeClient(val context: Context, val listener: Ref.ObjectRef<WindowInsetsControllerCompat>) : WebChromeClient() {
    var customView: View? = null
    override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback?) {
        // Kept so onHideCustomView can remove this same view.
        customView = paramView
        listener.element.hide(WindowInsetsCompat.Type.systemBars())
        // Throws ClassCastException if the context is not an Activity.
        val activity = context as Activity
        // 6 is the platform's sensor-landscape orientation; onHideCustomView sets portrait (1)
        // back.
        activity.requestedOrientation = 6
        val decor = activity.findViewById<ViewGroup>(android.R.id.content)
        // -1 is MATCH_PARENT, so the view fills the whole content area.
        decor!!.addView(customView, FrameLayout.LayoutParams(-1, -1, Gravity.CENTER))
    }

    override fun onHideCustomView() {
        listener.element.show(WindowInsetsCompat.Type.systemBars())
        val activity = context as Activity
        activity.requestedOrientation = 1
        val decor = activity.findViewById<ViewGroup>(android.R.id.content)
        decor!!.removeView(customView)
    }

}
