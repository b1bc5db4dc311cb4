/*
 * Composes the same search bar layout as ETicketSearchBarContent: a stretched text area beside a
 * right-pinned search or clear icon. It touches no composition source and runs no side effect
 * afterwards, so no constraint snapshot is taken. Each composition writes the content tracker and
 * resets the scope before declaring constraints.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Constraint layout content of the search bar without the constraint-set side effect:
 * resets the scope and composes the keyword field and the search/clear icon.
 */
internal class ETicketSearchBarFallbackContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val keyword: String,
    private val changeTextValue: (String) -> Unit,
    private val onClick: () -> Unit,
    private val innerTextField: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Reset first so constraints from the previous composition don't mix with the ones
        // declared below.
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
                // Drawn after the placeholder, the field stacks over it inside the Box, and both
                // are centered.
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
    }
}
