/*
 * Publishes one review's stored fields to the view model at once, then runs
 * loadCompleteReviewCount and refreshProductReview together in the given scope. Their results fill
 * in the tags, the image map and the additional text.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import tw.com.quavazo.app24h.util.htmlToPlainText

class ProductReviewDetailLoader(private val viewModel: ProductReviewDetailViewModel) {
    suspend fun load(scope: CoroutineScope) {
        val item = viewModel.reviewItem
        // Each photo URL loses the fixed media prefix, which leaves its id. A null picture list
        // becomes an empty list below.
        val photos = item.picture?.map {
            it.imgUrl.replace("https://media.example/fsapi/reviews/v1/media/picture?id=", "")
        }

        // Stored values are shown right away, before the two remote loads below finish.
        // States made in a snapshot of their own can be read by a composition already running.
        Snapshot.withMutableSnapshot { viewModel.mutableState.update { state ->
            state.copy(
                quality = mutableIntStateOf(item.qualityLike),
                logistics = mutableIntStateOf(item.logisticsLike),
                photoList = mutableStateOf(photos ?: emptyList()),
                comments = mutableStateOf(item.userComment?.htmlToPlainText() ?: ""),
            )
        } }

        // Both loads start before either is awaited, so they run at the same time. Each await
        // rethrows its load's failure.
        val additionalLoader = scope.async { loadCompleteReviewCount(viewModel) }
        val tagLoader = scope.async { refreshProductReview(viewModel) }
        val (additionalResult, tagResult) = additionalLoader.await() to tagLoader.await()

        // Tags stored on the item win. Only when there are none are names from tagResult used,
        // each with empty content, and a null result gives an empty map.
        val tagsMap: Map<String, String> = buildMap {
            item.tagsInfo.forEach { put(it.name, it.content.htmlToPlainText()) }
        }.ifEmpty { tagResult?.associate { it.Name to "" } ?: emptyMap() }

        Snapshot.withMutableSnapshot { viewModel.mutableState.update { it.copy(tags = mutableStateOf(tagsMap)) } }
        viewModel.mutableImageUris.value = tagResult?.associate { it.Name to it.Content } ?: emptyMap()
        viewModel.mutableAdditionalText.value = additionalResult
    }
}
