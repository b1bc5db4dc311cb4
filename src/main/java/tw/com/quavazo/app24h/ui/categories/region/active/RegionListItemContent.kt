/*
 * Draws one cell of a horizontally scrolling region list, choosing the ETicket, product or video
 * card layout from the kind code and casting items and extra to match. The instance is called as a
 * lazy-list item lambda with the item scope, an index, a Composer and a changed flag, and the
 * index picks the entry in items. Click and visibility callbacks are wrapped in remember, keyed by
 * their inputs, so recomposition reuses them.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.home.campaign.DeferredCallback
import java.util.concurrent.ConcurrentHashMap
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.service.testTagFormatted
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.ProductVerticalCard
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo
import tw.com.quavazo.app24h.util.clickableWithEventDefaults

/**
 * 區域主頁用的橫向捲動List Item，依 [kind] 繪製不同的卡片
 */
class RegionListItemContent(
    private val items: List<Any>,
    private val itemWidth: Float,
    /**
     * 0: 已送出曝光事件的索引集合
     * 1: testTag 前綴
     * 其他: [Context]
     */
    private val extra: Any,
    /** 點擊等Action */
    private val onClick: Function2<*, *, *>,
    /**
     * List類型  
     * 0: [ETicketVo]  
     * 1: [HomeProductCardVo]  
     * 其他: [VideoShareProdVo]  
     */
    private val kind: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * A String extra always means kind 1, the product card, so this overload fixes kind and
     * reorders its arguments into the primary constructor.
     */
    constructor(items: List<Any>, itemWidth: Float, onClick: Function2<*, *, *>, extra: String) :
        this(items, itemWidth, extra, onClick, 1)

    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
    when (kind) {
        0 -> {
            val item = items[p2] as ETicketVo
            // Kind 0 expects extra to be the shared set of already-reported indices; any other
            // type throws ClassCastException here.
            val tracker = extra as ConcurrentHashMap.KeySetView<String, Boolean>
            // Rebuilt only when the width, the set or the index changes, so recomposition keeps
            // the same callback instance for a given cell.
            val onPositioned = remember(itemWidth, tracker, p2) {
                ViewButtonTrackingLambda(itemWidth, tracker, p2)
            }
            val itemClick = remember(onClick, p2, item) {
                DeferredCallback(onClick, p2, item, 2)
            }
            ETicketCard(
                Modifier.onGloballyPositioned(onPositioned),
                item,
                itemClick
            )
        }
        1 -> {
            val item = items[p2] as HomeProductCardVo
            // itemWidth.dp.value equals itemWidth itself; the test tag joins the String extra and
            // the index, so the prefix home_hot with index 3 gives home_hot_item_3.
            ProductVerticalCard(
                modifier = Modifier.width(itemWidth.dp),
                image = item.image,
                name = item.name,
                originalPrice = item.originalPrice,
                rating = item.ratingValue,
                width = itemWidth.dp.value,
                showBadge = false,
                onClick = remember(onClick, item, p2) { ItemIndexClickAction(onClick, item, p2) },
                testTag = String.format("%s_item_%s", extra as String, p2)
            )
        }
        else -> {
            // Any kind other than 0 or 1 ends up here and needs extra to be a Context for the
            // click handler.
            val item = items[p2] as VideoShareProdVo
            // A square cell of itemWidth dp on each side, clipped and bordered with the card
            // shape; the index goes to testTagFormatted with the home_video_item_%s pattern.
            Box(
                modifier = testTagFormatted(
                    arrayOf<Any>(p2),
                    1,
                    "home_video_item_%s",
                    Modifier
                        .size(itemWidth.dp)
                        .clip(AppShapes.cardShape)
                        .border(1.dp, AppColors.borderColor, AppShapes.cardShape)
                        .clickableWithEventDefaults(
                            context = extra as Context,
                            onClick = remember(onClick, item, p2) { DeferredCallback(onClick, item, p2, 10) }
                        )
                )
            ) { ProductImage(imageUrl = item.image, contentScale = androidx.compose.ui.layout.ContentScale.FillWidth) }
        }
    }
} }
