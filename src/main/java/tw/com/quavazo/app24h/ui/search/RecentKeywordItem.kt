/*
 * Draws one recent-search keyword as a rounded chip in a lazy list, with sizes scaled by
 * scaleWidthFactor against density. Outside delete mode, tapping the chip calls onKeywordClick
 * with the context, keyword and index. In delete mode the chip is not clickable. Instead a cancel
 * icon appears, which reports a header_button_click event and calls onDelete with the keyword.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.event.TrackingEvent
import tw.com.quavazo.app24h.util.clickableWithEvent
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun LazyItemScope.RecentKeywordItem(
    index: Int,
    keywords: List<String>,
    density: Int,
    deletable: Boolean,
    context: Context,
    onKeywordClick: (Context, String, Int) -> Unit,
    onDelete: (String) -> Unit,
) {
    // The index must be within the bounds of keywords, otherwise the list lookup throws.
    val keyword = keywords[index]
    val shape = RoundedCornerShape(scaleWidthFactor(40, density))
    // Clip comes before background so the fill follows the rounded shape, and padding comes after
    // background so the padded area is filled too.
    Row(
        modifier = Modifier
            .clip(shape)
            .background(AppColors.recentKeywordBackground)
            .padding(horizontal = scaleWidthFactor(12, density), vertical = scaleWidthFactor(8, density))
            // clickable only while the keyword is not in delete mode
            .modifyIf(
                !deletable,
                { it.clickable { onKeywordClick(context, keyword, index) } },
                null,
            ),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, density)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Test tags carry the index so each chip and its delete button can be found separately,
        // e.g. search_text_recent_kw_2.
        Text(
            modifier = Modifier
                .height(scaleWidthFactor(18, density))
                .testTag("search_text_recent_kw_%d".format(index)),
            text = keyword,

            style = AppTextStyles.toTextStyle(AppTextStyles.body),
        )
        if (deletable) {
            // The event is rebuilt on each recomposition. Its item name marks the recent-keyword
            // delete action, which clickableWithEvent reports on tap.
            val headerAnalyticsEventVo = TrackingEvent(
                eventName = "header_button_click",
                params = Bundle().apply {
                    putString(
                        SearchEventAttrEnum.ITEM_NAME.attrName,
                        SearchEventValueEnum.CLICK_RECENTLY_DELETE.ga
                    )
                },
            )
            Icon(
                painter = painterResource(R.drawable.ic_cancel),
                modifier = Modifier
                    .size(
                        scaleWidthFactor(12, density),
                    )
                    .clickableWithEvent(
                        event = headerAnalyticsEventVo,
                    ) {
                        // Deletion is keyed by the keyword text, not by the index.
                        onDelete(keyword)
                    }
                    .testTag("search_recent_delete_btn_%d".format(index)),
                contentDescription = null,
                tint = AppColors.cancelIconTint
            )
        }
    }
}
