/*
 * Holds an event id and type, either of which may be null.
 */
package app.shipping

data class SstEventVo(
    val id: String?,
    val type: String?,
)
