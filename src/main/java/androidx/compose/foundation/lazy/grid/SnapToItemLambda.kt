/*
 * Moves a LazyGridState to an item index and offset without animation, as a suspend block for a
 * ScrollScope; the scope argument is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.gestures.ScrollScope

class SnapToItemLambda(
    private val state: LazyGridState,
    private val index: Int,
    private val scrollOffset: Int
) : suspend (ScrollScope) -> Unit {
    override suspend operator fun invoke(scrollScope: ScrollScope) {
        state.snapToItemIndexInternal(index, scrollOffset)
    }
}
