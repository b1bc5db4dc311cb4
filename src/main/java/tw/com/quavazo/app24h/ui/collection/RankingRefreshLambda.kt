/*
 * Reloads a live list on CollectionViewModel2 when invoked with a coroutine scope, using that
 * scope's class name as the log tag. It optionally raises the refreshing flag, then fetches the
 * category list. If the list is non-empty, it clears the view model's live list in place and
 * refills it with one VideoVo per entry. A null or empty result is only logged. Errors are logged,
 * and the flags are lowered afterwards in every case.
 */
package tw.com.quavazo.app24h.ui.collection

import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class RankingRefreshLambda(
    private val refresh: Boolean,
    private val viewModel: CollectionViewModel2
) {

    suspend operator fun invoke(
        coroutine: CoroutineScope
    ) {
        val startTime = System.currentTimeMillis()
        try {
            if(refresh) {
                viewModel.refreshingState.value = true
            }
            // The Elvis branch below runs only when the fetch returns null or an empty list; the
            // live list is then left as it was.
            viewModel.dataClient.fetchCategoryList(true)
                ?.takeIf {
                    it.isNotEmpty()
                } ?.also { list ->
                    (viewModel.liveListState.value as ArrayList<VideoVo>)
                        .clear()
                    list.forEach {
                        (viewModel.liveListState.value as ArrayList<VideoVo>)
                            .add(
                                VideoVo(
                                    id = it.id,
                                    imageUrl = it.picSrc,
                                    title = it.name,
                                    playStatus = viewModel.resolvePlayStatus(it)
                                )
                            )
                    }
                }
                ?: Log.d(coroutine::class.simpleName, "category list empty")
        }catch (e: Exception) {
            Log.e(coroutine::class.simpleName, e.message, e)
        }
        // Only one flag is cleared per call and loading takes precedence: if both loading and
        // refreshing are true, refreshing stays true after this call.
        if(viewModel.loadingState.value) {
            viewModel.loadingState.value = false
        }else if(viewModel.refreshingState.value) {
            viewModel.refreshingState.value = false
        }
        val time = System.currentTimeMillis() - startTime
        Log.d(coroutine::class.simpleName, "time=> $time")
    }
}
