/*
 * Holds a pair of values as an r0_2, with a returned by a() and b returned by c(). Equality
 * accepts any r0_2 whose a() and c() match these, and hashCode combines both values.
 */
package androidx.compose.animation.core

class s0_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?
) : r0_2 {
    override fun a(): Any? = a
    override fun c(): Any? = b
    override fun equals(other: Any?): Boolean {
        if (other is r0_2) {
            return a == other.a() && b == other.c()
        }
        return false
    }
    override fun hashCode(): Int {
        var result = a?.hashCode() ?: 0
        val targetHash = b?.hashCode() ?: 0
        // Null counts as 0 in the hash; for example, hashes 1 and 2 combine to 31 * 1 + 2 = 33.
        result = (31 * result) + targetHash
        return result
    }
}
