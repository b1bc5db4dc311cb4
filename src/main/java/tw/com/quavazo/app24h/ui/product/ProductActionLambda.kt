/*
 * Zero-argument callback whose actionKind picks the behavior. Kind 0 launches loadProductDetail on
 * arg1.scope, kind 1 loads the similar-products placement only while arg2 is true, and any other
 * kind launches loadProductInfo on viewModelScope. Kinds other than 1 set arg2 true without
 * waiting for the launched load, and a null argument throws at !!.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ProductActionLambda(
    private val arg1: ProductViewModel?,
    private val arg2: MutableState<Boolean>?,
    private val actionKind: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionKind) {
            0 -> {
                arg1!!.scope.launch {
                    loadProductDetail(arg1)
                }
                arg2!!.value = true
            }

            1 -> {
                if (arg2!!.value) {
                    arg1!!.loadPlacement("prod-app-similar-products")
                }
            }
            else -> {
                arg1!!.viewModelScope.launch {
                    arg1.loadProductInfo()
                }
                arg2!!.value = true
            }
        }
    }
}
