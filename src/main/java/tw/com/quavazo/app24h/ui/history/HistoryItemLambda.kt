/*
 * Draws one of two full-width header blocks for the history grid, chosen by which constructor
 * built the instance. The String-label constructor gives mode 0: a notice banner, shown when the
 * State flag is true or when the header is enabled and the shared count is zero, followed by a
 * right-aligned tracking total read from the same count. The paging constructor gives mode 1: a
 * white card wrapping CouponItemContent2, drawn only while the paging list has no items. Both
 * modes keep their differing inputs in shared Any? fields, which invoke casts back according to
 * mode.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.customer.coupon.CouponItemContent2
import tw.com.quavazo.app24h.ui.product.commentDetail.SortType
import tw.com.quavazo.app24h.util.edgeInsets
import tw.com.quavazo.app24h.util.scaledDp

class HistoryItemLambda {
    /**
     * Set only by the constructors, to 0 or 1. Invoke treats every value other than 0 as the
     * paging mode.
     */
    private val mode: Int
    /**
     * Holds the State<Boolean> in mode 0 and the LazyPagingItems in mode 1. It must stay paired
     * with mode, because invoke casts it without checking.
     */
    val stateOrItems: Any?
    val spacing: Int
    /**
     * Holds the String label in mode 0 and the SortType in mode 1.
     */
    val labelOrSortType: Any?
    val showHeader: Boolean
    /**
     * Shared count: mode 0 reads it for the banner test and the total text, and mode 1 passes it
     * on to CouponItemContent2.
     */
    val countState: MutableState<Int>

    constructor(
        pagingItems: LazyPagingItems<BrowseRecord>,
        spacing: Int,
        sortType: SortType,
        showHeader: Boolean,
        countState: MutableState<Int>
    ) {
        this.mode = 1
        this.stateOrItems = pagingItems
        this.spacing = spacing
        this.labelOrSortType = sortType
        this.showHeader = showHeader
        this.countState = countState
    }

    /**
     * Mode 0 constructor. HistoryGridContent2 uses it for its title row and passes hasResults as
     * showHeader.
     */
    constructor(
        showHeader: Boolean,
        spacing: Int,
        source: State<Boolean>,
        countState: MutableState<Int>,
        label: String
    ) {
        this.mode = 0
        this.showHeader = showHeader
        this.spacing = spacing
        this.stateOrItems = source
        this.countState = countState
        this.labelOrSortType = label
    }

    /**
     * Only the raw State and LazyPagingItems types can be checked at runtime, not their type
     * arguments, so the unchecked warning is silenced.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                val e1 = stateOrItems as State<Boolean>
                val c2 = countState
                val label = labelOrSortType as String
                val v = this.showHeader
                Column(
                    modifier = Modifier
                ) {
                    // Notice banner shown while the source flag is set or the tracked list is empty
                    if (e1.value || (v && c2.value == 0)) {
                        // Example: flag false, showHeader true and count 0 show the banner. The
                        // same inputs with count 3 hide it. Flag true shows it whatever the count.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = scaledDp(8, spacing))
                                .background(AppColors.noticeBackground, AppShapes.small)
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = scaledDp(16, spacing),
                                        vertical = scaledDp(8, spacing)
                                    )
                                    .heightIn(min = scaledDp(36, spacing)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_action_attention_network),
                                    contentDescription = null,
                                    modifier = Modifier.size(scaledDp(16, spacing)),
                                    tint = AppColors.noticeIcon
                                )
                                Spacer(Modifier.width(scaledDp(8, spacing)))
                                // weight(1f) gives the label whatever width the icon and spacer
                                // leave, so long text wraps inside the row.
                                Text(
                                    text = label,
                                    modifier = Modifier.weight(1f),
                                    color = AppColors.textPrimary,
                                    fontWeight = FontWeight.Normal,
                                    style = AppTypography.textStyleOf(AppTypography.body)
                                )
                            }
                        }
                    }
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // Reading c2.value here makes the total recompose whenever countState
                        // changes. The test tag lets UI tests find it.
                        Text(
                            text = stringResource(R.string.history_tracking_total, c2.value),
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(vertical = scaledDp(4, spacing))
                                .testTag("history_tracking_count"),
                            color = AppColors.textPrimary,
                            fontWeight = FontWeight.Medium,
                            style = AppTypography.textStyleOf(AppTypography.body)
                        )
                    }
                }
            }

            else -> {
                val e1 = stateOrItems as LazyPagingItems<BrowseRecord>
                val c2 = labelOrSortType as SortType
                val v = this.showHeader
                // Reading itemCount during composition makes the card disappear once the list has
                // items and come back if it becomes empty.
                if (e1.itemCount == 0) {
                    Card(
                        modifier = Modifier.fillMaxWidth().edgeInsets(0.dp, scaledDp(8, spacing)),
                        shape = RoundedCornerShape(scaledDp(8, spacing)),
                        colors = CardDefaults.cardColors(containerColor = Color.White)
                    ) {
                        // CouponItemContent2 is built and invoked at once with the sort type,
                        // header flag, spacing and shared count.
                        CouponItemContent2(
                            c2,
                            v,
                            spacing,
                            countState
                        )()
                    }
                }
            }
        }
    }

}
