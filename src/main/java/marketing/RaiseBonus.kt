/*
 * Data holder for four nullable fields, made serializable by its annotation.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable
data class RaiseBonus(
    val ActId: String?,
    val Amount: Int?,
    val StartDtm: String?,
    val EndDtm: String?,
) {
    companion object
}
