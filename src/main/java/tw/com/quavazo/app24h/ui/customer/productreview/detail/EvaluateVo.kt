/*
 * Holds one review form's editable fields as Compose state holders, so edits recompose readers
 * while the EvaluateVo instance stays the same.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.runtime.MutableState

data class EvaluateVo(
	val quality: androidx.compose.runtime.MutableIntState,
	val logistics: androidx.compose.runtime.MutableIntState,
	val comments: MutableState<String>,
	val photoList: MutableState<List<String>>,
	val tags: MutableState<Map<String, String>>,
	val isEdit: MutableState<Boolean>,
)
