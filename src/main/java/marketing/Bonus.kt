/*
 * Holds four required strings, read and written by BonusSerializer through the annotation.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable(with = BonusSerializer::class)
data class Bonus(
    val ActId: String,
    val ActName: String,
    val StartDate: String,
    val EndDate: String
)
