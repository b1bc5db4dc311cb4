/*
 * Renders one of two pieces of customer-service UI, picked by which public constructor built the
 * object. One piece is the FAQ rows for a single group in a shared list state, and the other is a
 * full-width dialog tied to a visibility transition state. Each constructor stores its state and
 * callback in untyped fields and sets kind. Content() casts those fields back according to kind,
 * so kind, state and content must always come from the same constructor.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog
import theme.ArrowIconColor
import theme.BaseTextStyle
import theme.DividerColor
import theme.resolveTextStyle
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource as noRippleInteractionSource
import tw.com.quavazo.app24h.util.adaptiveDp

/**
 * The private constructor keeps kind, state and content consistent: kind 0 holds a list state with
 * a click callback, and kind 1 holds a transition state with a composable body.
 */
class CardListContent private constructor(
    private val kind: Int,
    private val index: Int,
    private val density: Int,
    private val state: Any?,
    private val content: Function<Unit>
) {

    /**
     * Builds a dialog card (kind 1). Dismissing the dialog hides it through visibleState.
     */
    constructor(
        index: Int,
        density: Int,
        visibleState: androidx.compose.animation.core.MutableTransitionState<Boolean>,
        content: @Composable () -> Unit
    ) : this(1, index, density, visibleState, content)

    /**
     * Builds an FAQ list card (kind 0). index selects which inner list of state to render.
     */
    constructor(
        index: Int,
        state: MutableState<List<List<FAQVo>?>>,
        onItemClick: (FAQVo) -> Unit,
        density: Int
    ) : this(0, index, density, state, onItemClick)

    @Composable
    fun Content() {
        // Any kind other than 0 falls through to the dialog branch.
        if (kind == 0) {
            // 0 常見問題
            @Suppress("UNCHECKED_CAST")
            val onItemClick = content as (FAQVo) -> Unit
            @Suppress("UNCHECKED_CAST")
            val itemList = (state as MutableState<List<List<FAQVo>?>>).value[index]
            // Each FAQ item gets a clickable row followed by a divider. An empty list draws
            // nothing at all.
            itemList?.forEach { faqVo ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(androidx.compose.ui.graphics.Color.White)
                        .clickable(
                            interactionSource = remember { noRippleInteractionSource },
                            indication = null
                        ) {
                            // The whole row is the touch target, with no ripple because indication
                            // is null.
                            onItemClick(faqVo)
                        }
                        .padding(
                            start = adaptiveDp(16, density),
                            top = adaptiveDp(16, density),
                            bottom = adaptiveDp(16, density),
                            end = adaptiveDp(12, density)
                        ),
                    horizontalArrangement = Arrangement.spacedBy(adaptiveDp(16, density), androidx.compose.ui.Alignment.Start),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title all the width the arrow does not use, so a long
                    // title is cut to one ellipsized line instead of pushing the arrow out.
                    Text(
                        text = faqVo.title,
                        modifier = Modifier.weight(1f),
                        fontWeight = FontWeight.Medium, // weight guessed
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = resolveTextStyle(BaseTextStyle)
                    )
                    // The up-arrow drawable, rotated 90 degrees clockwise, points right as a row
                    // chevron.
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_up),
                        contentDescription = null,
                        modifier = Modifier.rotate(90f),
                        tint = ArrowIconColor
                    )
                }
                // The divider comes after every row, including the last.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = adaptiveDp(1, density),
                    color = DividerColor
                )
            }
        } else {
            // 1 dialog shown inside the animated visibility content
            @Suppress("UNCHECKED_CAST")
            val visibleState = state as androidx.compose.animation.core.MutableTransitionState<Boolean>
            @Suppress("UNCHECKED_CAST")
            val dialogContent = content as @Composable () -> Unit
            // Only a dismiss request, such as the back press, clears targetState, because tapping
            // outside is turned off. With the platform default width off, the content sets the
            // dialog's width.
            Dialog(
                { visibleState.targetState = false },
                DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false
                )
            ) {
                // The caller's composable is the whole dialog body.
                dialogContent()
            }
        }
    }

}
