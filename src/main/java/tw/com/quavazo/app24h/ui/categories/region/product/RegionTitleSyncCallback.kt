/*
 * A callback that, when nothing is loading or refreshing, moves titleState to the chosen list's
 * first entry (or to the product id if that entry is null or missing) and calls onChange. It skips
 * the call if the title already matches or if the product id is already in seenKeys, and it adds
 * the id to seenKeys after handling it.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.MutableState
import java.util.concurrent.ConcurrentHashMap

internal class RegionTitleSyncCallback(
  @JvmField val isLoading:Boolean, @JvmField val isRefreshing:Boolean,
  @JvmField val productState:SponsoredRegionVo, @JvmField val seenKeys:ConcurrentHashMap.KeySetView<String, Boolean>,
  @JvmField val onChange:(SponsoredRegionVo)->Unit, @JvmField val titleState:MutableState<String>,
  @JvmField val caseIndex:Int
):()->Unit {
  private fun RegionTitleSyncCallback.sync(imps:List<String?>) {
    if(isLoading||isRefreshing) return
    val first=imps.firstOrNull()?:productState.productId
    if(titleState.value==first) return

    val key=productState.productId
    if(key in seenKeys) return

    onChange(productState)
    titleState.value=first
    seenKeys.add(key)
  }

  override operator fun invoke() {
    when(caseIndex) {
      // Cases 0, 2, 4 and 6 use impressions, and every other index uses viewableImpressions.
      0, 2, 4, 6-> sync(productState.impressions)
      else-> sync(productState.viewableImpressions)
    }
  }
}
