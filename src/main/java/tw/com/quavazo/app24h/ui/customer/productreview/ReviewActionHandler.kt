/*
 * Turns one callback into a function whose behaviour the variant picks: navigation variants update
 * the shared state and forward a NavigationVo, and the barcode variant stores the first scanned
 * raw value in the state and forwards it.
 */
package tw.com.quavazo.app24h.ui.customer.productreview

import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.NavDestEnum
import tw.com.quavazo.app24h.service.NavigationVo

/**
 * 導航與條碼掃描的 callback handler
 */
class ReviewActionHandler(
    private val callback: (Any?) -> Any?,
    private val state: MutableState<Any?>,
    private val variant: Int
) : (Any?) -> Any? {

    /**
     * Fixes variant 1, the barcode branch, and takes the state before the callback.
     */
    constructor(state: MutableState<Any?>, callback: (Any?) -> Any?) : this(callback, state, 1)

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0, 2, 3 -> {
                // A null input still resets the state to false, but only a non-null NavigationVo
                // reaches the callback.
                val navigationVo = p1 as NavigationVo?
                state.value = false
                if (navigationVo != null) {
                    callback(navigationVo)
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val barcodeList = p1 as List<com.google.mlkit.vision.barcode.common.Barcode>
                // In this mode the state must hold a CharSequence; every barcode is visited, but
                // once the first non-null raw value fills the state, later ones are skipped.
                for (barcode in barcodeList) {
                    val scannedValue = barcode.rawValue
                    if (scannedValue != null) {
                        // 只在尚未有值時寫入第一個掃描結果
                        if ((state.value as CharSequence).isBlank()) {
                            state.value = scannedValue
                            callback(scannedValue)
                        }
                    }
                }
            }

            else -> {
                val navigationVo = p1 as NavigationVo
                // Browser destinations are not forwarded; their route goes into the state instead.
                if (navigationVo.navDest == NavDestEnum.BROWSER) {
                    state.value = navigationVo.route
                } else {
                    callback(navigationVo)
                }
            }
        }
        return Unit
    }
}
