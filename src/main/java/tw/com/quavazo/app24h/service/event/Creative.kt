package tw.com.quavazo.app24h.service.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The creative (banner, image) an SST event reports. Every field defaults to empty.
 */
@Parcelize
@Serializable
data class Creative(
    val id: String = "",
    val type: String = "",
    val name: String = ""
) : Parcelable
