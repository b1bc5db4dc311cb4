/*
 * Holds flow-layout limits (items per line, a line index limit, spacings, packed constraints) and
 * an overflow setting, and uses them to decide line breaks and an overflow indicator. Sizes and
 * remaining space are Longs that carry the main axis in the high 32 bits and the cross axis in the
 * low 32 bits. b checks each item against the current line and recurses once to test whether a
 * following line can hold it or the indicator. a builds the indicator for the last line from the
 * overflow's stored measurables.
 */
package androidx.compose.foundation.layout

class M_2 {
    /**
     * Maximum items per line: indexInLine must stay below it for a non-first item to join the
     * current line.
     */
    @JvmField
    val a: Int

    /**
     * Both methods cast f to W_2, so they need f to hold a W_2.
     */
    @JvmField
    val f: Any?

    @JvmField
    val e: Long

    /**
     * Unless the overflow is Visible, an item is placed only while the line index is below b.
     */
    @JvmField
    val b: Int

    /**
     * Main-axis spacing, subtracted together with the item and indicator widths when testing fit.
     */
    @JvmField
    val c: Int

    /**
     * Cross-axis spacing, subtracted from the remaining cross space when a new line starts.
     */
    @JvmField
    val d: Int

    constructor(
        a: Int,
        f: W_2?,
        e: Long,
        b: Int,
        c: Int,
        d: Int
    ) {
        this.a = a
        this.f = f
        this.e = e
        this.b = b
        this.c = c
        this.d = d
    }

    constructor(
        f: androidx.compose.ui.semantics.r_2?,
        a: Int,
        b: Int,
        c: Int,
        d: Int,
        e: Long
    ) {
        this.f = f
        this.a = a
        this.b = b
        this.c = c
        this.d = d
        this.e = e
    }

    /** Returns the overflow indicator to show after the last line, or null when there is none. */
    fun a(
        info: L_2,
        hasNext: Boolean,
        lineIndex: Int,
        crossAxisSize: Int,
        remainingMainAxis: Int,
        indexInLine: Int
    ): H2.K_2? {
        // Nothing is returned unless info.b is set. hasNext picks the first set of measurable,
        // size and placeable, and otherwise the second set is used, whose measurable counts only
        // when lineIndex is at least -1 and crossAxisSize is non-negative. A found measurable with
        // a null size throws at the !! below.
        if (info.b) {
            val overflow = f as W_2
            val indicator: H2.K_2? = when (overflow.a) {
                FlowLayoutOverflow.OverflowType.Visible, FlowLayoutOverflow.OverflowType.Clip -> null
                FlowLayoutOverflow.OverflowType.ExpandIndicator, FlowLayoutOverflow.OverflowType.ExpandOrCollapseIndicator -> {
                    val measurable: androidx.compose.ui.layout.V_2?
                    val size: androidx.collection.l_2?
                    val placeable: androidx.compose.ui.layout.j0_2?
                    if (hasNext) {
                        measurable = overflow.b
                        size = overflow.f
                        placeable = overflow.c
                    } else {
                        measurable = if (lineIndex >= -1 && crossAxisSize >= 0) overflow.d else null
                        size = overflow.g
                        placeable = overflow.e
                    }
                    if (measurable == null) {
                        null
                    } else {
                        H2.K_2(measurable, placeable, size!!.a)
                    }
                }
            }
            // With lineIndex 0, indexInLine 2, remainingMainAxis 30, indicator width 20 and a
            // equal to 5, 30 - 20 = 10 is non-negative and 2 < 5, so b becomes true. With width 40
            // it would be false unless indexInLine were 0.
            if (indicator != null) {
                // The indicator stays on the last content line only if it still fits there
                indicator.b = lineIndex >= 0 && (indexInLine == 0
                        || (remainingMainAxis - (indicator.a shr 32).toInt() >= 0 && indexInLine < this.a))
                return indicator
            }
        }
        return null
    }

    /** Decides whether the next item wraps to a new line and whether it is the last item shown. */
    fun b(
        hasNext: Boolean,
        indexInLine: Int,
        remaining: Long,
        itemSize: androidx.collection.l_2?,
        lineIndex: Int,
        totalCrossAxis: Int,
        lineCrossAxis: Int,
        lastInLine: Boolean,
        forEllipsis: Boolean
    ): L_2 {
        // Returns an L_2 whose second flag b is what the recursive calls read back.
        val overflow = f as W_2
        val nextCrossAxis = totalCrossAxis + lineCrossAxis
        // A null itemSize ends the layout at once with both flags true.
        if (itemSize == null) {
            return L_2(true, true)
        }
        val size = itemSize.a
        // Cross fit: with remaining low half 50 and item low half 20, 50 - 20 = 30 ≥ 0, so a line
        // whose index is below this.b accepts the item; Visible skips this test.
        if (overflow.a == FlowLayoutOverflow.OverflowType.Visible
            || lineIndex < this.b && (remaining and 0xffffffffL).toInt() - (size and 0xffffffffL).toInt() >= 0
        ) {
            val mainAxisSpacing = this.c
            val crossAxisSpacing = this.d
            val constraints = this.e
            val maxItemsInLine = this.a
            // Main fit: the first item in a line always joins, and later ones need an index below
            // a and enough room, so remaining main 100 with item 40 leaves 60.
            if (indexInLine == 0 || indexInLine < maxItemsInLine && (remaining shr 32).toInt() - (size shr 32).toInt() >= 0) {
                val itemCrossAxis = (size and 0xffffffffL).toInt()
                val crossAfterLine = Math.max(lineCrossAxis, itemCrossAxis) + totalCrossAxis
                // The indicator size is requested only on the ordinary pass and stays null on the
                // recursive indicator check.
                val ellipsisSize = if (forEllipsis) null else overflow.a(lineIndex, hasNext, crossAfterLine)
                // If an indicator exists and this item takes the last slot or leaves no room for
                // spacing plus the indicator, the indicator is retried on a fresh line: 100 - 40 -
                // 8 - 60 = -8 < 0 triggers it.
                if (ellipsisSize != null && (indexInLine + 1 >= maxItemsInLine
                            || (remaining shr 32).toInt() - (size shr 32).toInt() - mainAxisSpacing - (ellipsisSize.a shr 32).toInt() < 0)
                ) {
                    if (forEllipsis) {
                        return L_2(true, true)
                    }
                    // The retried line gets main space from N0.a_2.h(constraints) and cross space
                    // reduced by the spacing and by the taller of the line and the item.
                    val next = b(
                        false,
                        0,
                        androidx.collection.l_2.a(
                            N0.a_2.h(constraints),
                            (remaining and 0xffffffffL).toInt() - crossAxisSpacing - Math.max(lineCrossAxis, itemCrossAxis)
                        ),
                        ellipsisSize,
                        lineIndex + 1,
                        crossAfterLine,
                        0,
                        true,
                        true
                    )
                    return L_2(next.b, next.b)
                }
                return L_2(false, false)
            }
            // The item does not fit the current line: stop if this is already a retried line,
            // otherwise test it at the start of the next line.
            if (lastInLine) {
                return L_2(true, true)
            }
            val nextRemaining = androidx.collection.l_2.a(
                N0.a_2.h(constraints),
                (remaining and 0xffffffffL).toInt() - crossAxisSpacing - lineCrossAxis
            )
            // The retried item's main size is reduced by mainAxisSpacing, so 40 with spacing 8
            // becomes 32.
            val nextSize = androidx.collection.l_2.a(
                (size shr 32).toInt() - mainAxisSpacing,
                (size and 0xffffffffL).toInt()
            )
            val next = b(hasNext, 0, nextRemaining, androidx.collection.l_2(nextSize), lineIndex + 1, nextCrossAxis, 0, true, false)
            // The first flag reports a wrap, and the second comes from the retry.
            return L_2(true, next.b)
        }
        return L_2(true, true)
    }
}
