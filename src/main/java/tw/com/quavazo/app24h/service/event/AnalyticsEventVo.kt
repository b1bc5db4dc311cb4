/*
 * Holds one event in up to three forms, each a name with its params: a Bundle for ga and for fb,
 * and a map for sst, where null means that form is absent. Equality and hashing cover all six
 * fields, so two instances match only when every name and params value matches.
 */
package tw.com.quavazo.app24h.service.event

import android.os.Bundle

class AnalyticsEventVo(
    val gaEventName: String? = null,
    val gaEventParams: Bundle? = null,
    val fbEventName: String? = null,
    val fbEventParams: Bundle? = null,
    val sstEventName: String? = null,
    val sstEventParams: Map<String?, Any?>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsEventVo) return false

        if (gaEventName != other.gaEventName) return false
        // Bundle does not override equals, so bundle params match only when both sides hold the
        // same Bundle object, not just the same contents.
        if (gaEventParams != other.gaEventParams) return false
        if (fbEventName != other.fbEventName) return false
        if (fbEventParams != other.fbEventParams) return false
        if (sstEventName != other.sstEventName) return false
        if (sstEventParams != other.sstEventParams) return false

        return true
    }

    /**
     * Folds each field with the multiplier 31, counting null as 0, so instances that are equal
     * also hash alike.
     */
    override fun hashCode(): Int {
        var result = gaEventName?.hashCode() ?: 0
        result = 31 * result + (gaEventParams?.hashCode() ?: 0)
        result = 31 * result + (fbEventName?.hashCode() ?: 0)
        result = 31 * result + (fbEventParams?.hashCode() ?: 0)
        result = 31 * result + (sstEventName?.hashCode() ?: 0)
        result = 31 * result + (sstEventParams?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AnalyticsEventVo(" +
            "gaEventName=$gaEventName, " +
            "gaEventParams=$gaEventParams, " +
            "fbEventName=$fbEventName, " +
            "fbEventParams=$fbEventParams, " +
            "sstEventName=$sstEventName, " +
            "sstEventParams=$sstEventParams" +
            ")"
    }
}
