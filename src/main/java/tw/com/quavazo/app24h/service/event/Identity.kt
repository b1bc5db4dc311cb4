/*
 * Holds five optional identity strings for a session, device, user, device category and user
 * agent, all null by default. It can be written to an Android Parcel and also serialized, where a
 * bit mask records which fields were decoded.
 */
package tw.com.quavazo.app24h.service.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize writes and reads the Parcel from the five constructor properties, so adding or
 * reordering one changes the parcel layout.
 */
@Parcelize
@Serializable
internal data class Identity(
    val sessionId: String? = null,
    val deviceId: String? = null,
    val userId: String? = null,
    val deviceCategory: String? = null,
    val userAgent: String? = null
) : Parcelable {

    // Builds an instance from decoded values; a field whose bit in [seen] is unset stays null.
    constructor(
        seen: Int,
        sessionId: String?,
        deviceId: String?,
        userId: String?,
        deviceCategory: String?,
        userAgent: String?
    ) : this(
        if ((seen and 1) == 0) null else sessionId,
        if ((seen and 2) == 0) null else deviceId,
        if ((seen and 4) == 0) null else userId,
        if ((seen and 8) == 0) null else deviceCategory,
        if ((seen and 16) == 0) null else userAgent
    )
}
