/*
 * Wraps a single placement id so it can be serialized with kotlinx.serialization or carried in an
 * Android Parcel. The parcel constructor reads back the one string that writeToParcel writes, and
 * a null read becomes an empty id.
 */
package tw.com.quavazo.app24h.service.event

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Placement(
    val id: String = "",
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Placement> = object : Parcelable.Creator<Placement> {
            override fun createFromParcel(parcel: Parcel) = Placement(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Placement>(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
    )

    /** The decoding constructor PlacementSerializer calls: a clear bit 1 in [seen] keeps the default id. */
    constructor(seen: Int, id: String) : this(if ((seen and 1) == 0) "" else id)

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }
}
