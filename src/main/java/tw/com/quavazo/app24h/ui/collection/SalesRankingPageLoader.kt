/*
 * Launches RankingProductsLoader for targetPage on the view model's scope with the IO dispatcher
 * and returns without waiting for it to finish.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun SalesRankingPageLoader(
    vm: CollectionViewModel,
    targetPage: Int
) {
    vm.viewModelScope.launch(Dispatchers.IO) {
        RankingProductsLoader(vm, targetPage)
    }
}
