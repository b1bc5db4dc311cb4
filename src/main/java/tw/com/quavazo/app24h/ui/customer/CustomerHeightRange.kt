/*
 * Holds a vertical span whose start must be at least 0 and at most its end, plus a scroll-position
 * supplier. A single-point range such as 10..10 gives length 0.
 */
package tw.com.quavazo.app24h.ui.customer


class CustomerHeightRange(
    heightRange: IntRange,
    scrollState: () -> Int
) {
    val scrollState: () -> Int = scrollState
    val start: Int = heightRange.first
    val end: Int = heightRange.last
    val length: Int = end - start

    init {
        require(start in 0..end) {
            "Invalid heightRange: $heightRange (expected first >= 0 and last >= first)"
        }
    }
}
