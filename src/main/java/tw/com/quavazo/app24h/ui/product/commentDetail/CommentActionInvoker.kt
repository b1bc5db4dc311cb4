/*
 * Wraps the two view-model actions in a single two-argument function. The kind set at construction
 * decides whether the untyped arguments are cast to a sort choice or to a like toggle, and each
 * call runs in a coroutine on the view model's scope.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class CommentActionInvoker(
    private val viewModel: CommentDetailViewModel,
    private val kind: Int,                 // 0 → changeSort，其他 → changeLike
) : (Any?, Any?) -> Unit {            // 明確實作 Function2<Any?,Any?,Unit>

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {                         // ↳ 對應 viewModel::changeSort
                // These casts have no checks before them, so arguments of any other type throw
                // ClassCastException here.
                val type  = p1 as SortType
                val onlyPic  = p2 as Boolean
                viewModel.viewModelScope.launch { viewModel.changeSort(type, onlyPic) }
            }
            else -> {                      // ↳ 對應 viewModel::changeLike
                val commentId = p1 as String
                val isLike   = p2 as Boolean
                viewModel.viewModelScope.launch { viewModel.changeLike(commentId, isLike) }
            }
        }
    }
}
