package app.size

import com.google.android.gms.internal.mlkit_vision_internal_vkp.O6_2

data class Size2(val width: O6_2, val height: O6_2) {

    /**
     * Prints as Size(...) rather than Size2, using each dimension's own toString.
     */
    override fun toString(): String = "Size(width=" + width + ", height=" + height + ")"

    companion object {
        /** A [Size2] whose width and height are both [UndefinedDimension]. */
        @JvmField
        val ORIGINAL = Size2(UndefinedDimension.UNDEFINED, UndefinedDimension.UNDEFINED)
    }
}
