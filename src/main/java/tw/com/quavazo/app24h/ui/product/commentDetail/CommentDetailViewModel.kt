package tw.com.quavazo.app24h.ui.product.commentDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import tw.com.quavazo.app24h.service.event.Custom
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Feature
import tw.com.quavazo.app24h.service.event.Placement
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.shared24h.client.ProductClient
import tw.com.quavazo.shared24h.client.ProductCommentOrder
import tw.com.quavazo.app24h.service.event.Slot

class CommentDetailViewModel(
    val productId: String
) : ViewModel() {
    internal val repository = ProductClient()

    /** The paging source the list loads from now; a new sort or filter invalidates it. */
    var listener: CommentPagingSource? = null

    internal val mutableState = MutableStateFlow(ProductCommentUiState())
    val state = mutableState.asStateFlow()

    /**
     * Shares viewModelScope's job, so work launched here is cancelled with the ViewModel, but it
     * runs on Dispatchers.IO.
     */
    private val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

    /**
     * Insertion-ordered and duplicate-free; only touched under mutex because callers may run in
     * different coroutines.
     */
    private val selectedIds = linkedSetOf<String>()
    private val mutex = Mutex()
    suspend fun clearSelected() {
        mutex.withLock {
            selectedIds.clear()
        }
    }
    /**
     * Returns false when the id was already selected.
     */
    suspend fun addSelected(id: String): Boolean {
        return mutex.withLock {
            selectedIds.add(id)
        }
    }

    /** Counts the sorts and filters applied; a comment's view is logged once for each. */
    internal val mutableCount = MutableStateFlow(0L)
    val count: StateFlow<Long> = mutableCount.asStateFlow()

    /**
     * Ten items per page, and each invalidation builds a fresh paging source; cachedIn keeps
     * loaded pages while the ViewModel lives, so collecting again does not refetch.
     */
    val pagingFlow = Pager(
        config = PagingConfig(
            pageSize = 10
        ),
        pagingSourceFactory = {
            CommentPagingSource(productId, state.value.sortType.toOrder(), state.value.onlyPic)
                .also { listener = it }
        }
    ).flow
        .cachedIn(viewModelScope)

    init {
        scope.launch {
            FeaturedCommentsLoader(this@CommentDetailViewModel)
        }
    }

    fun trackEvent(event: SstClickEventVo) {
        val onlyPic = event.onlyPic
        val eventTracking = EventTracking().apply {
            placement = Placement("prod-app-review") // 固定値
            feature = Feature("feature-app-prod-review", event.featureId) // 固定值
            // Only a confirm click with both sortType and onlyPic set carries the sort and
            // review-type fields; other clicks are sent without them.
            if ("confirm" == event.featureId) {
                val sortType = event.sortType
                if (sortType != null && onlyPic != null) {
                    // There is no else branch, so a new SortType value must be mapped here before
                    // this compiles.
                    val sortOption = when (sortType) {
                        SortType.BEST -> "best"
                        SortType.NEW -> "new"
                        SortType.HIGH -> "high"
                        SortType.LOW -> "low"
                    }
                    val reviewType = if (onlyPic) "picture" else "all"
                    custom = Custom(sortOption = sortOption, reviewType = reviewType)
                }
            }
        }
        SstEventTracker.enqueuePageEvent(
            pageId = productId,
            pageType = "prod",
            eventName = "clickButton",
            params = eventTracking
        )
    }

    /** Applies a new sort and picture filter to the list (see SortChangeHandler). */
    suspend fun changeSort(type: SortType, onlyPic: Boolean) {
        SortChangeHandler(this, type, onlyPic)
    }

    /** Sends the member's like ([isLike]) or unlike of the comment [commentId]. */
    suspend fun changeLike(commentId: String, isLike: Boolean) {
        repository.updateCommentLike(productId, commentId, isLike)
    }

    /** The sort sheet's confirm: applies [type] and [onlyPic] in the background. */
    fun updateFilter(type: SortType, onlyPic: Boolean) {
        scope.launch { changeSort(type, onlyPic) }
    }

    /** A tap on the like of [item] (row [index]): flips its like on screen and sends it. */
    fun toggleLike(item: ProductCommentItemVo, index: Int) {
        val liked = !item.isLikeClick.value
        item.isLikeClick.value = liked
        scope.launch { changeLike(item.reviewId, liked) }
    }

    /**
     * A comment row ([index], 0 first) coming into view: logs its viewBanner event once for the
     * current sort and filter; rows leaving the view log nothing.
     */
    fun onCommentVisible(index: Int, item: ProductCommentItemVo, visible: Boolean) {
        if (!visible) return
        val session = count.value
        scope.launch {
            if (session != count.value) return@launch
            if (addSelected("${session}_${item.reviewId}")) {
                val eventTracking = EventTracking().apply {
                    placement = Placement("prod-app-review")
                    feature = Feature("feature-app-prod-review", "review-item")
                    slots = listOf(Slot(id = item.reviewId, type = "item", index = index + 1))
                }
                SstEventTracker.enqueuePageEvent(productId, "prod", "viewBanner", eventTracking)
            }
        }
    }

    /** The sort sheet opening logs the filter click. */
    fun onSheetVisibleChange(visible: Boolean) {
        if (visible) trackEvent(SstClickEventVo(featureId = "filter"))
    }

    private fun SortType.toOrder(): ProductCommentOrder = when (this) {
        SortType.BEST -> ProductCommentOrder.ORDER_BEST
        SortType.NEW -> ProductCommentOrder.ORDER_NEW
        SortType.HIGH -> ProductCommentOrder.ORDER_HIGH
        SortType.LOW -> ProductCommentOrder.ORDER_LOW
    }

}
