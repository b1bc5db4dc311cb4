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
import tw.com.quavazo.shared24h.client.ProductRepository

class CommentDetailViewModel(
    val productId: String
) : ViewModel() {
    private val repository = ProductRepository()

    var listener: AddressConfirmDialogHandler? = null

    private val _state = MutableStateFlow(ProductCommentUiState())
    val state = _state.asStateFlow()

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

    private val _count = MutableStateFlow(0L)
    val count: StateFlow<Long> = _count.asStateFlow()

    /**
     * Ten items per page, and each invalidation builds a fresh paging source; cachedIn keeps
     * loaded pages while the ViewModel lives, so collecting again does not refetch.
     */
    val pagingFlow = Pager(
        config = PagingConfig(
            pageSize = 10
        ),
        pagingSourceFactory = {
            ProductCommentsPagingSource(
                CommentsLoader(this@CommentDetailViewModel)
            )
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
            productId = productId,
            viewType = "prod",
            eventType = "clickButton",
            eventTracking = eventTracking
        )
    }

}
