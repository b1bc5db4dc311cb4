/*
 * Resets add-on selection state by reporting the selected entry's index, clearing the admonition
 * and hiding the toast.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.ui.common.ToastState

private suspend fun additionalItemSelectionTask(
    additionalItem: AdditionalPurchaseVo,
    setAdmonition: (Boolean) -> Unit,
    setSelected: (Int) -> Unit,
    toastState: ToastState,
) {
    // The index is -1 when no entry is selected or the list is empty.
    val selectedItem =
        additionalItem.item.indexOfLast {
            it.isSelect
        }
    setAdmonition(false)
    setSelected(selectedItem)
    toastState.isVisible = false
}
