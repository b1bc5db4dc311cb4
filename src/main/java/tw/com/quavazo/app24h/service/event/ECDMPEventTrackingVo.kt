/*
 * Carries one tracking event as an immutable value that Android can pass between components as a
 * Parcelable and that kotlinx.serialization can encode; most string fields default to empty, the
 * three nullable ones to null, and platform to "android".
 */
package tw.com.quavazo.app24h.service.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * In the bitmask constructor the bit 1 shl n selects the nth parameter after seen, so seen = 0x82
 * keeps dateTime and platform as passed and defaults the rest; a set bit on a non-null field needs
 * a non-null argument, because !! throws otherwise.
 */
@Parcelize
@Serializable
data class ECDMPEventTrackingVo (
    val bundleId: String? = null,
    val dateTime: String ="",
    val feedId: String ="",
    val did: String ="",
    val cid: String ="",
    val ifa: String ="",
    val utm: String? = null,
    val platform: String ="android",
    val referer: String? = null,
    val eventType: String ="",
): Parcelable {
    /** The decoding constructor ECDMPEventTrackingVoSerializer calls: a field whose bit in [seen] is clear keeps its default. */
    constructor(
        seen: Int, bundleId: String?, dateTime: String?, feedId: String?, did: String?, cid: String?, ifa: String?,
        utm: String?, platform: String?, referer: String?, eventType: String?,
    ) : this(
        if ((seen and 1) == 0) null else bundleId,
        if ((seen and 2) == 0) "" else dateTime!!,
        if ((seen and 4) == 0) "" else feedId!!,
        if ((seen and 8) == 0) "" else did!!,
        if ((seen and 0x10) == 0) "" else cid!!,
        if ((seen and 0x20) == 0) "" else ifa!!,
        if ((seen and 0x40) == 0) null else utm,
        if ((seen and 0x80) == 0) "android" else platform!!,
        if ((seen and 0x100) == 0) null else referer,
        if ((seen and 0x200) == 0) "" else eventType!!,
    )
}
