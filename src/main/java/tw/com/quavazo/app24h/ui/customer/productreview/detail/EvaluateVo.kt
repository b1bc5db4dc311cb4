package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.c0_2

/**
 * Form state for one review. The MutableState fields cause recomposition when written.
 */
internal data class EvaluateVo(
	val quality: c0_2,
	val logistics: c0_2,
	val comments: MutableState<Any?>,
	val photoList: MutableState<Any?>,
	val tags: MutableState<Any?>,
	val isEdit: MutableState<Any?>,
)
