/*
 * Reports a "filter" click event, with null sort type and null only-pictures value, only while
 * showAttrSheet holds true. Nothing happens when the flag is false or no reporter is passed.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import androidx.compose.runtime.MutableState

private class FilterSheetEffect(
    private val onSendClickSSTEvent: ((SstClickEventVo) -> Unit)?,
    private val showAttrSheet: MutableState<Boolean>
) {
    fun run() {
        if (showAttrSheet.value) {
            onSendClickSSTEvent?.invoke(
                SstClickEventVo(
                    featureId = "filter",
                    sortType = null,
                    onlyPic = null
                )
            )
        }
    }
}
