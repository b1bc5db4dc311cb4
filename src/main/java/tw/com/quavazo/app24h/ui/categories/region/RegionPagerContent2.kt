/*
 * Renders one pager page by calling the composable stored in items[page], passing the composer and
 * 0 as flags.
 */
package tw.com.quavazo.app24h.ui.categories.region

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import tw.com.quavazo.app24h.ui.common.FixedTabItem

class RegionPagerContent2(
    val kind: Int,
    val items: List<Any>
) : Function4<PagerScope, Int, Composer?, Int, Unit> {
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer?,
        changed: Int
    ) {
        when (kind) {
            // Kind 0 expects TabItem entries; any other kind expects FixedTabItem.
            0 -> (items[page] as TabItem).screen.invoke(composer, 0)
            else -> (items[page] as FixedTabItem).content.invoke(composer, 0)
        }
    }
}
