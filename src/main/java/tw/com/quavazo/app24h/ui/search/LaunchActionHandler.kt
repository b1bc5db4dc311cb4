package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.event.ScreenSource
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SearchResultParam

/**
 * Launches a product coroutine in [scope], chosen by [kind].
 *
 * @param scope The coroutine scope to launch the action in.
 * @param productMain The ProductSearchVo representing the product.
 * @param context The Android context.
 * @param trackFlag The tracking flag.
 * @param keywordState The current search keyword.
 * @param categoryState The current category state.
 * @param onAction Callback for the action completion.
 * @param brandsState The current search parameters.
 * @param onNodeSelected Callback when a node is selected.
 * @param onBreadcrumb Callback for breadcrumb events.
 * @param eventTracker Tracker for search result events.
 * @param searchEvent Tracker for search result screen events.
 * @param kind 0 launches AdultProductFavoriteCheck, any other value AdultProductCheckCoroutine.
 */
internal class LaunchActionHandler(
    private val scope: CoroutineScope,
    private val productMain: ProductSearchVo,
    private val context: Context,
    private val trackFlag: Boolean,
    private val keywordState: MutableState<String>,
    private val categoryState: MutableState<CategoryAllVo?>,
    private val onAction: () -> Unit,
    private val brandsState: MutableState<SearchResultParam>,
    private val onNodeSelected: Function3<Any?, Any?, Any?, Unit>,
    private val onBreadcrumb: Function1<Any?, Unit>,
    private val eventTracker: SstPageContext,
    private val searchEvent: ScreenSource,
    private val kind: Int
) : () -> Unit {
    /**
     * Returns at once, because the check runs in a new coroutine and nothing here awaits it. Each
     * call launches its own coroutine, so repeated calls run concurrently.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                scope.launch {
                    // The check also receives scope, so any coroutine it launches there is
                    // cancelled with this one's scope.
                    AdultProductFavoriteCheck(
                        productMainES = productMain,
                        context = context,
                        trackFlag = trackFlag,
                        keywordState = keywordState,
                        categoryState = categoryState,
                        onAction = onAction,
                        scope = scope,
                        brandsState = brandsState,
                        onNodeSelected = onNodeSelected,
                        onBreadcrumb = onBreadcrumb,
                        eventTracker = eventTracker,
                        searchEvent = searchEvent
                    ).invoke()
                }
            }
            else -> {
                // Any kind other than 0 lands here. The arguments match the kind 0 branch except
                // for the product parameter's name.
                scope.launch {
                    AdultProductCheckCoroutine(
                        productMain = productMain,
                        context = context,
                        trackFlag = trackFlag,
                        keywordState = keywordState,
                        categoryState = categoryState,
                        onAction = onAction,
                        scope = scope,
                        brandsState = brandsState,
                        onNodeSelected = onNodeSelected,
                        onBreadcrumb = onBreadcrumb,
                        eventTracker = eventTracker,
                        searchEvent = searchEvent
                    ).invoke()
                }
            }
        }
    }
}
