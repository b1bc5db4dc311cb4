/*
 * Handles layout-position callbacks in two modes, picked by the constructor and stored in
 * lambdaId. Mode 0 centres a box sized by scaleWidthFactor(73, position) horizontally over the
 * laid-out element. It lifts the box by totalMargin plus a scaleWidthFactor(12, position) gap and
 * writes the result as an IntOffset into a MutableState. Mode 1 reads the element's root y. When
 * that y lies between 0 and totalMargin, it reports the position once through a callback and
 * remembers it in a shared set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.math.roundToInt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset as PixelOffset
import tw.com.quavazo.app24h.util.scaleWidthFactor

/** Two merged layout callbacks; [lambdaId] selects the behaviour and what the shared fields hold. */
class HomeLayoutCallback : (Any?) -> Any? {
    @JvmField val lambdaId: Int
    @JvmField val totalMargin: Float
    /**
     * Holds a Density in mode 0 and the set of reported positions in mode 1. invoke casts it
     * according to lambdaId, so a value of the wrong type throws at the cast.
     */
    @JvmField val density: Any?
    @JvmField val position: Int
    /**
     * Holds the MutableState that receives the offset in mode 0 and the visibility callback in
     * mode 1.
     */
    @JvmField val shakeOffset: Any?

    constructor(totalMargin: Float, seenPositions: MutableSet<Any?>, position: Int, onVisible: (Any?) -> Any?) {
        lambdaId = 1
        this.totalMargin = totalMargin
        this.density = seenPositions
        this.position = position
        this.shakeOffset = onVisible
    }

    constructor(density: Density, totalMargin: Float, position: Int, shakeOffset: MutableState<Any?>) {
        lambdaId = 0
        this.density = density
        this.totalMargin = totalMargin
        this.position = position
        this.shakeOffset = shakeOffset
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (lambdaId) {
            0 -> {
                val density = this.density as Density
                val shakeOffset = this.shakeOffset as MutableState<Any?>
                val coordinates = o as LayoutCoordinates
                // The width sits in the high 32 bits and the height in the low 32 bits.
                val size = coordinates.s()
                val offset: PixelOffset
                if (coordinates.j()) {
                    val rootPosition = coordinates.P(0L)
                    val position = this.position
                    // Centre horizontally over the anchor and place above it
                    val horizontalShift =
                        ((density.roundToPx(scaleWidthFactor(73, position)) - (size shr 32).toInt()) / 2).toFloat()
                    // Example: root x 100, a box width of 200 px and an own width of 80 px give a
                    // shift of 60 and x 40. Root y 500, totalMargin 30 and a 20 px gap give y 450.
                    // Masking y stops a negative value from filling the high half.
                    val packed = (Float.fromBits((rootPosition shr 32).toInt()) - horizontalShift).roundToInt()
                        .toLong() shl 32 or
                        ((Float.fromBits((rootPosition and 0xffffffffL).toInt()) - totalMargin
                            - density.roundToPx(scaleWidthFactor(12, position))).roundToInt().toLong() and 0xffffffffL)
                    offset = PixelOffset(packed)
                } else {
                    offset = PixelOffset(0L)
                }
                shakeOffset.value = offset
                Unit
            }
            else -> {
                val seenPositions = this.density as MutableSet<Any?>
                val onVisible = this.shakeOffset as (Any?) -> Any?
                val coordinates = o as LayoutCoordinates
                // Only the low half, the y float bits, is read, so x has no effect on visibility.
                val y = Float.fromBits((coordinates.P(0L) and 0xffffffffL).toInt())
                // Report each position once when it enters the visible range
                if (0.0f <= y && y <= totalMargin) {
                    val position = this.position
                    if (!seenPositions.contains(position)) {
                        // onVisible runs before the position is recorded, so if it throws, the
                        // position is reported again on the next callback.
                        onVisible(position.toString())
                        seenPositions.add(position)
                    }
                }
                Unit
            }
        }
    }
}

// The decompiled LayoutCoordinates calls: s() = size, j() = isAttached, P(offset) = localToRoot,
// with sizes and offsets as their packed Long values.
private fun LayoutCoordinates.s(): Long = size.packedValue
private fun LayoutCoordinates.j(): Boolean = isAttached
/**
 * Offset(offset) reads the Long as packed float bits, so 0L is the local origin.
 */
private fun LayoutCoordinates.P(offset: Long): Long = localToRoot(androidx.compose.ui.geometry.Offset(offset)).packedValue
private fun Density.roundToPx(dp: androidx.compose.ui.unit.Dp): Int = dp.roundToPx()
