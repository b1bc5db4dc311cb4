package androidx.compose.foundation.gestures

import android.webkit.WebView
import tw.com.quavazo.app24h.service.NavigationVo

/**
 * Callback whose behaviour is selected by [a]; most kinds read or write [b].
 */
internal class J1_2(val b: androidx.compose.runtime.e0_2<Any?>?, val a: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Every kind except 1 uses b!!, so a null b throws there. Kind 1 silently skips the write.
        when (a) {
            0 -> return (b!!.value as (Float) -> Float)(value as Float)
            1 -> b?.value = value as List<*>?
            2 -> (value as Y.n_2).let { b!!.value = if (it.c) it.b else it.a }
            3 -> (b!!.value as (o0.a_2?) -> Unit)(value as o0.a_2?)
            4 -> b!!.value = value as androidx.compose.ui.layout.x_2?
            5 -> b!!.value = value as androidx.compose.ui.layout.x_2?
            6 -> b!!.value = value as androidx.compose.ui.layout.x_2?
            7 -> b!!.value = value as androidx.compose.foundation.text.selection.C_2?
            8 -> b!!.value = value as Float
            // The argument is only type-checked. The result wraps the stored value's a, whatever
            // was passed.
            9 -> {
                value as N0.c_2
                return N0.j_2((b!!.value as N0.j_2).a)
            }
            10 -> {
                value as N0.c_2
                return N0.j_2((b!!.value as N0.j_2).a)
            }
            11 -> b!!.value = value as N0.j_2?
            12 -> b!!.value = value as androidx.compose.ui.text.input.z_2
            13 -> b!!.value = value as String?
            14 -> b!!.value = value as androidx.compose.ui.text.input.z_2
            15 -> b!!.value = value as Boolean
            // A null stored WebView drops the URL without error.
            16 -> (b!!.value as WebView?)?.loadUrl(value as String)
            17 -> (b!!.value as WebView?)?.loadUrl(value as String)
            18 -> (b!!.value as WebView?)?.loadUrl(value as String)
            19 -> (b!!.value as WebView?)?.loadUrl(value as String)
            20 -> (b!!.value as WebView?)?.loadUrl(value as String)
            21 -> (b!!.value as WebView?)?.loadUrl(value as String)
            22 -> (b!!.value as WebView?)?.loadUrl(value as String)
            23 -> (b!!.value as WebView?)?.loadUrl(value as String)
            24 -> (b!!.value as WebView?)?.loadUrl(value as String)
            25 -> (b!!.value as WebView?)?.loadUrl(value as String)
            26 -> (b!!.value as WebView?)?.loadUrl(value as String)
            27 -> b!!.value = (value as NavigationVo).let {
                false
            }

            28 -> b!!.value = value as WebView
            else -> if (value as Boolean) {
                b!!.value = true
            }
        }
        return Unit
    }
}
