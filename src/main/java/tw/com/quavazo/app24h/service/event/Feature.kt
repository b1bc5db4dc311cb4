package tw.com.quavazo.app24h.service.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so each may be left unset.
 */
@Parcelize
@Serializable
data class Feature(
    val moduleId: String = "",
    val id: String = "",
    val value: String = ""
) : Parcelable
