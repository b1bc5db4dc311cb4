package androidx.compose.foundation.lazy

import android.content.Context
import android.graphics.DashPathEffect
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.w0_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.foundation.lazy.layout.Y_2
import androidx.compose.ui.graphics.I_2
import app.home.campaign.LazyItemContent2
import theme.AppColors
import tw.com.quavazo.app24h.model.entity.SalesRankingProduct
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * A single callable whose behaviour is chosen by kind. value is the one captured argument each
 * branch uses, as a row filter, colour, index or scaling input. input must be of the type the
 * branch casts to, or a ClassCastException is thrown.
 */
class w_2(
    @JvmField val value: Int,

    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * The state argument is not stored. Objects built this way always take branch 0.
     */
    constructor(state: B_2, value: Int) : this(value, 0)

    override operator fun invoke(input: Any?): Any? = when (kind)  {
0 -> {
                    val scope = input as Y_2
                    val snapshot = O0.c_2.r()
                    val readObserver = snapshot?.e()
                    O0.c_2.u(snapshot, O0.c_2.s(snapshot), readObserver)
                    // 2 indices unless the scope holds another count (-1 means none)
                    var count = 2
                    val requestedCount = scope.a
                    if (requestedCount != -1) {
                        count = requestedCount
                    }
                    // Visits count consecutive indices starting at value. With value 5 and the
                    // default count, it passes 5 and 6.
                    for (offset in 0 until count) {
                        scope.a(value + offset)
                    }
                    Unit
        }

1 -> {
                    input as V1.a_2
                    // Rows come back grouped by ranking_type_sort and, within a group, by
                    // prod_sort. Only rows whose prod_sort is at most value are included.
                    val _stmt: V1.c_2 = input.r0(
                        "SELECT * FROM sales_ranking_product WHERE prod_sort <= ? ORDER BY ranking_type_sort, prod_sort"
                    )
                    try {
                        // Placeholders are 1-based, so the single "?" is index 1. value is widened
                        // to Long for the bind, which any Int survives unchanged.
                        value.toLong().let { _stmt.l(1, it) }
                        // Columns are looked up by name once, before the loop. The order of SELECT
                        // * therefore does not matter, but a renamed column fails here before any
                        // row is read.
                        val _columnIndexOfProdId: Int = androidx.room.util.a_2.e(_stmt, "prod_id")
                        val _columnIndexOfTitle: Int = androidx.room.util.a_2.e(_stmt, "title")
                        val _columnIndexOfSalePrice: Int = androidx.room.util.a_2.e(_stmt, "salePrice")
                        val _columnIndexOfPrice: Int = androidx.room.util.a_2.e(_stmt, "price")
                        val _columnIndexOfImageUrl: Int = androidx.room.util.a_2.e(_stmt, "imageUrl")
                        val _columnIndexOfRankingType: Int = androidx.room.util.a_2.e(_stmt, "ranking_type")
                        val _columnIndexOfRankingTypeSort: Int = androidx.room.util.a_2.e(_stmt, "ranking_type_sort")
                        val _columnIndexOfProdSort: Int = androidx.room.util.a_2.e(_stmt, "prod_sort")
                        val _columnIndexOfDetail: Int = androidx.room.util.a_2.e(_stmt, "detail")
                        val _columnIndexOfIsTracked: Int = androidx.room.util.a_2.e(_stmt, "isTracked")
                        val _result: MutableList<SalesRankingProduct> = ArrayList<SalesRankingProduct>()
                        // Each step advances to the next row. No matching rows leaves the loop
                        // unentered and returns an empty list, not null.
                        while (_stmt.o0()) {
                            val _item: SalesRankingProduct
                            val _tmpProdId: String
                            _tmpProdId = _stmt.X(_columnIndexOfProdId)
                            val _tmpTitle: String
                            _tmpTitle = _stmt.X(_columnIndexOfTitle)
                            val _tmpSalePrice: String
                            _tmpSalePrice = _stmt.X(_columnIndexOfSalePrice)
                            val _tmpPrice: String
                            _tmpPrice = _stmt.X(_columnIndexOfPrice)
                            val _tmpImageUrl: String
                            _tmpImageUrl = _stmt.X(_columnIndexOfImageUrl)
                            val _tmpRankingType: String
                            _tmpRankingType = _stmt.X(_columnIndexOfRankingType)
                            val _tmpRankingTypeSort: Int
                            // Integer columns are read as Long and narrowed with toInt. Values
                            // beyond the Int range would wrap.
                            _tmpRankingTypeSort = _stmt.getLong(_columnIndexOfRankingTypeSort).toInt()
                            val _tmpProdSort: Int
                            _tmpProdSort = _stmt.getLong(_columnIndexOfProdSort).toInt()
                            val _tmpDetail: String?
                            if (_stmt.isNull(_columnIndexOfDetail)) {
                                _tmpDetail = null
                            } else {
                                _tmpDetail = _stmt.X(_columnIndexOfDetail)
                            }
                            val _tmpIsTracked: Boolean
                            val _tmp: Int
                            _tmp = _stmt.getLong(_columnIndexOfIsTracked).toInt()
                            // isTracked is stored as an integer. Any nonzero value, not only 1,
                            // reads as true.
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

        2 -> {
                    input as V1.a_2
                    // Same row mapping as kind 1, but it matches one ranking_type_sort exactly and
                    // orders only by prod_sort.
                    val _sql: String = "SELECT * FROM sales_ranking_product WHERE ranking_type_sort = ? ORDER BY prod_sort"

                    val _stmt: V1.c_2 = input.r0(_sql)
                    try {
                        value.toLong().let { _stmt.l(1, it) }
                        val _columnIndexOfProdId: Int = androidx.room.util.a_2.e(_stmt, "prod_id")
                        val _columnIndexOfTitle: Int = androidx.room.util.a_2.e(_stmt, "title")
                        val _columnIndexOfSalePrice: Int = androidx.room.util.a_2.e(_stmt, "salePrice")
                        val _columnIndexOfPrice: Int = androidx.room.util.a_2.e(_stmt, "price")
                        val _columnIndexOfImageUrl: Int = androidx.room.util.a_2.e(_stmt, "imageUrl")
                        val _columnIndexOfRankingType: Int = androidx.room.util.a_2.e(_stmt, "ranking_type")
                        val _columnIndexOfRankingTypeSort: Int = androidx.room.util.a_2.e(_stmt, "ranking_type_sort")
                        val _columnIndexOfProdSort: Int = androidx.room.util.a_2.e(_stmt, "prod_sort")
                        val _columnIndexOfDetail: Int = androidx.room.util.a_2.e(_stmt, "detail")
                        val _columnIndexOfIsTracked: Int = androidx.room.util.a_2.e(_stmt, "isTracked")
                        val _result: MutableList<SalesRankingProduct> = ArrayList<SalesRankingProduct>()
                        while (_stmt.o0()) {
                            val _item: SalesRankingProduct
                            val _tmpProdId: String
                            _tmpProdId = _stmt.X(_columnIndexOfProdId)
                            val _tmpTitle: String
                            _tmpTitle = _stmt.X(_columnIndexOfTitle)
                            val _tmpSalePrice: String
                            _tmpSalePrice = _stmt.X(_columnIndexOfSalePrice)
                            val _tmpPrice: String
                            _tmpPrice = _stmt.X(_columnIndexOfPrice)
                            val _tmpImageUrl: String
                            _tmpImageUrl = _stmt.X(_columnIndexOfImageUrl)
                            val _tmpRankingType: String
                            _tmpRankingType = _stmt.X(_columnIndexOfRankingType)
                            val _tmpRankingTypeSort: Int
                            _tmpRankingTypeSort = _stmt.getLong(_columnIndexOfRankingTypeSort).toInt()
                            val _tmpProdSort: Int
                            _tmpProdSort = _stmt.getLong(_columnIndexOfProdSort).toInt()
                            val _tmpDetail: String?
                            if (_stmt.isNull(_columnIndexOfDetail)) {
                                _tmpDetail = null
                            } else {
                                _tmpDetail = _stmt.X(_columnIndexOfDetail)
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
                    input as i_2
                    i_2.t(
                        input,
                        10,
                        androidx.room.w_2(12),
                        k0.a_2(true, 1799930416, LazyItemContent2(value, 0)),
                        4
                    )
                    Unit
        }

4 -> {
                    input as Int
                    // Always throws. input is still cast to Int, and the message reports value,
                    // not input.
                    throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
        }


5 -> {
                    // Branches 5 and 6 are identical.
                    androidx.compose.foundation.layout.e_2.I(
                        input as androidx.compose.ui.s_2, 0.0f, 0.0f, 0.0f,
                        scaleWidthFactor(56, value), 7
                    )
        }
6 -> {
                    androidx.compose.foundation.layout.e_2.I(
                        input as androidx.compose.ui.s_2, 0.0f, 0.0f, 0.0f,
                        scaleWidthFactor(56, value), 7
                    )
        }

7 -> {
                    // Returns value for every Int input; the input itself is discarded.
                    input as Int
                    value
        }
8 -> {
                    // Offsets and sizes are two floats packed in a Long: x in the upper, y in the lower 32 bits
                    val drawScope = input as p0.d_2
                    val strokeWidth = drawScope.Z(scaleWidthFactor(1, value))
                    // The line sits half a stroke above the low-half float, so the whole stroke
                    // stays inside that bound. For a value of 100 and a stroke of 2, it is centred
                    // at 99 and covers 98 to 100.
                    val lineY = Float.fromBits((drawScope.c() and 0xffffffffL).toInt()) - strokeWidth / 2
                    p0.d_2.x(
                        drawScope, AppColors.dividerColor,
                        (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        strokeWidth, 0, null, 496
                    )
                    Unit
        }
9 -> {
                    val drawScope = input as p0.d_2
                    val strokeWidth = drawScope.Z(scaleWidthFactor(1, value))
                    val lineY = Float.fromBits((drawScope.c() and 0xffffffffL).toInt()) - strokeWidth / 2
                    // Line from x 0 to the full high-half width at lineY, drawn across the bottom
                    // edge.
                    val width = Float.fromBits((drawScope.c() shr 32).toInt())
                    p0.d_2.x(
                        drawScope, AppColors.dividerColor,
                        (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        (width.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        strokeWidth, 0, null, 496
                    )
                    Unit
        }


        10 -> {
                    input as w0_2
                    // Branches 10 and 26 build the same result, as do 11 and 25.
                    androidx.compose.foundation.layout.e_2.G(
                        y0_2.r(androidx.compose.ui.p_2.a, scaleWidthFactor(120, value)),
                        0.0f, scaleWidthFactor(11, value), 1
                    )
        }
11 -> {
                    input as w0_2
                    androidx.compose.foundation.layout.e_2.G(
                        y0_2.r(androidx.compose.ui.p_2.a, scaleWidthFactor(175, value)),
                        0.0f, scaleWidthFactor(11, value), 1
                    )
        }

    12 -> {
                        TextView(input as Context).apply {
                            // The plain-float overload of setTextSize takes scaled pixels, so this
                            // is 14sp.
                            textSize = 14f
                            // value is taken as a packed ARGB colour int.
                            setTextColor(value)
                            // Without this movement method, link spans in the text would render
                            // but not respond to taps.
                            setMovementMethod(LinkMovementMethod.getInstance()) // 顯示超連結
                            // Drops the extra font padding above and below, so the view's height
                            // follows the text lines.
                            setIncludeFontPadding(false)
                        }
        }
13 -> {
                    val drawScope = input as p0.d_2
                    val strokeWidth = drawScope.Z(scaleWidthFactor(1, value))
                    val lineY = Float.fromBits((drawScope.c() and 0xffffffffL).toInt()) - strokeWidth / 2
                    val width = Float.fromBits((drawScope.c() shr 32).toInt())
                    p0.d_2.x(
                        drawScope, AppColors.dividerColor,
                        (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        (width.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        strokeWidth, 0, null, 496
                    )
                    Unit
        }

14 -> {
                    val drawScope = input as p0.d_2
                    val strokeWidth = drawScope.Z(scaleWidthFactor(1, value))
                    // Half a stroke down from 0 puts the whole stroke inside the top edge. A
                    // stroke of 2 covers 0 to 2.
                    val lineY = strokeWidth / 2
                    val width = Float.fromBits((drawScope.c() shr 32).toInt())
                    p0.d_2.x(
                        drawScope, AppColors.dividerColor,
                        (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        (width.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        strokeWidth, 0, null, 496
                    )
                    Unit
        }
15 -> {
                    val drawScope = input as p0.d_2
                    val strokeWidth = drawScope.Z(scaleWidthFactor(1, value))
                    val lineY = strokeWidth / 2
                    val width = Float.fromBits((drawScope.c() shr 32).toInt())
                    p0.d_2.x(
                        drawScope, AppColors.dividerColor,
                        (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        (width.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        strokeWidth, 0, null, 496
                    )
                    Unit
        }

16 -> {
                    // Branches 16 and 18 are identical, as are 17 and 19.
                    androidx.compose.foundation.layout.e_2.I(
                        input as androidx.compose.ui.s_2, scaleWidthFactor(12, value),
                        0.0f, 0.0f, 0.0f, 14
                    )
        }
17 -> {
                    androidx.compose.foundation.layout.e_2.I(
                        input as androidx.compose.ui.s_2, 0.0f, 0.0f,
                        scaleWidthFactor(12, value), 0.0f, 11
                    )
        }
18 -> {
                    androidx.compose.foundation.layout.e_2.I(
                        input as androidx.compose.ui.s_2, scaleWidthFactor(12, value),
                        0.0f, 0.0f, 0.0f, 14
                    )
        }
19 -> {
                    androidx.compose.foundation.layout.e_2.I(
                        input as androidx.compose.ui.s_2, 0.0f, 0.0f,
                        scaleWidthFactor(12, value), 0.0f, 11
                    )
        }
20 -> {
                    val drawScope = input as p0.d_2
                    val strokeWidth = drawScope.Z(scaleWidthFactor(1, value))
                    val lineY = Float.fromBits((drawScope.c() and 0xffffffffL).toInt()) - strokeWidth / 2
                    val width = Float.fromBits((drawScope.c() shr 32).toInt())
                    p0.d_2.x(
                        drawScope, AppColors.dividerColor,
                        (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        (width.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        strokeWidth, 0, null, 496
                    )
                    Unit
        }
21 -> {
                    val drawScope = input as p0.d_2
                    val colorGray = AppColors.dividerColor
                    val height = Float.fromBits((drawScope.c() and 0xffffffffL).toInt())
                    // The line lies exactly on the low-half value with no half-stroke offset, so
                    // half its width falls beyond that edge. The OR operands are swapped compared
                    // with other branches, but the packed result is the same.
                    val start = (height.toRawBits().toLong() and 0xffffffffL) or (0.0f.toRawBits().toLong() shl 32)
                    val width = Float.fromBits((drawScope.c() shr 32).toInt())
                    val endY = Float.fromBits((drawScope.c() and 0xffffffffL).toInt())
                    p0.d_2.x(
                        drawScope, colorGray, start,
                        (endY.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32),
                        drawScope.Z(scaleWidthFactor(1, value)), 0, null, 496
                    )
                    Unit
        }

22 -> {
                    val drawScope = input as p0.d_2
                    // Vertical line at x 0 from the top down to half a stroke above the bottom.
                    val strokeWidth = drawScope.Z(scaleWidthFactor(1, value))
                    val lineY = Float.fromBits((drawScope.c() and 0xffffffffL).toInt()) - strokeWidth / 2
                    p0.d_2.x(
                        drawScope, AppColors.separatorColor,
                        (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                        (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                        strokeWidth, 0, null, 496
                    )
                    Unit
        }

23 -> {
                    val drawScope = input as p0.d_2
                    val dashLength = 10f // 點的長度
                    val gapLength = 10f // 點之間的間隔
                    val measureLength = drawScope.Z(scaleWidthFactor(1, value))
                    // The dashed line is inset one scaled unit from the right. It spans the middle
                    // 80 percent of the height, so a height of 200 runs from 20 to 180.
                    val verticalX = Float.fromBits((drawScope.c() shr 32).toInt()) - measureLength // 垂直位置
                    val rectangleHeight = Float.fromBits((drawScope.c() and 0xffffffffL).toInt())
                    // 繪製垂直虛線
                    val path = androidx.compose.ui.graphics.m_2.a()
                    path.f(verticalX, rectangleHeight * 0.1f) // 起點在頂部十分之一
                    path.e(verticalX, rectangleHeight * 0.9f) // 終點在底部十分之一
                    // The 10-on, 10-off pattern is in raw pixels and is not passed through
                    // scaleWidthFactor, unlike the stroke width.
                    val dashPathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
                    p0.d_2.h0(
                        drawScope, path, AppColors.borderColor, 0.0f,
                        p0.g_2(measureLength, 0.0f, 0, 0, androidx.compose.ui.graphics.j_2(dashPathEffect), 14),
                        52
                    )
                    Unit
        }

        // Identical to branch 23.
        24 -> {
                    val drawScope = input as p0.d_2
                    val dashLength = 10f // 點的長度
                    val gapLength = 10f // 點之間的間隔
                    val measureLength = drawScope.Z(scaleWidthFactor(1, value))
                    val verticalX = Float.fromBits((drawScope.c() shr 32).toInt()) - measureLength // 垂直位置
                    val rectangleHeight = Float.fromBits((drawScope.c() and 0xffffffffL).toInt())
                    // 繪製垂直虛線
                    val path = androidx.compose.ui.graphics.m_2.a()
                    path.f(verticalX, rectangleHeight * 0.1f) // 起點在頂部十分之一
                    path.e(verticalX, rectangleHeight * 0.9f) // 終點在底部十分之一
                    val dashPathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
                    p0.d_2.h0(
                        drawScope, path, AppColors.borderColor, 0.0f,
                        p0.g_2(measureLength, 0.0f, 0, 0, androidx.compose.ui.graphics.j_2(dashPathEffect), 14),
                        52
                    )
                    Unit
        }
25 -> {
                    input as w0_2
                    androidx.compose.foundation.layout.e_2.G(
                        y0_2.r(androidx.compose.ui.p_2.a, scaleWidthFactor(175, value)),
                        0.0f, scaleWidthFactor(11, value), 1
                    )
        }

        26 -> {
                    input as w0_2
                    androidx.compose.foundation.layout.e_2.G(
                        y0_2.r(androidx.compose.ui.p_2.a, scaleWidthFactor(120, value)),
                        0.0f, scaleWidthFactor(11, value), 1
                    )
        }

        27 -> {
            val drawScope = input as p0.d_2
            val strokeWidth = drawScope.Z(scaleWidthFactor(1, value))
            val lineY = Float.fromBits((drawScope.c() and 0xffffffffL).toInt()) - strokeWidth / 2
            val width = Float.fromBits((drawScope.c() shr 32).toInt())
            p0.d_2.x(
                drawScope, AppColors.borderColor,
                (0.0f.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                (width.toRawBits().toLong() shl 32) or (lineY.toRawBits().toLong() and 0xffffffffL),
                strokeWidth, 0, null, 496
            )
            Unit
        }
28 -> {
                            val drawScope = input as p0.d_2
                            val color = androidx.compose.ui.graphics.u.d
                            // Starts 31 scaled units in from the left at y 0. It is 2 scaled units
                            // wider and taller than the drawing area, so it extends past the right
                            // and bottom edges.
                            val topLeft = (drawScope.Z(scaleWidthFactor(31, value)).toRawBits().toLong() shl 32) or
                                (0.0f.toRawBits().toLong() and 0xffffffffL)
                            val width = Float.fromBits((drawScope.c() shr 32).toInt())
                            val extendedWidth = drawScope.Z(scaleWidthFactor(2, value)) + width
                            val height = Float.fromBits((drawScope.c() and 0xffffffffL).toInt())
                            val extendedHeight = drawScope.Z(scaleWidthFactor(2, value)) + height
                            val rectSize = (extendedWidth.toRawBits().toLong() shl 32) or
                                (extendedHeight.toRawBits().toLong() and 0xffffffffL)
                            val cornerRadius = drawScope.Z(scaleWidthFactor(8, value))
                            p0.d_2.y0(
                                drawScope, color, topLeft, rectSize,
                                (cornerRadius.toRawBits().toLong() shl 32) or (cornerRadius.toRawBits().toLong() and 0xffffffffL),
                                null, 0.0f, 240
                            )
                            Unit
        }


        else -> {
                // c() packs two floats, with the high 32 bits read as width and the low 32 bits as
                // height. Each side is rebuilt as a float from its raw bits, not converted
                // numerically.
                val drawScope = input as p0.d_2
                val width = Float.fromBits((drawScope.c() shr 32).toInt())
                val height = Float.fromBits((drawScope.c() and 0xffffffffL).toInt())
                val bottomRadius = drawScope.Z(scaleWidthFactor(4, value))

                val drawBottom = androidx.compose.ui.graphics.m_2.a()
                I_2.b(
                    drawBottom,
                    o0.c_2(
                        0.0f,
                        width,
                        height,
                        (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                        (bottomRadius.toRawBits().toLong() shl 32) or (bottomRadius.toRawBits().toLong() and 0xffffffffL),
                        (bottomRadius.toRawBits().toLong() shl 32) or (bottomRadius.toRawBits().toLong() and 0xffffffffL),
                    )
                )

                val drawTop = androidx.compose.ui.graphics.m_2.a()
                // The top path spans the middle half of the height. For a height of 40, arcStart
                // is 10 and arcEnd is 30.
                val halfHeight = height / 2
                val quarterHeight = height / 4
                val arcStart = halfHeight - quarterHeight
                val arcEnd = halfHeight + quarterHeight
                I_2.b(
                    drawTop,
                    o0.c_2(
                        arcStart,
                        width / 2,
                        arcEnd,
                        (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                        drawScope.Z(scaleWidthFactor(10, value)).let {
                            (it.toRawBits().toLong() shl 32) or (it.toRawBits().toLong() and 0xffffffffL)
                        },
                        drawScope.Z(scaleWidthFactor(10, value)).let {
                            (it.toRawBits().toLong() shl 32) or (it.toRawBits().toLong() and 0xffffffffL)
                        },
                    )
                )

                // drawBottom is drawn rotated by 180 degrees around the center
                val center = drawScope.n0()
                val drawContext = drawScope.c0()
                val previousSize = drawContext.k()
                drawContext.i().f()
                val strokeColor: Long
                try {
                    (drawContext.c as com.google.android.play.core.appupdate.f).F(180.0f, center)
                    val clipBottom = height - 1.5f
                    val innerContext = drawScope.c0()
                    val innerPreviousSize = innerContext.k()
                    innerContext.i().f()
                    try {
                        (innerContext.c as com.google.android.play.core.appupdate.f).i(-2.0f, 1.5f, 2.0f, clipBottom, 0)
                        strokeColor = AppColors.outlineColor
                        val bottomStrokeWidth = drawScope.Z(scaleWidthFactor(1, value))
                        p0.d_2.h0(
                            drawScope, drawBottom, strokeColor, 0.0f,
                            p0.g_2(bottomStrokeWidth, 0.0f, 0, 0, null, 30), 52
                        )
                    } finally {
                        innerContext.i().q()
                        innerContext.w(innerPreviousSize)
                    }
                } catch (e: Throwable) {
                    androidx.appcompat.widget.A_2.y(drawContext, previousSize)
                    throw e
                }
                drawContext.i().q()
                drawContext.w(previousSize)

                // drawTop is stroked after the restore, so it stays unrotated and reuses the
                // colour chosen for drawBottom.
                val topStrokeWidth = drawScope.Z(scaleWidthFactor(1, value))
                p0.d_2.h0(
                    drawScope, drawTop, strokeColor, 0.0f,
                    p0.g_2(topStrokeWidth, 0.0f, 0, 0, null, 30), 52
                )

                // A 2-unit line at x 0, pulled in from both ends of the arc: 1 below arcStart and
                // 0.8 above arcEnd. For a height of 40 it runs from 11 to 29.2.
                p0.d_2.x(
                    drawScope, androidx.compose.ui.graphics.u.d,
                    (0.0f.toRawBits().toLong() shl 32) or ((1.0f + arcStart).toRawBits().toLong() and 0xffffffffL),
                    (0.0f.toRawBits().toLong() shl 32) or ((arcEnd - 0.8f).toRawBits().toLong() and 0xffffffffL),
                    drawScope.Z(scaleWidthFactor(2, value)), 0, null, 496
                )
                Unit
        }
    }
}
