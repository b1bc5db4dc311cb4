/*
 * Holds a cached value with its lifetime and records the construction time in createdAtMillis.
 * Equality and hashing use only value and lifetime, so entries created at different moments still
 * compare equal.
 */
package tw.com.quavazo.shared24h.util

class TimedEntry(val maxCacheTimeInMillis: Long, val value: Any) {
    val createdAtMillis: Long
        get() = field

    init {
        createdAtMillis = System.currentTimeMillis()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimedEntry) return false
        if (value != other.value) return false
        if (maxCacheTimeInMillis != other.maxCacheTimeInMillis) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + maxCacheTimeInMillis.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimedEntry(value=$value, maxCacheTimeInMillis=$maxCacheTimeInMillis)"
    }
}
