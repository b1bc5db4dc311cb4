/*
 * Exposes two paged review lists and a nullable reward-info state for the product review screen.
 * Each Pager builds its source through ReviewPagingSourceInvoker with this ViewModel and a fixed
 * code (2 or 3), loads 10 items per page, and is cached in viewModelScope so every collector
 * shares the already loaded pages. Construction starts one IO fetch of the reward info and maps
 * the response into RewardInfoVo.
 */
package tw.com.quavazo.app24h.ui.customer.productreview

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
import tw.com.quavazo.shared24h.client.OrderClient

class ProductReViewViewModel : ViewModel() {
	val apiClient = OrderClient()
	lateinit var waitPagingSource: ReviewPagingSource
	lateinit var alreadyPagingSource: ReviewPagingSource

	private val detailState = MutableStateFlow<RewardInfoVo?>(null)
	val rewardInfo: StateFlow<RewardInfoVo?> = detailState.asStateFlow()

	/**
	 * Adding to viewModelScope's context keeps its Job, so work launched here is cancelled when
	 * the ViewModel is cleared; only the dispatcher changes to IO.
	 */
	val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)
	/**
	 * The factory runs again after each invalidation and yields a new source, as Paging does not
	 * reuse an invalidated one.
	 */
	val waitReviewList = Pager(
		config = PagingConfig(pageSize = 10),
		pagingSourceFactory = { ReviewPagingSourceInvoker(this, 2).invoke() as ReviewPagingSource }
	).flow.cachedIn(viewModelScope)

	val alreadyReviewList = Pager(
		config = PagingConfig(pageSize = 10),
		pagingSourceFactory = { ReviewPagingSourceInvoker(this, 3).invoke() as ReviewPagingSource }
	).flow.cachedIn(viewModelScope)

	/**
	 * The reward info is fetched once per ViewModel. A null response leaves rewardInfo at null.
	 */
	init {
		if (detailState.value == null) {
			ioScope.launch {
				// Each rule is turned into a string with toString before it is stored.
				apiClient.fetchReviewReward()?.let { value ->
					detailState.value = RewardInfoVo(
						title = value.title,
						description = value.description,
						slogan = value.slogan,
						rules = value.rules.map { it.toString() },
						noticeText = value.noticeText,
						startDate = value.startDate,
						endDate = value.endDate,
						isActive = value.isActive
					)
				}
			}
		}
	}
}
