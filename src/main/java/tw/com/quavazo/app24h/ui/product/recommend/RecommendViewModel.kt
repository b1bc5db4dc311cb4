/*
 * Fetches recommendation ids for one product and category and exposes them to a paged list. When
 * the view model is created, it starts a background fetch through UpdateRecommendStateLambda,
 * which writes into mutableState. Each new RecommendPagingSource reads state.value when it is
 * built, so it uses whatever ids were stored at that moment.
 */
package tw.com.quavazo.app24h.ui.product.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.shared24h.client.MinoliaServiceClient

class RecommendViewModel(
    val application: App24hApplication,
    val sourceId: String,
    val categoryId: String
) : ViewModel() {
    val apiClient = MinoliaServiceClient()
    /**
     * Holds an empty recommend id and no guess ids until the first fetch finishes.
     */
    val mutableState = MutableStateFlow(RecommendGuess("", listOf()))
    val state = mutableState.asStateFlow()

    /**
     * Adds viewModelScope's job to the IO dispatcher, so coroutines started here run off the main
     * thread and are cancelled when the view model is cleared.
     */
    val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

    /**
     * Pages of 20 come from a new RecommendPagingSource each time the pager needs a source. cachedIn
     * keeps loaded pages for the view model's lifetime.
     */
    val events = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { RecommendPagingSource(state.value)
        }
    ).flow.cachedIn(viewModelScope)

    private suspend fun updateRecommendState() {
        // Reads the state before fetching, and the fetched ids are copied onto this snapshot.
        val currentState = mutableState.value
        coroutineScope {
            UpdateRecommendStateLambda(this@RecommendViewModel, currentState)(this)
        }
    }

    /** Fetches the recommendations again and copies them onto [currentState] (RefreshRecommendLaunch). */
    suspend fun updateState(currentState: RecommendGuess) {
        coroutineScope {
            UpdateRecommendStateLambda(this@RecommendViewModel, currentState)(this)
        }
    }

    init {
        viewModelScope.launch(Dispatchers.IO) {
            updateRecommendState()
        }
    }
}
