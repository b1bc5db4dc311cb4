package app.size

import android.content.Context
import kotlin.math.max

/**
 * A [SizeResolver] that resolves the output image size to the largest width or height of the device's screen.
 */
class DisplaySizeResolver(private val context: Context) : SizeResolver {

    /**
     * Both sides get the larger screen side, giving a square that ignores orientation. For
     * example, 1080x2400 pixels gives 2400x2400.
     */
    override suspend fun size(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        val maxDimension = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = PixelDimension(maxDimension)
        return Size2(dimension, dimension)
    }

    /**
     * Two resolvers built on the same Context are equal and give the same size.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DisplaySizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
