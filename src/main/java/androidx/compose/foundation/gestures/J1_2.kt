/*
 * One function-object class where the integer a picks a behaviour over the optional state b. It
 * can call a stored Float function or Offset callback, store a typed argument, return a stored
 * IntOffset, load a URL into a stored WebView or set a flag. A wrong argument type fails with
 * ClassCastException.
 */
package androidx.compose.foundation.gestures

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import tw.com.quavazo.app24h.service.NavigationVo

/**
 * Callback whose behaviour is selected by [a]; most kinds read or write [b].
 */
internal class J1_2(val b: MutableState<Any?>?, val a: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (a) {
            // Kind 0 uses the stored state as a Float transform and returns its result; a stored
            // doubling function turns 1.5f into 3f.
            0 -> return (b!!.value as (Float) -> Float)(value as Float)
            // Only kind 1 tolerates a null b, doing nothing. Every other kind that touches b
            // throws when b is null.
            1 -> b?.value = value as List<*>?
            2 -> (value as Y.n_2).let { b!!.value = if (it.c) it.b else it.a }
            3 -> (b!!.value as (Offset?) -> Unit)(value as Offset?)
            4 -> b!!.value = value as LayoutCoordinates?
            5 -> b!!.value = value as LayoutCoordinates?
            6 -> b!!.value = value as LayoutCoordinates?
            7 -> b!!.value = value as androidx.compose.foundation.text.selection.Selection?
            8 -> b!!.value = value as Float
            // Kinds 9 and 10 only check that the argument is a Density, then return the stored
            // IntOffset unchanged.
            9 -> {
                value as Density
                return b!!.value as IntOffset
            }
            10 -> {
                value as Density
                return b!!.value as IntOffset
            }
            11 -> b!!.value = value as IntOffset?
            12 -> b!!.value = value as TextFieldValue
            13 -> b!!.value = value as String?
            14 -> b!!.value = value as TextFieldValue
            15 -> b!!.value = value as Boolean
            // Kinds 16 to 26 all load the given string into the stored WebView and skip the call
            // if no WebView is stored.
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
            // The argument must be a NavigationVo, but false is always stored.
            27 -> b!!.value = (value as NavigationVo).let {
                false
            }

            28 -> b!!.value = value as WebView
            else -> if (value as Boolean) {
                // Other kinds set true only for a true argument; false leaves the state unchanged.
                b!!.value = true
            }
        }
        // Every kind except 0, 9 and 10 returns Unit.
        return Unit
    }
}
