/*
 * Composes the search bar as two constrained children: a text area stretched from the left edge to
 * the icon, and an icon pinned right and centered vertically. Each composition writes the content
 * tracker, upgrades an unknown composition source to content, and resets the scope before
 * declaring constraints. Afterwards a side effect hands the scope to ETicketBarAnchorClick, which
 * snapshots the constraints just declared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.channels.Channel
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Constraint layout content of the search bar: the keyword field on the left and the
 * search/clear icon on the right. After composition the resulting constraints are
 * handed to [ETicketBarAnchorClick].
 */
internal class ETicketSearchBarContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val keyword: String,
    private val changeTextValue: (String) -> Unit,
    private val onClick: () -> Unit,
    private val innerTextField: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source becomes Content; a source that is already set stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting clears what the previous composition declared, so the constrainAs blocks below
        // start from an empty scope.
        scope.reset()

        with(scope) {
            // remember keeps the same two references across recompositions, so each child stays
            // tied to one reference.
            val (textRef, iconRef) = remember { createRefs() }
            // ================== Left ==================
            Box(
                Modifier.constrainAs(textRef) {
                    start.linkTo(parent.start)
                    // Ending at the icon's start with fillToConstraints gives the text area all
                    // the width left of the icon: a 300-wide bar with a 24-wide icon leaves 276.
                    end.linkTo(iconRef.start)
                    width = Dimension.fillToConstraints
                },
                contentAlignment = Alignment.Center
            ) {
                // This checks isEmpty, while the icon checks isNotBlank, so a keyword of only
                // spaces hides the placeholder yet still shows the search icon.
                if (keyword.isEmpty()) {
                    Text(
                        "搜尋商品",
                        modifier = Modifier
                            .testTag("search_keyword_textfield"),
                        color = AppColors.placeholderText,
                        fontWeight = FontWeight.Bold,
                        style = AppTextStyles.Default.placeholder
                    )
                }
                innerTextField()
            }

            // ================== Right ==================
            Box(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { EmptyInteractionSource.INSTANCE },
                        indication = null,
                        onClick = { if (keyword.isNotBlank()) changeTextValue("") else onClick() }
                    )
                    .constrainAs(iconRef) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    }
            ) {
                // Non-blank text shows the clear icon, and a click empties the keyword. Empty or
                // blank text shows the search icon, and a click calls onClick.
                Icon(
                    painter = painterResource(if (keyword.isNotBlank()) R.drawable.ic_clear_search else R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier
                        .width(scaleWidthFactor(20, AppScreen.designWidth)),
                    tint = AppColors.iconTint
                )
            }
        }

        // remember keyed on scope and channel reuses one ETicketBarAnchorClick until either
        // changes. Start and end are not keys, so new states alone keep the earlier instance.
        // SideEffect runs it after each successful composition.
        SideEffect(remember(scope, channel) { ETicketBarAnchorClick(scope, start, end, channel) })
    }
}
