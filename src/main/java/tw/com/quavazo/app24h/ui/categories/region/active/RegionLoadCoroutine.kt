/*
 * Suspend block that first sets the view model's selectedBlockFlow from the repository check on
 * its region code, then calls loadRegionData with false.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.ETicketRepository

class RegionLoadCoroutine(private val viewModel: RegionViewModel)  : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectedBlockFlow.value = ETicketRepository.isAdultRegion2(viewModel.regionCode)
        viewModel.loadRegionData(false)
    }

}
