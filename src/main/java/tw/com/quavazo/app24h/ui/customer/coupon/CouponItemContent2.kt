/*
 * Wraps one of three composable row bodies in a single callable object, which the list builder
 * emits with `item { header(this) }`. Each public constructor packs its two arguments into the
 * untyped content and extra slots and fixes kind. invoke then casts those slots back according to
 * kind and draws the matching UI. The casts hold only because each kind is always created by its
 * own constructor with its own argument pairing.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ItemSpacer
import tw.com.quavazo.app24h.ui.product.ProductStateReset
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentSortSelector
import tw.com.quavazo.app24h.ui.product.commentDetail.SortType
import tw.com.quavazo.app24h.ui.product.notFound.NotFoundScreen
import tw.com.quavazo.app24h.util.paddingOf
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.layout.height

// Shared item content for several list, card and grid slots; [kind] selects which one is drawn.
class CouponItemContent2 private constructor(
    private val content: Any?,
    private val extra: Any?,
    private val enabled: Boolean,
    private val paddingDp: Int,
    private val kind: Int,
) {
    /**
     * Builds kind 2 with onClick in content and text in extra, the reverse of the parameter order.
     * Kind 2 is drawn by the else branch of invoke.
     */
    constructor(paddingDp: Int, onClick: () -> Unit, text: String, enabled: Boolean) :
        this(onClick, text, enabled, paddingDp, 2)

    /**
     * Builds kind 0 with onPrevious in content and onNext in extra.
     */
    constructor(onPrevious: () -> Unit, onNext: () -> Unit, enabled: Boolean, paddingDp: Int) :
        this(onPrevious, onNext, enabled, paddingDp, 0)

    /**
     * Builds kind 1 with sortType in content and the shared state in extra.
     */
    constructor(sortType: SortType, enabled: Boolean, paddingDp: Int, state: androidx.compose.runtime.MutableState<Any?>) :
        this(sortType, state, enabled, paddingDp, 1)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        // The primary constructor is private, so only the three secondary constructors can create
        // instances, and the casts below always match the kind they read.
        when (kind) {
            0 -> {
                // The previous and next callbacks are passed straight to ConfirmDialog, along with
                // the enabled flag.
                val onPrevious = content as () -> Unit
                val onNext = extra as () -> Unit
                ConfirmDialog(
                    text = stringResource(R.string.coupon_get_more),
                    onPrevious = onPrevious,
                    onNext = onNext,
                    enabled = enabled,
                )
                // The spacer is drawn after the dialog inside the same item, and its size follows
                // paddingDp.
                ItemSpacer(paddingDp, Modifier)
            }

            1 -> {
                val sortType = content as SortType
                val state = extra as androidx.compose.runtime.MutableState<Any?>
                // remember has no keys, so the ProductStateReset built from the first
                // composition's state is reused on later recompositions at this position, even if
                // a different state object arrives.
                val onClick = remember { ProductStateReset(state, 27) }
                // Mode mapping: BEST gives 0 whatever enabled is; any other sort gives 2 when
                // enabled and 1 when disabled.
                CommentSortSelector(
                    if (sortType != SortType.BEST) (if (enabled) 2 else 1) else 0,
                    onClick
                )
                // The box takes the full width and a height of scaledDp(61, paddingDp). The Text's
                // own align(Center) overrides the box's TopStart alignment.
                Box(
                    modifier = Modifier.fillMaxWidth(1.0f).height(scaledDp(61, paddingDp)),
                    contentAlignment = Alignment.TopStart,
                    propagateMinConstraints = false,
                ) {
                    Text(
                        text = stringResource(R.string.product_comment_empty),
                        modifier = Modifier.align(Alignment.Center),
                        color = AppColors.hintText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 21.sp,
                        style = AppTypography.style(AppTypography.regular),
                    )
                }
            }

            else -> {
                // Per the kind-2 constructor, extra holds the text and content holds the click
                // callback.
                val text = extra as String
                val onClick = content as () -> Unit
                // The gap is computed from paddingDp and passed as the second dp value to
                // paddingOf, with 0.dp as the first.
                val spacing = scaledDp(8, paddingDp)
                NotFoundScreen(
                    paddingOf(Modifier, 0.dp, spacing, 3),
                    enabled,
                    text,
                    onClick = onClick,
                )
            }
        }
    }
}
