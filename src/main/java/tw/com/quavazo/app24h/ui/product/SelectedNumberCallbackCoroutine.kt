package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableIntState

// Reports the cap when the current selection goes above it.
fun selectedNumberCallback(max: Int, callback: (Int) -> Unit, selectedNumberDelegate: MutableIntState) {
    // A count equal to max is allowed; only a strictly larger one reports max.
    if (selectedNumberDelegate.intValue > max) {
        callback.invoke(max)
    }
}
