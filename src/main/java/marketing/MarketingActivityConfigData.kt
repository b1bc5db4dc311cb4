/*
 * Holds five required ActivityData entries as one serializable configuration value, with no
 * defaults.
 */
package marketing

import kotlinx.serialization.Serializable

@Serializable
data class MarketingActivityConfigData(
    val pcoin: ActivityData,
    val register: ActivityData,
    val gift: ActivityData,
    val bonus: ActivityData,
    val raisebonus: ActivityData
) {
    companion object
}
