/*
 * Packs one of four behaviours into a single (Any?) -> Any object, and kind decides how p1, index,
 * target and extra are read. Kind 0 places a composable in a ConstrainScope, kind 1 handles key
 * events for a row of text fields, kind 2 logs and forwards a book tap, and any other kind
 * forwards a recommend-item click. The secondary constructors build kinds 3 and 2 only. Callers
 * must cast p1 and the result to suit the kind.
 */
package tw.com.quavazo.app24h.ui.common

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import tw.com.quavazo.app24h.ui.product.RecommendItemVo
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.shared24h.client.vo.product.BookProdVo

class ActionLambda(
    val index: Int,
    val target: Any?,
    val extra: Any?,
    val kind: Int,
) : (Any?) -> Any {
    /**
     * Puts the callback in target and the item in extra, the reverse of the book constructor,
     * because the else branch reads them that way.
     */
    constructor(
        onItemClick: (RecommendItemVo, Int) -> Unit,
        recommendItemVo: RecommendItemVo,
        index: Int,
    ) : this(
        index,
        onItemClick,
        recommendItemVo,
        3,
    )

    /**
     * The book goes to target and the tap callback to extra, as kind 2 reads them.
     */
    constructor(
        bookProdVo: BookProdVo,
        index: Int,
        onTap: (BookProdVo, Int) -> Unit,
    ) : this(
        index,
        bookProdVo,
        onTap,
        2,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any =
        if (kind == 0) {
            // Here index carries the width passed to scaleWidthFactor.
            val constrainScope = p1 as ConstrainScope
            val ref = constrainScope.bottom
            val rowRef = constrainScope.top
            val parentRef = constrainScope.parent
            // The top sits 16 scaled units below the parent top, and start and end keep 12 units
            // each below.
            rowRef.linkTo(parentRef.top, scaleWidthFactor(16, index))
            // A non-null target only acts as a flag here: the bottom then meets the top of the
            // reference in extra with no margin, otherwise it sits 8 scaled units above the parent
            // bottom.
            if (target != null) {
                val recommendRef = extra as ConstrainedLayoutReference
                ref.linkTo(recommendRef.top)
            } else {
                ref.linkTo(parentRef.bottom, scaleWidthFactor(8, index))
            }
            constrainScope.start.linkTo(parentRef.start, scaleWidthFactor(12, index))
            constrainScope.end.linkTo(parentRef.end, scaleWidthFactor(12, index))
            constrainScope.height = Dimension.fillToConstraints
            Unit
        } else if (kind == 1) {
            // Backspace clears the current field, then moves focus to the previous one.
            val event = p1 as KeyEvent
            val focusRequesters = target as List<FocusRequester>
            val textState = extra as MutableState<List<String>>
            var shouldHandle = false
            // Only key-down Backspace is handled, and any other event returns false.
            if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace) {
                val currentIndex = index
                // index must be valid in both the text list and the focus list. Example: texts
                // ["1","2",""] at index 1 become ["1","",""] and focus moves to field 0.
                if (textState.value[currentIndex].isNotEmpty()) {
                    val newText =
                        textState.value.mapIndexed { i, it ->
                            if (i ==
                                currentIndex
                            ) {
                                ""
                            } else {
                                it
                            }
                        }
                    textState.value = newText
                    if (currentIndex > 0) {
                        focusRequesters[currentIndex - 1].requestFocus()
                    }
                } else if (currentIndex > 0) {
                    focusRequesters[currentIndex - 1].requestFocus()
                }
                // The event counts as handled even when nothing changed, such as Backspace on an
                // empty first field.
                shouldHandle = true
            }
            shouldHandle
        } else if (kind == 2) {
            val bookProdVo = target as BookProdVo
            Log.d(
                "BookRecommendPreview",
                "Clicked book: " + bookProdVo.name + " at index: " + index,
            )
            (extra as (BookProdVo, Int) -> Unit).invoke(bookProdVo, index)
            Unit
        } else {
            (target as (RecommendItemVo, Int) -> Unit).invoke(extra as RecommendItemVo, index)
            Unit
        }
}
