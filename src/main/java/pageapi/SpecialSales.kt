/*
 * Holds a sale's type and intro plus optional times and an active flag, whose defaults
 * SpecialSalesSerializer omits and restores.
 */
package pageapi

import kotlinx.serialization.Serializable

@Serializable(with = SpecialSalesSerializer::class)
data class SpecialSales(
    val type: String,
    val intro: String,
    val startTime: String? = null,
    val endTime: String? = null,
    val isActive: Int? = 0
){
    companion object {}

    override fun toString(): String =
        "SpecialSales(Type=$type, Intro=$intro, StartTime=$startTime, EndTime=$endTime, isActive=$isActive)"
}
