/*
 * Turns one int into many small behaviours: a single callable object that picks one of several
 * tasks by `kind` and uses `value` as that task's one number. Depending on `kind`, it schedules
 * nested prefetch, reads `sales_ranking_product` rows through an `SQLiteConnection`, adds
 * placeholder items to a lazy list, builds padding or width modifiers, creates a link-capable
 * `TextView`, or draws dividers, dashed lines and outlined shapes in a `DrawScope`. Each branch
 * casts `input` to the one type it expects, so handing a branch the wrong type fails with
 * `ClassCastException` before any work is done. `value` is used as a prefetch base index, an SQL
 * parameter, a text colour, a returned constant, or the second argument to `scaleWidthFactor`. Any
 * `kind` with no branch of its own, including negatives and numbers above 28, falls to the `else`
 * drawing.
 */
package androidx.compose.foundation.lazy

import android.content.Context
import android.graphics.DashPathEffect
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.home.campaign.LazyItemContent
import theme.AppColors
import tw.com.quavazo.app24h.model.entity.SalesRankingProduct
import tw.com.quavazo.app24h.util.scaleWidthFactor

class IntCapturingLambda(
    @JvmField val value: Int,

    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * The `state` argument is never read. This constructor only fixes `kind` at 0, so the instance
     * always runs the nested-prefetch branch with `value` as its first index.
     */
    constructor(state: LazyListState, value: Int) : this(value, 0)

    /**
     * Only `kind` selects the branch, and `input` is interpreted per branch. The return value is
     * `Unit` for prefetch and drawing, a `List` for the queries, a `Modifier`, a `TextView`, or
     * `value` itself.
     */
    override operator fun invoke(input: Any?): Any? = when (kind)  {
0 -> {
                    // A non-`NestedPrefetchScope` input throws here before any prefetch is
                    // scheduled.
                    val scope = input as NestedPrefetchScope
                    Snapshot.withoutReadObservation { }
                    // 2 indices unless the scope holds another count (-1 means none)
                    var count = 2
                    val requestedCount = scope.nestedPrefetchItemCount
                    if (requestedCount != -1) {
                        count = requestedCount
                    }
                    // Indices run upward from `value` without an upper bound check. For example,
                    // `value` 5 with the default count of 2 schedules 5 and 6, and a requested
                    // count of 0 schedules nothing.
                    for (offset in 0 until count) {
                        scope.schedulePrefetch(value + offset)
                    }
                    Unit
        }

1 -> {
                    input as SQLiteConnection
                    // The query returns rows whose `prod_sort` is at most `value`, grouped by
                    // `ranking_type_sort` and then ordered by `prod_sort` inside each group. For
                    // example, `value` 3 yields up to the first three products of every ranking
                    // type.
                    val _stmt: SQLiteStatement = input.prepare(
                        "SELECT * FROM sales_ranking_product WHERE prod_sort <= ? ORDER BY ranking_type_sort, prod_sort"
                    )
                    try {
                        // `bindLong` uses 1-based parameter positions, so 1 is the single `?` in
                        // the query.
                        value.toLong().let { _stmt.bindLong(1, it) }
                        // Column positions are looked up by name once, before stepping, so the
                        // loop does not depend on the table's column order. A missing column
                        // throws before any row is read, and the `finally` block still closes the
                        // statement.
                        val _columnIndexOfProdId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "prod_id")
                        val _columnIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "title")
                        val _columnIndexOfSalePrice: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "salePrice")
                        val _columnIndexOfPrice: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "price")
                        val _columnIndexOfImageUrl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "imageUrl")
                        val _columnIndexOfRankingType: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "ranking_type")
                        val _columnIndexOfRankingTypeSort: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "ranking_type_sort")
                        val _columnIndexOfProdSort: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "prod_sort")
                        val _columnIndexOfDetail: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "detail")
                        val _columnIndexOfIsTracked: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "isTracked")
                        // When no row matches, this list is returned empty rather than null.
                        val _result: MutableList<SalesRankingProduct> = ArrayList<SalesRankingProduct>()
                        while (_stmt.step()) {
                            val _item: SalesRankingProduct
                            val _tmpProdId: String
                            _tmpProdId = _stmt.getText(_columnIndexOfProdId)
                            val _tmpTitle: String
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                            val _tmpSalePrice: String
                            _tmpSalePrice = _stmt.getText(_columnIndexOfSalePrice)
                            val _tmpPrice: String
                            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
                            val _tmpImageUrl: String
                            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                            val _tmpRankingType: String
                            _tmpRankingType = _stmt.getText(_columnIndexOfRankingType)
                            val _tmpRankingTypeSort: Int
                            _tmpRankingTypeSort = _stmt.getLong(_columnIndexOfRankingTypeSort).toInt()
                            val _tmpProdSort: Int
                            _tmpProdSort = _stmt.getLong(_columnIndexOfProdSort).toInt()
                            // `detail` is the only column checked for SQL NULL. The other text
                            // columns are read directly with `getText`.
                            val _tmpDetail: String?
                            if (_stmt.isNull(_columnIndexOfDetail)) {
                                _tmpDetail = null
                            } else {
                                _tmpDetail = _stmt.getText(_columnIndexOfDetail)
                            }
                            val _tmpIsTracked: Boolean
                            val _tmp: Int
                            // The flag is stored as an integer. Any nonzero value maps to true,
                            // for example 1 or 2, and 0 maps to false.
                            _tmp = _stmt.getLong(_columnIndexOfIsTracked).toInt()
                            _tmpIsTracked = _tmp != 0
                            _item = SalesRankingProduct(
                                _tmpProdId,
                                _tmpTitle,
                                _tmpSalePrice,
                                _tmpPrice,
                                _tmpImageUrl,
                                _tmpRankingType,
                                _tmpRankingTypeSort,
                                _tmpProdSort,
                                _tmpDetail,
                                _tmpIsTracked,
                            )
                            _result.add(_item)
                        }
                        // The list is the value of the `try` expression, so it is returned only
                        // after the `finally` block has closed the statement.
                        _result
                    } finally {
                        // Closing in `finally` releases the prepared statement whether stepping
                        // succeeds or a read throws.
                        _stmt.close()
                    }
        }

        2 -> {
                    input as SQLiteConnection
                    // Unlike `kind` 1, this query matches exactly one `ranking_type_sort` group
                    // and orders it by `prod_sort` only.
                    val _sql: String = "SELECT * FROM sales_ranking_product WHERE ranking_type_sort = ? ORDER BY prod_sort"

                    val _stmt: SQLiteStatement = input.prepare(_sql)
                    try {
                        // Here `value` is the ranking-type sort key rather than a product-position
                        // limit. Row mapping below is the same as in `kind` 1.
                        value.toLong().let { _stmt.bindLong(1, it) }
                        val _columnIndexOfProdId: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "prod_id")
                        val _columnIndexOfTitle: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "title")
                        val _columnIndexOfSalePrice: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "salePrice")
                        val _columnIndexOfPrice: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "price")
                        val _columnIndexOfImageUrl: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "imageUrl")
                        val _columnIndexOfRankingType: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "ranking_type")
                        val _columnIndexOfRankingTypeSort: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "ranking_type_sort")
                        val _columnIndexOfProdSort: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "prod_sort")
                        val _columnIndexOfDetail: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "detail")
                        val _columnIndexOfIsTracked: Int = androidx.room.util.getColumnIndexOrThrow(_stmt, "isTracked")
                        val _result: MutableList<SalesRankingProduct> = ArrayList<SalesRankingProduct>()
                        while (_stmt.step()) {
                            val _item: SalesRankingProduct
                            val _tmpProdId: String
                            _tmpProdId = _stmt.getText(_columnIndexOfProdId)
                            val _tmpTitle: String
                            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                            val _tmpSalePrice: String
                            _tmpSalePrice = _stmt.getText(_columnIndexOfSalePrice)
                            val _tmpPrice: String
                            _tmpPrice = _stmt.getText(_columnIndexOfPrice)
                            val _tmpImageUrl: String
                            _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                            val _tmpRankingType: String
                            _tmpRankingType = _stmt.getText(_columnIndexOfRankingType)
                            val _tmpRankingTypeSort: Int
                            _tmpRankingTypeSort = _stmt.getLong(_columnIndexOfRankingTypeSort).toInt()
                            val _tmpProdSort: Int
                            _tmpProdSort = _stmt.getLong(_columnIndexOfProdSort).toInt()
                            val _tmpDetail: String?
                            if (_stmt.isNull(_columnIndexOfDetail)) {
                                _tmpDetail = null
                            } else {
                                _tmpDetail = _stmt.getText(_columnIndexOfDetail)
                            }
                            val _tmpIsTracked: Boolean
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfIsTracked).toInt()
                            _tmpIsTracked = _tmp != 0
                            _item = SalesRankingProduct(
                                _tmpProdId,
                                _tmpTitle,
                                _tmpSalePrice,
                                _tmpPrice,
                                _tmpImageUrl,
                                _tmpRankingType,
                                _tmpRankingTypeSort,
                                _tmpProdSort,
                                _tmpDetail,
                                _tmpIsTracked,
                            )
                            _result.add(_item)
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
        }

3 -> {
                    input as LazyListScope
                    // `LazyItemContent` is built once per call and shared by all ten items. Each
                    // item invokes it with its own `LazyItemScope` receiver and index.
                    val content = LazyItemContent(value, 0)
                    // Always adds exactly ten items with keys `loading_0` to `loading_9`.
                    // Lazy-list keys must be unique, so another item with one of these keys in the
                    // same list would clash.
                    input.items(
                        10,
                        { index: Int -> "loading_$index" },
                        itemContent = { index -> content(this, index) }
                    )
                    Unit
        }

4 -> {
                    // Checks only that `input` is an `Int`. Its value is unused and is not the
                    // index named in the message.
                    input as Int
                    // This branch never returns normally. Every call ends in this exception, whose
                    // message carries `value`.
                    throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
        }


// Returns the incoming `Modifier` with bottom padding appended, so earlier modifiers in the chain
// are kept. `kind` 6 does the same.
5 -> {
                    (input as Modifier).padding(
                        bottom = scaleWidthFactor(56, value)
                    )
        }
6 -> {
                    (input as Modifier).padding(
                        bottom = scaleWidthFactor(56, value)
                    )
        }

7 -> {
                    // Checks that `input` is an `Int`, then ignores it and returns the fixed
                    // `value`.
                    input as Int
                    value
        }
8 -> {
                    // Offsets and sizes are two floats packed in a Long: x in the upper, y in the lower 32 bits
                    val drawScope = input as DrawScope
                    // `scaleWidthFactor` yields a `Dp`, and `toPx` converts it with this scope's
                    // density, so the pixel width changes with the screen.
                    val strokeWidth = with(drawScope) { scaleWidthFactor(1, value).toPx() }
                    // Centring the stroke half a width above the bottom keeps all of it inside the
                    // area. For example, with height 100 px and stroke 2 px the line sits at y 99
                    // and covers 98 to 100. `kind`s 9, 13 and 20 repeat this bottom divider.
                    val lineY = drawScope.size.height - strokeWidth / 2
                    drawScope.drawLine(
                        AppColors.dividerColor,
                        Offset(0.0f, lineY),
                        Offset(drawScope.size.width, lineY),
                        strokeWidth
                    )
                    Unit
        }
9 -> {
                    val drawScope = input as DrawScope
                    val strokeWidth = with(drawScope) { scaleWidthFactor(1, value).toPx() }
                    val lineY = drawScope.size.height - strokeWidth / 2
                    val width = drawScope.size.width
                    drawScope.drawLine(
                        AppColors.dividerColor,
                        Offset(0.0f, lineY),
                        Offset(width, lineY),
                        strokeWidth
                    )
                    Unit
        }


        10 -> {
                    input as RowScope
                    // The `RowScope` input is only type-checked. The result starts from the empty
                    // `Modifier`, so it carries nothing from the caller's chain, only a width and
                    // top and bottom padding from `scaleWidthFactor`. `kind` 26 matches this, and
                    // `kind`s 11 and 25 use the wider first argument.
                    Modifier.width(scaleWidthFactor(120, value))
                        .padding(vertical = scaleWidthFactor(11, value))
        }
11 -> {
                    input as RowScope
                    Modifier.width(scaleWidthFactor(175, value))
                        .padding(vertical = scaleWidthFactor(11, value))
        }

    12 -> {
                        // A new `TextView` is created for every call. The `Context` input is its
                        // only dependency.
                        TextView(input as Context).apply {
                            // The float setter takes scaled pixels, so 14 follows the user's font
                            // scale.
                            textSize = 14f
                            // Here `value` is a packed ARGB colour int, not a size.
                            setTextColor(value)
                            setMovementMethod(LinkMovementMethod.getInstance()) // 顯示超連結
                            // Dropping font padding removes the extra space above and below the
                            // text, so the view's height hugs the glyphs.
                            setIncludeFontPadding(false)
                        }
        }
13 -> {
                    val drawScope = input as DrawScope
                    val strokeWidth = with(drawScope) { scaleWidthFactor(1, value).toPx() }
                    val lineY = drawScope.size.height - strokeWidth / 2
                    val width = drawScope.size.width
                    drawScope.drawLine(
                        AppColors.dividerColor,
                        Offset(0.0f, lineY),
                        Offset(width, lineY),
                        strokeWidth
                    )
                    Unit
        }

14 -> {
                    val drawScope = input as DrawScope
                    val strokeWidth = with(drawScope) { scaleWidthFactor(1, value).toPx() }
                    // This is the top-edge counterpart of the bottom divider. A 2 px stroke
                    // centred at y 1 covers 0 to 2, so it stays inside the top edge. `kind` 15
                    // repeats it.
                    val lineY = strokeWidth / 2
                    val width = drawScope.size.width
                    drawScope.drawLine(
                        AppColors.dividerColor,
                        Offset(0.0f, lineY),
                        Offset(width, lineY),
                        strokeWidth
                    )
                    Unit
        }
15 -> {
                    val drawScope = input as DrawScope
                    val strokeWidth = with(drawScope) { scaleWidthFactor(1, value).toPx() }
                    val lineY = strokeWidth / 2
                    val width = drawScope.size.width
                    drawScope.drawLine(
                        AppColors.dividerColor,
                        Offset(0.0f, lineY),
                        Offset(width, lineY),
                        strokeWidth
                    )
                    Unit
        }

16 -> {
                    (input as Modifier).padding(
                        start = scaleWidthFactor(12, value)
                    )
        }
17 -> {
                    (input as Modifier).padding(
                        end = scaleWidthFactor(12, value)
                    )
        }
18 -> {
                    (input as Modifier).padding(
                        start = scaleWidthFactor(12, value)
                    )
        }
19 -> {
                    (input as Modifier).padding(
                        end = scaleWidthFactor(12, value)
                    )
        }
20 -> {
                    val drawScope = input as DrawScope
                    val strokeWidth = with(drawScope) { scaleWidthFactor(1, value).toPx() }
                    val lineY = drawScope.size.height - strokeWidth / 2
                    val width = drawScope.size.width
                    drawScope.drawLine(
                        AppColors.dividerColor,
                        Offset(0.0f, lineY),
                        Offset(width, lineY),
                        strokeWidth
                    )
                    Unit
        }
21 -> {
                    val drawScope = input as DrawScope
                    val colorGray = AppColors.dividerColor
                    val height = drawScope.size.height
                    // The line lies exactly on the low-half value with no half-stroke offset, so
                    // half its width falls beyond that edge.
                    val start = Offset(0.0f, height)
                    val width = drawScope.size.width
                    val endY = drawScope.size.height
                    // Differs from the other dividers only in placement: the stroke width is
                    // computed inline, and the line is drawn exactly at the bottom edge.
                    drawScope.drawLine(
                        colorGray, start,
                        Offset(width, endY),
                        with(drawScope) { scaleWidthFactor(1, value).toPx() }
                    )
                    Unit
        }

22 -> {
                    val drawScope = input as DrawScope
                    // `lineY` is used as the end of a vertical line here rather than as a height.
                    // The line is drawn at x 0, so half its stroke falls left of the area's left
                    // edge.
                    val strokeWidth = with(drawScope) { scaleWidthFactor(1, value).toPx() }
                    val lineY = drawScope.size.height - strokeWidth / 2
                    drawScope.drawLine(
                        AppColors.separatorColor,
                        Offset(0.0f, 0.0f),
                        Offset(0.0f, lineY),
                        strokeWidth
                    )
                    Unit
        }

23 -> {
                    val drawScope = input as DrawScope
                    val dashLength = 10f // 點的長度
                    val gapLength = 10f // 點之間的間隔
                    // The dash and gap lengths above are raw pixels and do not scale. Only the
                    // stroke width and the x position go through `scaleWidthFactor`.
                    val measureLength = with(drawScope) { scaleWidthFactor(1, value).toPx() }
                    // Moving in by one stroke width from the right edge keeps the line away from
                    // the right border. For example, width 300 px with a 3 px stroke puts the line
                    // at x 297.
                    val verticalX = drawScope.size.width - measureLength // 垂直位置
                    val rectangleHeight = drawScope.size.height
                    // 繪製垂直虛線
                    val path = Path()
                    // The line spans the middle 80 % of the height. For example, height 200 px
                    // runs from y 20 to y 180, which at 10 px on and 10 px off makes eight dashes.
                    // `kind` 24 is identical.
                    path.moveTo(verticalX, rectangleHeight * 0.1f) // 起點在頂部十分之一
                    path.lineTo(verticalX, rectangleHeight * 0.9f) // 終點在底部十分之一
                    // The Android `DashPathEffect` is converted with `toComposePathEffect`,
                    // because the Compose `Stroke` accepts only a Compose path effect.
                    val dashPathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
                    drawScope.drawPath(
                        path, AppColors.borderColor,
                        style = Stroke(width = measureLength, pathEffect = dashPathEffect.toComposePathEffect())
                    )
                    Unit
        }

        24 -> {
                    val drawScope = input as DrawScope
                    val dashLength = 10f // 點的長度
                    val gapLength = 10f // 點之間的間隔
                    val measureLength = with(drawScope) { scaleWidthFactor(1, value).toPx() }
                    val verticalX = drawScope.size.width - measureLength // 垂直位置
                    val rectangleHeight = drawScope.size.height
                    // 繪製垂直虛線
                    val path = Path()
                    path.moveTo(verticalX, rectangleHeight * 0.1f) // 起點在頂部十分之一
                    path.lineTo(verticalX, rectangleHeight * 0.9f) // 終點在底部十分之一
                    val dashPathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
                    drawScope.drawPath(
                        path, AppColors.borderColor,
                        style = Stroke(width = measureLength, pathEffect = dashPathEffect.toComposePathEffect())
                    )
                    Unit
        }
25 -> {
                    input as RowScope
                    Modifier.width(scaleWidthFactor(175, value))
                        .padding(vertical = scaleWidthFactor(11, value))
        }

        26 -> {
                    input as RowScope
                    Modifier.width(scaleWidthFactor(120, value))
                        .padding(vertical = scaleWidthFactor(11, value))
        }

        27 -> {
            val drawScope = input as DrawScope
            val strokeWidth = with(drawScope) { scaleWidthFactor(1, value).toPx() }
            // Same bottom-divider geometry as `kind` 8, but drawn in `borderColor` instead of
            // `dividerColor`.
            val lineY = drawScope.size.height - strokeWidth / 2
            val width = drawScope.size.width
            drawScope.drawLine(
                AppColors.borderColor,
                Offset(0.0f, lineY),
                Offset(width, lineY),
                strokeWidth
            )
            Unit
        }
28 -> {
                            val drawScope = input as DrawScope
                            val color = Color.White
                            // The white rounded rectangle starts a scaled 31 units in from the
                            // left. Its size is the full area plus a scaled 2 units each way, so
                            // it runs past the right and bottom edges of the draw area.
                            val topLeft = Offset(with(drawScope) { scaleWidthFactor(31, value).toPx() }, 0.0f)
                            val width = drawScope.size.width
                            val extendedWidth = with(drawScope) { scaleWidthFactor(2, value).toPx() } + width
                            val height = drawScope.size.height
                            val extendedHeight = with(drawScope) { scaleWidthFactor(2, value).toPx() } + height
                            val rectSize = Size(extendedWidth, extendedHeight)
                            // One radius is used for both axes, so every corner is a circular arc.
                            val cornerRadius = with(drawScope) { scaleWidthFactor(8, value).toPx() }
                            drawScope.drawRoundRect(
                                color, topLeft, rectSize,
                                CornerRadius(cornerRadius, cornerRadius)
                            )
                            Unit
        }


        else -> {
                // This branch serves every `kind` not listed above. It outlines two shapes: part
                // of a full-size box rounded at its bottom corners, drawn under a 180° rotation,
                // and a half-width box rounded at its bottom corners.
                val drawScope = input as DrawScope
                val width = drawScope.size.width
                val height = drawScope.size.height
                val bottomRadius = with(drawScope) { scaleWidthFactor(4, value).toPx() }

                val drawBottom = Path()
                // `RoundRect`'s corner arguments are top-left, top-right, bottom-right and
                // bottom-left. Here only the two bottom corners get the scaled 4-unit radius.
                drawBottom.addRoundRect(
                    RoundRect(
                        0.0f, 0.0f,
                        width,
                        height,
                        CornerRadius.Zero, CornerRadius.Zero,
                        CornerRadius(bottomRadius, bottomRadius),
                        CornerRadius(bottomRadius, bottomRadius),
                    )
                )

                val drawTop = Path()
                val halfHeight = height / 2
                val quarterHeight = height / 4
                val arcStart = halfHeight - quarterHeight
                // The second shape covers the left half of the width and the middle half of the
                // height. For example, height 40 gives `halfHeight` 20 and `quarterHeight` 10, so
                // it spans y 10 to 30.
                val arcEnd = halfHeight + quarterHeight
                drawTop.addRoundRect(
                    RoundRect(
                        0.0f, arcStart,
                        width / 2,
                        arcEnd,
                        CornerRadius.Zero, CornerRadius.Zero,
                        with(drawScope) { scaleWidthFactor(10, value).toPx() }.let {
                            CornerRadius(it, it)
                        },
                        with(drawScope) { scaleWidthFactor(10, value).toPx() }.let {
                            CornerRadius(it, it)
                        },
                    )
                )

                // drawBottom is drawn rotated by 180 degrees around the center
                val center = drawScope.center
                val drawContext = drawScope.drawContext
                val previousSize = drawContext.size
                // `save` and `restore` must pair. The outer save undoes the rotation, and the
                // inner save, after it, undoes the clip.
                drawContext.canvas.save()
                val strokeColor: Color
                try {
                    // Rotating 180° about the centre maps local x to width minus x. Anything drawn
                    // near local x 0 therefore appears along the right edge of the area.
                    drawContext.transform.rotate(180.0f, center)
                    val clipBottom = height - 1.5f
                    val innerContext = drawScope.drawContext
                    val innerPreviousSize = innerContext.size
                    innerContext.canvas.save()
                    try {
                        // In the rotated coordinates, this clip keeps only a 4 px strip around the
                        // path's left edge, inset 1.5 px from top and bottom. The bottom box
                        // therefore shows only as a short vertical stroke, which lands on the
                        // right edge on screen.
                        innerContext.transform.clipRect(-2.0f, 1.5f, 2.0f, clipBottom, ClipOp.Intersect)
                        strokeColor = AppColors.outlineColor
                        val bottomStrokeWidth = with(drawScope) { scaleWidthFactor(1, value).toPx() }
                        drawScope.drawPath(
                            drawBottom, strokeColor,
                            style = Stroke(width = bottomStrokeWidth)
                        )
                    } finally {
                        // The inner state is restored, and the size reset, before the outer
                        // rotation is undone, matching the order of the saves.
                        innerContext.canvas.restore()
                        innerContext.size = innerPreviousSize
                    }
                } catch (e: Throwable) {
                    // If drawing throws, the rotation is still undone before rethrowing, so the
                    // shared canvas is not left rotated for later drawing.
                    drawContext.canvas.restore()
                    drawContext.size = previousSize
                    throw e
                }
                // The normal path restores the rotation here. The middle shape below is drawn in
                // unrotated coordinates.
                drawContext.canvas.restore()
                drawContext.size = previousSize

                val topStrokeWidth = with(drawScope) { scaleWidthFactor(1, value).toPx() }
                // Reuses the colour picked inside the rotated block, so both shapes share
                // `outlineColor`.
                drawScope.drawPath(
                    drawTop, strokeColor,
                    style = Stroke(width = topStrokeWidth)
                )

                // This white line, with a scaled width of 2, is painted over the middle shape's
                // stroke at x 0, leaving its left side open. With height 40 it runs from y 11 to y
                // 29.2.
                drawScope.drawLine(
                    Color.White,
                    Offset(0.0f, (1.0f + arcStart)),
                    Offset(0.0f, (arcEnd - 0.8f)),
                    with(drawScope) { scaleWidthFactor(2, value).toPx() }
                )
                Unit
        }
    }
}
