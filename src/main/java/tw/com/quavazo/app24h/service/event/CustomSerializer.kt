/*
 * Plain data holder for optional event details; it can be parcelled and JSON-serialized, and any
 * field left out keeps its null or empty default.
 */
package tw.com.quavazo.app24h.service.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Custom(
    val filteredItemCount: Int? = null,
    val recommendedCount: Int? = null,
    val position: Int? = null,
    val sortOption: String = "",
    val reviewType: String = "",
    val signType: String = "",
) : Parcelable
