/*
 * Runs one of several unrelated callback bodies through a single function object: `kind` selects
 * the branch of `invoke`, which casts the four untyped slots and the argument to the types that
 * branch expects. Kind 0 places a row of items using `size` minus each item's `a`. Kind 1 stores
 * the given coordinates and derives a padding from the window's visible frame. Kinds 2, 3 and 5
 * register a list of items on a lazy scope, and kind 6 builds a staggered grid of headers and
 * filter entries. Kind 4 builds up to four corner border shapes from outer and inset rounded
 * rectangles, and every other kind reports a changed index through a callback, guarded against
 * re-entry.
 */
package androidx.compose.foundation.layout

import android.content.Context
import android.graphics.Rect
import app.ui.actions.ComposeBlock
import androidx.compose.foundation.lazy.i_2
import androidx.compose.material.w2_2
import androidx.compose.runtime.U0_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.e0_2
import androidx.compose.ui.graphics.I_2
import androidx.compose.ui.graphics.m_2
import androidx.compose.ui.layout.Y_2
import androidx.compose.ui.layout.i0_2
import androidx.compose.ui.layout.j0_2
import androidx.compose.ui.layout.x_2
import androidx.compose.ui.node.M0_2
import app.home.campaign.LazyItemRenderer
import app.home.campaign.ListItemGetter
import app.home.campaign.ProductComposables
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.OrderSerialDialogHandler
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryPanelState
import tw.com.quavazo.app24h.ui.collection.CollectionGridContent
import tw.com.quavazo.app24h.ui.collection.CollectionLambda
import tw.com.quavazo.app24h.ui.customer.account.IndexedItemAction
import tw.com.quavazo.app24h.ui.customer.scanner.Border
import tw.com.quavazo.app24h.ui.notification.IndexedItemInvoker
import tw.com.quavazo.app24h.ui.notification.NotificationLambda
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentDetailKt
import tw.com.quavazo.app24h.ui.product.commentDetail.CommentFilterHeaderContent
import tw.com.quavazo.app24h.ui.product.commentDetail.SortType
import tw.com.quavazo.app24h.ui.search.CaptureImageScreenKt

/**
 * The four slots carry no fixed meaning; each branch of invoke casts them differently. A slot
 * holding the wrong type for its kind fails with ClassCastException only when invoke runs, not at
 * construction. `size` is an extra integer whose role also depends on the branch: a width budget
 * in kind 0, a subtracted amount in kind 1, a row argument in kinds 2, 3, 5 and 6, a float offset
 * in kind 4 and the index to report otherwise.
 */
class y_2 private constructor(
    val kind: Int,
    val size: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : (Any?) -> Any? {
    /**
     * Fixes kind at 7, which no branch of the when matches, so invoke runs the trailing
     * index-report code. The parameter order lines up with the casts there: callback, in-progress
     * flag, current index holder, changed flag.
     */
    constructor(
        size: Int,
        first: Function1<*, *>,
        second: e0_2,
        third: e0_2,
        fourth: e0_2
    ) : this(7, size, first, second, third, fourth)

    /**
     * Fixes kind at 6. The integer `sortType` becomes `size` and is passed on as the header
     * argument. `count` fills the first slot, and the remaining parameters keep their order in the
     * second, third and fourth slots.
     */
    constructor(
        count: e0_2,
        gridState: androidx.compose.foundation.interaction.j_2,
        onSortTypeSelected: SortType,
        sortType: Int,
        onRetry: e0_2
    ) : this(6, sortType, count, gridState, onSortTypeSelected, onRetry)

    /**
     * Every matched branch returns Unit. When no branch matches, control continues past the when
     * into the index-report code.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // `first` holds the items and `fourth` holds one integer per item, read by position.
            0 -> {
                val items = first as Array<j0_2?>
                val boxId = second as z_2
                val boxConstraints = third as Y_2
                val boxHeight = fourth as IntArray
                val scope = value as i0_2
                // Parallel index into boxHeight, so boxHeight needs at least as many entries as
                // items, or indexing throws ArrayIndexOutOfBoundsException.
                var boxIndex = 0

                // A null entry in items throws NullPointerException at the `!!`. An item whose H()
                // is not an s0_2 makes the safe cast yield null and takes the fallback offset
                // path.
                items.forEach { item ->
                    val boxVo = item!!.H() as? s0_2
                    val layoutDirection = boxConstraints.getLayoutDirection()
                    // The offset is computed from the space left after the item, given as `size -
                    // item.a`. For example, size 300 and item.a 120 pass 180.
                    val brightnessState = boxVo?.c
                    // Items with a non-null `c` compute their own offset. The rest use boxId.b.a,
                    // whose first argument is fixed at 0.
                    val boxOffset = if (brightnessState != null) {
                        brightnessState.l(
                            size - item.a,
                            layoutDirection
                        )
                    } else {
                        boxId.b.a(
                            0,
                            size - item.a,
                            layoutDirection
                        )
                    }

                    // Each item is handed to i0_2.h with the scope, its offset and its own entry
                    // from boxHeight.
                    i0_2.h(scope, item, boxOffset, boxHeight[boxIndex])

                    boxIndex += 1
                }

                return Unit
            }
            1 -> {
                val anchorPosition = first as M0_2
                val view = second as w2_2
                val labelWidthPx = third as c0_2
                val basePaddingPx = fourth as c0_2
                // Before the coordinates are stored, labelWidthPx receives the high 32 bits of
                // `s()` as an Int.
                val anchorCoordinates = value as x_2

                (labelWidthPx as U0_2).k((anchorCoordinates.s() shr 32).toInt())
                // Storing first means the read below sees these same coordinates. Reordering the
                // two steps would compute padding from the previous anchor.
                anchorPosition.a = anchorCoordinates

                // The Android call fills the Rect in place with the window's visible display
                // frame.
                val frame = Rect()
                view.a.getWindowVisibleDisplayFrame(frame)

                val visibleTop = frame.top
                val visibleBottom = frame.bottom
                // For example, top 80 and bottom 2000 give 1920.
                val windowHeight = visibleBottom - visibleTop
                val currentTop = anchorPosition.a as x_2?

                if (currentTop != null) {
                    // Space above is the rectangle's `b` minus the visible top, and space below is
                    // windowHeight minus its `d`. For example, b 500 gives 420 and d 1200 gives
                    // 720, so the max is 720. With size 16, basePaddingPx is set to 704.
                    val topSpace = androidx.compose.ui.layout.y_2.g(currentTop).b - visibleTop
                    val bottomSpace = windowHeight - androidx.compose.ui.layout.y_2.g(currentTop).d
                    // toInt truncates toward zero, so 720.9 becomes 720.
                    val initialPadding = max(topSpace, bottomSpace).toInt()

                    (basePaddingPx as U0_2).k(initialPadding - size)
                }

                return Unit
            }
            // `first` is the list to show, `second` the category state, `third` a five-argument
            // callback and `fourth` a state holder. The argument is the lazy scope receiving the
            // items.
            2 -> {
                val items = first as List<*>
                val categoryState = second as CategoryPanelState
                val callback = third as (Any?, Any?, Any?, Any?, Any?) -> Any?
                val state = fourth as e0_2
                val scope = value as i_2

                // The key and type adapters both wrap this same items list. The count, keys and
                // types therefore all describe one list, as long as it is not changed between
                // these calls.
                val keyProvider = ComposeBlock(17)
                val itemCount = items.size
                val keyAdapter = androidx.compose.foundation.text.V_2(17, keyProvider, items)
                val typeAdapter = ListItemGetter(13, items)
                // The renderer receives the list in two positions, along with size, the state
                // objects and a trailing variant number 2.
                val rowContent = LazyItemRenderer(items, size, categoryState, callback, items, state, 2)

                // Registers itemCount entries at once. The row content goes in wrapped by k0.a_2
                // with a fixed integer and `true`.
                scope.s(
                    itemCount,
                    keyAdapter,
                    typeAdapter,
                    k0.a_2(true, 2039820996, rowContent)
                )

                return Unit
            }
            // Same registration pattern as kind 2, with its own key and type adapters. The Context
            // and the two-argument action are passed only to the row content.
            3 -> {
                val items = first as List<*>
                val callback = second as Function1<*, *>
                val context = third as Context
                val action = fourth as (Any?, Any?) -> Any?
                val scope = value as i_2

                val keyProvider = CollectionLambda(4)
                val itemCount = items.size
                val keyAdapter = androidx.compose.foundation.text.V_2(27, keyProvider, items)
                val typeAdapter = ListItemGetter(22, items)
                val rowContent = CollectionGridContent(items, size, callback, context, action)

                scope.s(
                    itemCount,
                    keyAdapter,
                    typeAdapter,
                    k0.a_2(true, 2039820996, rowContent)
                )

                return Unit
            }
            // Each of the four borders is optional, and a null one is skipped. They are handled in
            // the order primary, tertiary, secondary, quaternary, which reads the slots first,
            // second, third, fourth.
            4 -> {
                val primary = first as Border?
                val tertiary = second as Border?
                val secondary = third as Border?
                val quaternary = fourth as Border?
                val drawScope = value as p0.d_2

                // Each border is the difference between an outer and an inset rounded rectangle.
                primary?.let { border ->
                    val strokeWidthPx = drawScope.Z(border.strokeWidth)
                    // The outer rectangle rounds all four corners with this same radius.
                    val radiusX = drawScope.Z(4f)
                    val radiusY = drawScope.Z(4f)
                    val radii = CornerRadius(radiusX, radiusY)

                    // A border whose stroke width maps to 0 builds no paths. Any other value only
                    // enables the shape, since the inset distances below are fixed.
                    if (strokeWidthPx != 0f) {
                        val outerPath = m_2.a()
                        // packFloats puts x in the high 32 bits, matching what widthOf reads back.
                        val origin = packFloats(0f, 0f)
                        // Both far edges of the outer rectangle are taken from the high 32 bits of
                        // `drawScope.c()`.
                        val outerRight = widthOf(drawScope.c())
                        val outerBottom = widthOf(drawScope.c())
                        // RoundRect's corner radii are given in the order top-left, top-right,
                        // bottom-right, bottom-left.
                        I_2.b(
                            outerPath,
                            RoundRect(
                                androidx.compose.ui.geometry.Rect(Offset(origin), Offset(packFloats(outerRight, outerBottom))),
                                radii,
                                radii,
                                radii,
                                radii
                            )
                        )
                        outerPath.c()

                        val innerPath = m_2.a()
                        // The inner rectangle is inset by Z(5.1f) on every side.
                        val innerLeft = drawScope.Z(5.1f)
                        val innerTop = drawScope.Z(5.1f)
                        val innerRight = widthOf(drawScope.c()) - drawScope.Z(5.1f)
                        val innerBottom = widthOf(drawScope.c()) - drawScope.Z(5.1f)
                        // Only the bottom-right corner of the inner rectangle is rounded, the
                        // third radius position. The other corners stay square.
                        I_2.b(
                            innerPath,
                            RoundRect(
                                androidx.compose.ui.geometry.Rect(Offset(packFloats(innerLeft, innerTop)), Offset(packFloats(innerRight, innerBottom))),
                                CornerRadius.Zero,
                                CornerRadius.Zero,
                                radii,
                                CornerRadius.Zero,
                            )
                        )
                        innerPath.c()

                        val combinedPath = m_2.a()
                        // The combine call writes into combinedPath and returns false on failure.
                        // Failure is turned into an IllegalArgumentException, so a NaN in any
                        // coordinate aborts this whole invoke, including borders not yet handled.
                        if (!combinedPath.g(outerPath, innerPath, 0)) {
                            throw IllegalArgumentException(
                                "Path.combine() failed.  This may be due an invalid path; " +
                                    "in particular, check for NaN values."
                            )
                        }

                        // The combined shape goes to p0.d_2.h0 with the border's colour and fixed
                        // remaining arguments.
                        p0.d_2.h0(drawScope, combinedPath, border.color, 0f, null, 60)
                    }
                }

                tertiary?.let { border ->
                    val strokeWidthPx = drawScope.Z(border.strokeWidth)
                    val radiusX = drawScope.Z(4f)
                    val radiusY = drawScope.Z(4f)
                    val radii = CornerRadius(radiusX, radiusY)

                    if (strokeWidthPx != 0f) {
                        val outerPath = m_2.a()
                        // `size` becomes a float offset shared by the last three borders, and only
                        // the first border ignores it.
                        val offset = size.toFloat()
                        // The shift is Z(size) minus the packed width. For example, Z values of 40
                        // and 5 with a width of 100 give a shift of -60 and an outer left edge of
                        // -55.
                        val shift = drawScope.Z(offset) - widthOf(drawScope.c())
                        val outerTopLeft = packFloats(drawScope.Z(5f) + shift, 0f)
                        val outerRight = widthOf(drawScope.c())
                        val outerBottom = widthOf(drawScope.c())
                        I_2.b(
                            outerPath,
                            RoundRect(
                                androidx.compose.ui.geometry.Rect(Offset(outerTopLeft), Offset(packFloats(outerRight, outerBottom))),
                                radii,
                                radii,
                                radii,
                                radii
                            )
                        )
                        outerPath.c()

                        val innerPath = m_2.a()
                        val innerShift = drawScope.Z(offset) - widthOf(drawScope.c())
                        // The inner left edge uses a smaller inset than the outer one, Z(4.3f)
                        // against Z(5f), plus the same shift. Its right edge is inset by Z(4.5f).
                        val innerLeft = drawScope.Z(4.3f) + innerShift
                        val innerTop = drawScope.Z(5.1f)
                        val innerRight = widthOf(drawScope.c()) - drawScope.Z(4.5f)
                        val innerBottom = widthOf(drawScope.c()) - drawScope.Z(5.1f)
                        // Only the bottom-left corner of the inner rectangle is rounded here.
                        I_2.b(
                            innerPath,
                            RoundRect(
                                androidx.compose.ui.geometry.Rect(Offset(packFloats(innerLeft, innerTop)), Offset(packFloats(innerRight, innerBottom))),
                                CornerRadius.Zero,
                                CornerRadius.Zero,
                                CornerRadius.Zero,
                                radii,
                            )
                        )
                        innerPath.c()

                        val combinedPath = m_2.a()
                        if (!combinedPath.g(outerPath, innerPath, 0)) {
                            throw IllegalArgumentException(
                                "Path.combine() failed.  This may be due an invalid path; " +
                                    "in particular, check for NaN values."
                            )
                        }

                        p0.d_2.h0(drawScope, combinedPath, border.color, 0f, null, 60)
                    }
                }

                secondary?.let { border ->
                    val strokeWidthPx = drawScope.Z(border.strokeWidth)
                    val radiusX = drawScope.Z(4f)
                    val radiusY = drawScope.Z(4f)
                    val radii = CornerRadius(radiusX, radiusY)

                    if (strokeWidthPx != 0f) {
                        val outerPath = m_2.a()
                        val offset = size.toFloat()
                        // This border shifts the top edge instead of the left, using the same
                        // shift formula.
                        val shift = drawScope.Z(offset) - widthOf(drawScope.c())
                        val outerTop = drawScope.Z(5f) + shift
                        val outerTopLeft = packFloats(0f, outerTop)
                        val outerRight = widthOf(drawScope.c())
                        val outerBottom = widthOf(drawScope.c())
                        I_2.b(
                            outerPath,
                            RoundRect(
                                androidx.compose.ui.geometry.Rect(Offset(outerTopLeft), Offset(packFloats(outerRight, outerBottom))),
                                radii,
                                radii,
                                radii,
                                radii
                            )
                        )
                        outerPath.c()

                        val innerPath = m_2.a()
                        val innerLeft = drawScope.Z(5.1f)
                        val innerShift = drawScope.Z(offset) - widthOf(drawScope.c())
                        // The inner top uses Z(4.9f) plus the shift, while its other edges use
                        // Z(5.1f).
                        val innerTop = drawScope.Z(4.9f) + innerShift
                        val innerRight = widthOf(drawScope.c()) - drawScope.Z(5.1f)
                        val innerBottom = widthOf(drawScope.c()) - drawScope.Z(5.1f)
                        // Only the top-right corner of the inner rectangle is rounded here.
                        I_2.b(
                            innerPath,
                            RoundRect(
                                androidx.compose.ui.geometry.Rect(Offset(packFloats(innerLeft, innerTop)), Offset(packFloats(innerRight, innerBottom))),
                                CornerRadius.Zero,
                                radii,
                                CornerRadius.Zero,
                                CornerRadius.Zero,
                            )
                        )
                        innerPath.c()

                        val combinedPath = m_2.a()
                        if (!combinedPath.g(outerPath, innerPath, 0)) {
                            throw IllegalArgumentException(
                                "Path.combine() failed.  This may be due an invalid path; " +
                                    "in particular, check for NaN values."
                            )
                        }

                        p0.d_2.h0(drawScope, combinedPath, border.color, 0f, null, 60)
                    }
                }

                quaternary?.let { border ->
                    val strokeWidthPx = drawScope.Z(border.strokeWidth)
                    val radiusX = drawScope.Z(4f)
                    val radiusY = drawScope.Z(4f)
                    val radii = CornerRadius(radiusX, radiusY)

                    if (strokeWidthPx != 0f) {
                        val outerPath = m_2.a()
                        val offset = size.toFloat()
                        // This border shifts both the left and the top edges by the same computed
                        // amount. Each axis recomputes it separately, with the same result.
                        val shiftX = drawScope.Z(offset) - widthOf(drawScope.c())
                        val outerLeft = drawScope.Z(5f) + shiftX
                        val shiftY = drawScope.Z(offset) - widthOf(drawScope.c())
                        val outerTop = drawScope.Z(5f) + shiftY
                        val outerTopLeft = packFloats(outerLeft, outerTop)
                        val outerRight = widthOf(drawScope.c())
                        val outerBottom = widthOf(drawScope.c())
                        I_2.b(
                            outerPath,
                            RoundRect(
                                androidx.compose.ui.geometry.Rect(Offset(outerTopLeft), Offset(packFloats(outerRight, outerBottom))),
                                radii,
                                radii,
                                radii,
                                radii
                            )
                        )
                        outerPath.c()

                        val innerPath = m_2.a()
                        val innerShiftX = drawScope.Z(offset) - widthOf(drawScope.c())
                        val innerLeft = drawScope.Z(4.9f) + innerShiftX
                        val innerShiftY = drawScope.Z(offset) - widthOf(drawScope.c())
                        val innerTop = drawScope.Z(4.9f) + innerShiftY
                        val innerTopLeft = packFloats(innerLeft, innerTop)
                        val innerRight = widthOf(drawScope.c()) - drawScope.Z(5.1f)
                        val innerBottom = widthOf(drawScope.c()) - drawScope.Z(5.1f)
                        // Only the top-left corner of the inner rectangle is rounded, so each of
                        // the four borders rounds a different inner corner.
                        I_2.b(
                            innerPath,
                            RoundRect(
                                androidx.compose.ui.geometry.Rect(Offset(innerTopLeft), Offset(packFloats(innerRight, innerBottom))),
                                radii,
                                CornerRadius.Zero,
                                CornerRadius.Zero,
                                CornerRadius.Zero,
                            )
                        )
                        innerPath.c()

                        val combinedPath = m_2.a()
                        if (!combinedPath.g(outerPath, innerPath, 0)) {
                            throw IllegalArgumentException(
                                "Path.combine() failed.  This may be due an invalid path; " +
                                    "in particular, check for NaN values."
                            )
                        }

                        p0.d_2.h0(drawScope, combinedPath, border.color, 0f, null, 60)
                    }
                }

                return Unit
            }
            // `second` is a pager state, `third` is used as a CoroutineScope under the name
            // headerPager, and `fourth` is a lazy list state.
            5 -> {
                val items = first as List<*>
                val pagerState = second as androidx.compose.foundation.pager.F_2
                val headerPager = third as CoroutineScope
                val listState = fourth as androidx.compose.foundation.lazy.B_2
                val scope = value as i_2

                // This branch uses key and type adapters built on the same items list, as in kind
                // 2.
                val keyProvider = NotificationLambda(11)
                val itemCount = items.size
                val keyAdapter = IndexedItemInvoker(3, keyProvider, items)
                val typeAdapter = IndexedItemAction(26, items)
                // This is the same renderer class as kind 2, but with the pager state, scope and
                // list state, and a trailing variant number 3.
                val rowContent = LazyItemRenderer(items, size, items, pagerState, headerPager, listState, 3)

                scope.s(
                    itemCount,
                    keyAdapter,
                    typeAdapter,
                    k0.a_2(true, 2039820996, rowContent)
                )

                return Unit
            }
            // Items are added to the staggered grid scope in call order: a leading null-key entry,
            // one entry per SortType, a header built from size, then the "TypeAll" and "TypePic"
            // entries. Changing the order changes their positions.
            6 -> {
                val targetItem = first as e0_2
                val overviewHeaderIndex = second as androidx.compose.foundation.interaction.j_2
                val openSheetState = third as SortType
                val dismissRequest = fourth as e0_2
                val state = value as androidx.compose.foundation.lazy.staggeredgrid.d_2

                // The calls with a null key pass 3 as the last argument, and the keyed calls below
                // pass 6.
                androidx.compose.foundation.lazy.staggeredgrid.d_2.q(
                    state,
                    null,
                    CommentDetailKt.SheetLambda,
                    3
                )

                // Enum entries come in declaration order, so the grid shows sort types in that
                // order. Each is keyed by its name, so the names should stay distinct from
                // "TypeAll" and "TypePic".
                SortType.entries.forEach { type ->
                    val key = type.name
                    // Each entry's content gets its own SortType together with the shared target
                    // item, index holder and sheet state.
                    val content = OrderSerialDialogHandler(
                        type,
                        targetItem,
                        overviewHeaderIndex,
                        openSheetState,
                        11
                    )

                    androidx.compose.foundation.lazy.staggeredgrid.d_2.q(
                        state,
                        key,
                        k0.a_2(
                            true,
                            265814966,
                            content
                        ),
                        6
                    )
                }

                // `size` reaches this header as its first argument.
                val headerContent = ProductComposables(size, 19)
                androidx.compose.foundation.lazy.staggeredgrid.d_2.q(
                    state,
                    null,
                    k0.a_2(
                        true,
                        986655198,
                        headerContent
                    ),
                    3
                )

                // The two filter entries differ only in the final 0 or 1 passed to
                // CommentFilterHeaderContent, and both share the dismiss request and index holder.
                val filterContent = CommentFilterHeaderContent(
                    dismissRequest,
                    overviewHeaderIndex,
                    0
                )
                androidx.compose.foundation.lazy.staggeredgrid.d_2.q(
                    state,
                    "TypeAll",
                    k0.a_2(
                        true,
                        508691999,
                        filterContent
                    ),
                    6
                )

                val mediaFilterContent = CommentFilterHeaderContent(
                    dismissRequest,
                    overviewHeaderIndex,
                    1
                )
                androidx.compose.foundation.lazy.staggeredgrid.d_2.q(
                    state,
                    "TypePic",
                    k0.a_2(
                        true,
                        30728800,
                        mediaFilterContent
                    ),
                    6
                )

                return Unit
            }
        }

        // Any other kind: report a changed index once, unless a report is already running.
        val callback = first as Function1<Any?, Any?>
        // This branch ignores the argument to invoke.
        val isUpdating = second as e0_2
        val currentIndex = third as e0_2
        val changed = fourth as e0_2
        val userAction = CaptureImageScreenKt.userAction
        // The branch runs only when no report is in progress and `size` differs from the stored
        // index. For example, a stored index of 2 and size 5 report 5, while a size of 2 does
        // nothing.
        if (!(isUpdating.value as Boolean) && size != (currentIndex.value as Number).toInt()) {
            val flag = true
            // The flag is raised before the callback, so a callback that re-enters invoke with
            // this kind returns without reporting again.
            isUpdating.value = flag
            // The changed flag is set here but never cleared by this code.
            changed.value = flag
            // The callback receives `size`, not the stored index. If it throws, isUpdating is left
            // true and later calls skip the report.
            callback.invoke(size)
            isUpdating.value = false
        }
        return Unit
    }

    /**
     * General form with `kind` last and `size` third, for callers that pick the branch explicitly.
     */
    constructor(
        first: Any?,
        second: Any?,
        size: Int,
        third: Any?,
        fourth: Any?,
        kind: Int
    ) : this(kind, size, first, second, third, fourth)

    /**
     * The final Int becomes `kind`, and the list goes into the first slot. The second Int becomes
     * `size`.
     */
    constructor(
        screen: List<*>,
        firstSection: Int,
        secondSection: Any?,
        thirdSection: Any?,
        scope: Any?,
        fourth: Int
    ) : this(
        kind = fourth,
        size = firstSection,
        first = screen,
        second = secondSection,
        third = thirdSection,
        fourth = scope
    )

    /**
     * Fixes kind at 4. `start`, `top`, `end` and `bottom` fill slots first to fourth, so `top` is
     * the border the drawing branch calls tertiary and `end` is the one it calls secondary. The
     * trailing Int becomes `size`, the float offset in the shifted borders.
     */
    constructor(
        start: Border?,
        top: Border?,
        end: Border?,
        bottom: Border?,
        fourth: Int
    ) : this(
        kind = 4,
        size = fourth,
        first = start,
        second = top,
        third = end,
        fourth = bottom
    )

    // Packs two floats into one long, the first in the high 32 bits.
    private fun packFloats(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    // Reads the float stored in the high 32 bits of a packed size.
    private fun widthOf(packedSize: Long): Float = Float.fromBits((packedSize shr 32).toInt())
}
