/*
 * Scrolls a LazyListState to an item with animation, as a suspend block for a ScrollScope. Each
 * call wraps the scope in a LazyScrollScope and passes the list's current layout density.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.foundation.lazy

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.layout.animateScrollToItem

class AnimateScrollToItem(
    private val state: LazyListState,
    private val index: Int,
    private val scrollOffset: Int
) : suspend (ScrollScope) -> Unit {
    override suspend operator fun invoke(scope: ScrollScope) {
        LazyScrollScope(scope, state, 0).animateScrollToItem(
            index,
            scrollOffset,
            100,
            state.layoutInfoState.value.density
        )
    }
}
