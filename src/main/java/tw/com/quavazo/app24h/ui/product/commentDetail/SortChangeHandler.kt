/*
 * Compares the requested sort and picture filter with the current UI state before overwriting it,
 * because the difference can no longer be seen once the state is replaced.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

/**
 * 排序或「只看圖片」變更時處理：若與目前狀態不同則呼叫 clearSelected 並遞增刷新計數，
 * 再更新 UI 狀態並觸發 PagingSource invalidate。
 */
internal suspend fun SortChangeHandler(
    viewModel: CommentDetailViewModel,
    sortType: SortType,
    onlyPic: Boolean
) {
    val currentState = viewModel.mutableState.value
    if (currentState.sortType != sortType || currentState.onlyPic != onlyPic) {
        viewModel.clearSelected()
        viewModel.mutableCount.value++
    }
    viewModel.mutableState.value = ProductCommentUiState(
        totalFraction = currentState.totalFraction,
        totalComment = currentState.totalComment,
        fraction = currentState.fraction,
        onlyPic = onlyPic,
        sortType = sortType
    )
    // Invalidation runs even when nothing changed, so every call reloads the list when a listener
    // is set.
    viewModel.listener?.invalidate()
}
