/*
 * Supplies the body of one lazy-list row, picked by kind: kinds 0 and 1 draw a white header row
 * with a title. For lists longer than three entries, that header also shows a plus/minus icon that
 * flips the shared boolean state. Any other kind draws an announcement block whose dismiss sets
 * that state to false. The same orderList state is read as a List for headers and as an
 * OrderAnnouncementVo otherwise, so each kind must be paired with the matching value. Both states
 * are read inside composition, so a change to either recomposes the row.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ScreenMetrics
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.order.AnnounceBlock
import tw.com.quavazo.app24h.ui.customer.order.OrderAnnouncementVo
import tw.com.quavazo.app24h.util.bottomBorder
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.AppScreen

/**
 * Lazy list item content: a section header (title and expand/collapse icon)
 * for kinds 0 and 1, the order announcement block otherwise.
 */
internal class AccountListItem(
    private val initialState: MutableState<Boolean>,
    private val orderList: State<*>,
    private val kind: Int
) {

    /**
     * Builds the announcement variant: kind 2 falls to the else branch, and the parameters are
     * taken in the reverse order of the primary constructor.
     */
    constructor(orderList: State<*>, initialState: MutableState<Boolean>) : this(initialState, orderList, 2)

    val content: @Composable LazyItemScope.() -> Unit = {
        when (kind) {
            0 -> {
                // Padding is scaled from 16 and 12 design units by AppScreen.designWidth;
                // SpaceBetween pushes the title to the start and the icon, when shown, to the end.
                Row(
                    modifier = Modifier
                        .background(Color.White)
                        .bottomBorder()
                        .fillMaxWidth()
                        .padding(
                            horizontal = scaleWidthFactor(16, AppScreen.designWidth),
                            vertical = scaleWidthFactor(12, AppScreen.designWidth)
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.normal_receive_title),
                        lineHeight = 21.sp,
                        style = AppTypography.textStyle(AppTypography.titleStyle)
                    )

                    // The toggle icon only appears when the list holds more than three entries;
                    // with three or fewer nothing follows the title and the state cannot be
                    // changed from this row. The cast fails if the state holds anything but a
                    // List.
                    if ((orderList.value as List<*>).size > 3) {
                        // Scale the icon with the screen width relative to a 375dp design, capped at 1.4.
                        val scaleFactor = run {
                            val width = ScreenMetrics.designWidth
                            // A width of 0 or less falls back to scale 1; for example 414 gives
                            // 414 / 375 = 1.104, and 600 gives 1.6, which the next check caps to
                            // 1.4.
                            if (width <= 0 || width == 375) return@run 1f
                            val target = width / 375f
                            if (target >= 1.4f) return@run 1.4f
                            return@run target
                        }
                        // Clicks use no indication, so tapping shows no ripple; the tap inverts
                        // initialState, and because the painter reads that state the icon swaps
                        // between minus (true) and plus (false) on the next recomposition.
                        Icon(
                            modifier = Modifier
                                .scale(scaleFactor)
                                .clickable(
                                    interactionSource = remember { EmptyInteractionSource },
                                    indication = null
                                ) {
                                    initialState.value = !initialState.value
                                },
                            painter =
                            painterResource(
                                id = if (initialState.value) R.drawable.ic_minus else R.drawable.ic_plus
                            ),
                            tint = AppColors.iconTint,
                            contentDescription = null
                        )
                    }
                }
            }

            1 -> {
                // Same layout as kind 0 except animateItem, which animates the row when its
                // position in the list changes and when it enters or leaves.
                Row(
                    modifier = Modifier
                        .animateItem()
                        .background(Color.White)
                        .bottomBorder()
                        .fillMaxWidth()
                        .padding(
                            horizontal = scaleWidthFactor(16, AppScreen.designWidth),
                            vertical = scaleWidthFactor(12, AppScreen.designWidth)
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.cvs_receive_title),
                        lineHeight = 21.sp,
                        style = AppTypography.textStyle(AppTypography.titleStyle)
                    )

                    // Same rule as the kind 0 header: more than three entries shows the toggle.
                    if ((orderList.value as List<*>).size > 3) {
                        // Scale the icon with the screen width relative to a 375dp design, capped at 1.4.
                        val scaleFactor = run {
                            val width = ScreenMetrics.designWidth
                            if (width <= 0 || width == 375) return@run 1f
                            val target = width / 375f
                            if (target >= 1.4f) return@run 1.4f
                            return@run target
                        }
                        Icon(
                            modifier = Modifier
                                .scale(scaleFactor)
                                .clickable(
                                    interactionSource = remember { EmptyInteractionSource },
                                    indication = null
                                ) {
                                    initialState.value = !initialState.value
                                },
                            painter =
                            painterResource(
                                id = if (initialState.value) R.drawable.ic_minus else R.drawable.ic_plus
                            ),
                            tint = AppColors.iconTint,
                            contentDescription = null
                        )
                    }
                }
            }

            else -> {
                // Any kind other than 0 or 1 expects an OrderAnnouncementVo here; a List would
                // fail this cast.
                val _value = orderList.value as OrderAnnouncementVo
                val str = _value.title
                val tagTitle = _value.tagTitle
                val tagColor = _value.tagColor
                // remember keeps one dismiss lambda across recompositions, so AnnounceBlock gets
                // the same instance each time; it only clears initialState and never sets it back
                // to true.
                val onDismiss = remember {
                    { initialState.value = false }
                }
                AnnounceBlock(
                    announcementTitle = str,
                    tagTitle = tagTitle,
                    tagColor = tagColor,
                    onDismiss = onDismiss
                )
            }
        }
    }
}
