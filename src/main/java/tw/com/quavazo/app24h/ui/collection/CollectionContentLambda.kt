/*
 * Renders one of six small Compose fragments from a single Function2 object. The constructor
 * stores a scale, a target and a kind, and invoke wraps Content in a composable lambda and calls
 * it with the caller's Composer and change flags. Content switches on kind and casts target to the
 * type that branch needs, so callers must pair each kind with a matching target or the cast throws
 * ClassCastException. Every size goes through scaleWidthFactor with the stored scale.
 */
package tw.com.quavazo.app24h.ui.collection

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.ui.common.ScreenActionDispatcher
import tw.com.quavazo.app24h.ui.common.SearchUiCallback
import tw.com.quavazo.app24h.ui.customer.coupon.CouponNavigationAction2
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketStatement
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketRuleVo
import tw.com.quavazo.app24h.ui.history.HistoryFooter
import bidding.BiddingData
import tw.com.quavazo.app24h.ui.product.ProductComposables
import tw.com.quavazo.app24h.ui.testlog.renderPager
import tw.com.quavazo.app24h.util.NavUtilsKt
import tw.com.quavazo.app24h.util.scaleWidthFactor

// Holds the captures of several composable lambdas; `kind` selects which one runs.
class CollectionContentLambda(
    @JvmField val scale: Int,
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Ignores flags and always builds kind 3, so this navigation action is rendered by
     * HistoryFooter.
     */
    constructor(scale: Int, navAction: CouponNavigationAction2, flags: Int) : this(scale, navAction, 3)

    /**
     * Holds the same fields with target first; only the argument order differs from the primary
     * constructor.
     */
    constructor(target: Any?, scale: Int, kind: Int) : this(scale, target, kind)

    /**
     * The Compose runtime calls this with the active Composer, and changed is forwarded unchanged
     * to the wrapped lambda.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // A @Composable () -> Unit is compiled to (Composer, Int) -> Unit
        val content: @Composable () -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    private fun Content() {
        // Kinds 0 to 4 have their own branch, and every other value, including negatives, falls
        // through to the pager branch.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val visible = target as State<Boolean>
                // When the state is true, a full-width box with a scaled height of 56 reserves
                // space; otherwise an empty Box with no size modifier is emitted.
                if (visible.value) {
                    Box(modifier = Modifier.fillMaxWidth().height(scaleWidthFactor(56, scale)))
                } else {
                    Box(modifier = Modifier) {}
                }
            }
            1 -> {
                val activity = target as Context
                // The text comes from shared AppState rather than local state, so edits reach the
                // field only through the value-change callback below.
                val text = AppState.searchTextFieldState.value
                // Keyed on activity, so a new dispatcher is built only when the context changes;
                // the value-change callback below has no key and is created once per composition.
                val onDone = remember(activity) { ScreenActionDispatcher(activity, 1) }
                val onValueChange = remember { SearchUiCallback(14) }
                // The Row supplies the RowScope that weight(1.0f) needs.
                Row {
                BasicTextField(
                    value = text,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .weight(1.0f)
                        .defaultMinSize(
                            scaleWidthFactor(52, scale),
                            scaleWidthFactor(84, scale),
                        )
                        .border(scaleWidthFactor(1, scale), AppColors.borderColor, AppShapes.fieldShape)
                        .background(Color.d, AppShapes.fieldShape),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = onDone),
                    singleLine = false,
                    maxLines = 3,
                    decorationBox = { innerTextField -> innerTextField() },
                )
                }
            }
            2 -> {
                val items = target as ETicketStatement?
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.i)
                            .padding(vertical = scaleWidthFactor(12, scale))
                            .padding(start = scaleWidthFactor(16, scale)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.z,
                    ) {
                        // A null statement gives an empty title and, further down, no rule rows.
                        val title = items?.title ?: ""
                        Text(
                            text = title,
                            color = AppColors.textColor,
                            fontWeight = FontWeight.Bold,
                            style = AppTextStyles.baseHeading,
                        )
                    }
                    // The divider's thickness is scaled from 1, the same as the search field's
                    // border width.
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.dividerColor,
                        thickness = scaleWidthFactor(1, scale),
                    )
                    Column(modifier = Modifier.fillMaxWidth().padding(scaleWidthFactor(16, scale))) {
                        // Rules are numbered from one, so index 0 shows "1." and index 2 shows
                        // "3.".
                        items?.rules?.forEachIndexed { index, rule: ETicketRuleVo ->
                            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.y) {
                                Text(
                                    text = "${index + 1}.",
                                    modifier = Modifier.width(scaleWidthFactor(20, scale)),
                                    color = AppColors.textColor,
                                    fontWeight = FontWeight.Normal,
                                    style = AppTextStyles.listIndexStyle(AppTextStyles.base),
                                )
                                // Takes the width left after the fixed index column, scaled from
                                // 20, so long rule text wraps beside its number.
                                Text(
                                    text = rule.content,
                                    modifier = Modifier.weight(1.0f),
                                    color = AppColors.textColor,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 21.sp,
                                    style = AppTextStyles.listItemStyle,
                                )
                            }
                        }
                    }
                }
            }
            3 -> {
                val navAction = target as CouponNavigationAction2
                // The navigation action is passed through together with the scale.
                HistoryFooter(scale, navAction)
            }
            4 -> {
                val biddingData = target as BiddingData
                ProductComposables.BiddingContent(biddingData)
            }
            else -> {
                val pagerState = target as PagerState
                // The target must be a PagerState here, and the value from pagerState.k() is
                // passed to renderPager with the scale.
                renderPager(pagerState.k(), scale)
            }
        }
    }
}
