/*
 * A mutable breadcrumb record with a level, type, message, category and an optional data map,
 * compared and hashed by value over all five fields.
 */
package io.sentry.kotlin.multiplatform.protocol

import io.sentry.kotlin.multiplatform.SentryLevel

class Breadcrumb {
    var level: SentryLevel? = null
    var type: String? = null
    var message: String? = null
    var category: String? = null
    var data: LinkedHashMap<String?, Any>? = null

    // Adds an entry to data, creating the map on first use.
    fun a(value: Any, key: String?) {
        if (data == null) {
            data = LinkedHashMap()
        }
        data?.put(key, value)
    }

    /**
     * data is compared with map equality, so a null map and an empty map count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Breadcrumb) return false
        return (level == other.level &&
                type == other.type &&
                message == other.message &&
                category == other.category &&
                data == other.data)
    }

    /**
     * Combines the same five fields as equals, with nulls counted as 0, so an empty breadcrumb
     * hashes to 0. Every field is a var, so changing one after the breadcrumb is stored in a
     * hash-based collection breaks later lookups.
     */
    override fun hashCode(): Int {
        var result = level?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Breadcrumb(level=$level, type=$type, message=$message, category=$category, data=$data)"
    }
}
