/*
 * Carries an id and a name, both empty by default, as a parcelable, serializable value.
 */
package tw.com.quavazo.app24h.service.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Layout(
    val id: String = "",
    val name: String = ""
) : Parcelable
