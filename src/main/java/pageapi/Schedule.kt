/*
 * Deserialized schedule holding its contents, layout code, id, name, and optional start and end
 * dates.
 */
package pageapi

import kotlinx.serialization.Serializable

@Serializable
data class Schedule(
    val contents: ContentsObject,
    val endDate: String?,
    val layoutCode: String,
    val scheduleId: String,
    val scheduleName: String,
    val startDate: String?
)
