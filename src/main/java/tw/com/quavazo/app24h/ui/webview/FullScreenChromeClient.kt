/*
 * Lets a page's custom view, such as full-screen video, take over the whole activity window, and
 * passes page-load progress and file-chooser requests on to the UI. onShowCustomView adds the
 * page's view to the decor view, hides the system bars and switches to landscape. onHideCustomView
 * reverses each of those steps and tells the WebView through the stored callback. Progress is
 * published as a StateFlow. A file-chooser request only stores its callback and sets
 * composeStateHolder to true, so the Compose side must show a picker and later answer
 * filePathCallback.
 */
package tw.com.quavazo.app24h.ui.webview

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.core.view.WindowInsetsCompat

class FullScreenChromeClient(
    val activity: Activity?,
) : CustomWebChromeClient() {

    /**
     * Non-null only while a full-screen view is attached; onShowCustomView checks it to refuse a
     * second view.
     */
    var customView: View? = null
    var filePathCallback: ValueCallback<Array<Uri>>? = null


    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Supplied by the Compose UI; onShowFileChooser sets it to true to ask for a file picker.
     */
    var composeStateHolder: MutableState<Boolean>? = null

    val progressState = MutableStateFlow(0)
    val progress = progressState.asStateFlow()


    override fun onHideCustomView() {

        // With no activity or window there is nothing to restore, so the call returns early.
        val window = activity?.window ?: return
        if (activity != null){
            // leave full screen
            val viewController = WindowCompat.getInsetsController(window, window.decorView)
            viewController.show(WindowInsetsCompat.Type.systemBars())
            activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val decorView = activity.window.decorView as FrameLayout
            customView?.let { decorView.removeView(it) }
            customView = null
            // Called after the view is detached so the WebView can take its content back.
            customViewCallback?.onCustomViewHidden()
        }


    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // WebView reports 0 to 100; collectors of progress see each value as it arrives.
        progressState.value = newProgress
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback?) {


        val window = activity?.window ?: return
        if (activity != null) {
            // A second show request while one view is already up is dismissed at once through its
            // own callback, leaving the first view in place.
            if (customView != null) {
                callback?.onCustomViewHidden()
                return
            }
            customView = view
            customViewCallback = callback
            // enter full screen
            val viewController = WindowCompat.getInsetsController(window, window.decorView)
            viewController.hide(WindowInsetsCompat.Type.systemBars())
            activity.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            // Assumes the decor view is a FrameLayout so the view can be laid over everything at
            // MATCH_PARENT.
            val decorView = activity.window.decorView as FrameLayout
            decorView.addView(
                view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }

    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        this.filePathCallback = filePathCallback
        composeStateHolder?.let {
            @Suppress("UNCHECKED_CAST")
            it.value = true
        }

        // Returning true claims the request, so the WebView waits for filePathCallback to be
        // answered.
        return true
    }
}
