/*
 * Adds one lazy-list item per CampaignNodeVo to a LazyListScope and draws each item with Box1 at
 * the given size. The Int that Box1 reports goes, together with its node, to the outer callback.
 */
package app.home.campaign

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * context, widthDp and heightDp are handed unchanged to every Box1. variant only selects the
 * branch taken in invoke.
 */
class CampaignRowContent(
    val list: List<CampaignNodeVo>,
    val widthDp: Double,
    val heightDp: Double,
    val context: Context,
    val callback: (CampaignNodeVo, Int) -> Unit,
    val variant: Int
) : (LazyListScope) -> Unit {

    /**
     * Both variants emit one Box1 per node, keyed by position, so a repeated campaignUrl in list
     * is shown twice.
     */
    override fun invoke(p1: LazyListScope) {
        when (variant) {
            0 -> {
                // An empty list adds no items. The outer callback receives the node that this Box1
                // drew plus the Int that Box1 passes back.
                p1.items(
                    items = list
                ) { item ->

                    Box1(
                        context = context,
                        item = item,

                        width = widthDp,
                        height = heightDp,

                        callback = { iconContent ->
                            callback.invoke(item, iconContent)
                        }
                    )
                }
            }

            else -> {
                p1.items(
                    items = list
                ) { item ->

                    Box1(
                        context = context,
                        item = item,

                        width = widthDp,
                        height = heightDp,

                        callback = { iconContent ->
                            callback.invoke(item, iconContent)
                        }
                    )
                }
            }
        }
    }
}
