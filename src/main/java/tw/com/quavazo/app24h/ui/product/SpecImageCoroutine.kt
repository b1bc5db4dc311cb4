/*
 * Sets specImgDelegate to the picture of the first selected spec, or to the product's popPic when
 * no spec is selected or that spec has no picture. It runs no suspending calls.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class SpecImageCoroutine(
    private val specList: List<SpecVo>,
    private val productVo: ProductVo,
    private val specImgDelegate: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the selected spec's picture, falling back to the product's own
        val next = specList.firstOrNull { it.isSelect }
        val popPic = next?.pic ?: productVo.popPic
        specImgDelegate.value = popPic
    }
}
