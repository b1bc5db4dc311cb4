/*
 * Shows a web page's fullscreen view across the hosting activity's whole content root in sensor
 * landscape, and on hide removes it and goes back to portrait. The shown view is kept in
 * customView so that hide removes that same view. context must be an Activity and clientHolder.b
 * an N6, or the casts throw. a() is called on that holder before showing and d() before hiding.
 */
package tw.com.quavazo.app24h.ui.common

internal class FullscreenVideoChromeClient(
    val context: android.content.Context,
    val clientHolder: com.google.android.gms.internal.auth_api.e_2
) : tw.com.quavazo.app24h.ui.webview.BaseWebChromeClient() {
    var customView: android.view.View? = null

    override fun onShowCustomView(view: android.view.View, callback: android.webkit.WebChromeClient.CustomViewCallback) {
        customView = view
        val activity = (context as android.app.Activity)
        val holder = clientHolder.b as com.google.android.gms.internal.mlkit_vision_internal_vkp.N6
        holder.a()
        activity.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        activity.findViewById<android.view.ViewGroup>(android.R.id.content)
            .addView(view, android.widget.FrameLayout.LayoutParams(-1, -1, android.view.Gravity.CENTER))
    }

    override fun onHideCustomView() {
        val activity = (context as android.app.Activity)
        val holder = clientHolder.b as com.google.android.gms.internal.mlkit_vision_internal_vkp.N6
        holder.d()
        activity.requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).removeView(customView)
    }
}
