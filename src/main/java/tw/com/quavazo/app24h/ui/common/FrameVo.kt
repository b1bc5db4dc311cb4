/*
 * Holds a type and path string pair that kotlinx.serialization can serialize and that can be
 * passed through an Android Parcel.
 */
package tw.com.quavazo.app24h.ui.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class FrameVo(
    val type: String = "",
    val path: String = "",
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel reads are positional, so the creator must read type first and then path.
        dest.writeString(type)
        dest.writeString(path)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FrameVo> = FrameVoCreator()
    }
}
