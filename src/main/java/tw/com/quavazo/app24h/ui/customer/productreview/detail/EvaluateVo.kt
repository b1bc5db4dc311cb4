package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.runtime.MutableState

/**
 * Form state for one review. The MutableState fields cause recomposition when written.
 */
internal data class EvaluateVo(
	val quality: androidx.compose.runtime.MutableIntState,
	val logistics: androidx.compose.runtime.MutableIntState,
	val comments: MutableState<Any?>,
	val photoList: MutableState<Any?>,
	val tags: MutableState<Any?>,
	val isEdit: MutableState<Any?>,
)
