/*
 * Stores ETicketRepository.isAdultRegion2(vm.keyword) in errorMessage, then launches a refresh in
 * vm.scope, and load returns without awaiting it.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.ETicketRepository

class ProductLoader (
    private val vm: ProductListViewModel
    ) {
    suspend fun load() {
        vm.errorMessage.value = ETicketRepository.isAdultRegion2(vm.keyword)
        vm.scope.launch { ProductRefreshCoroutine(vm, false).refresh() }
    }

}
