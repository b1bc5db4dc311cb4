/*
 * Holds one snapshot of the region activity screen: background, region lists, loading and
 * visibility flags, title, category tree, location and an optional ticket section.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import background.RegionBackgroundVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import app.ui.vo.TicketRedeemSectionVo

/**
 * Only the category loading flag and ticket section have defaults.
 */
internal data class ActivityUiState(
    val regionBackgroundData: RegionBackgroundVo,
    val regionData: List<ActivityRegionVo>,
    val isLoading: Boolean,
    val isRegionCategoryLoading: Boolean = true,
    val isShowToTop: Boolean,
    val isShowPage: Boolean,
    val title: String,
    val regionCategoryData: List<CategoryNode>,
    val regionLocation: ProductLocationVo,
    val ticketSection: TicketRedeemSectionVo? = null
)
