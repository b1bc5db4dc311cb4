package tw.com.quavazo.app24h.service.event

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Prod(
    val pid: String = "",
    val name: String = "",
    val price: Int = 0,
    val status: String = "",
    val pos: Int? = null,
    val mixpos: Int? = null,
    val adpos: Int? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Prod> = object : Parcelable.Creator<Prod> {
            override fun createFromParcel(parcel: Parcel) = Prod(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Prod>(size)
        }
    }

    // Nullable ints are stored as a presence flag followed by the value
    private constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    override fun describeContents() = 0

    /**
     * Writes fields in the order the private constructor reads them. Reordering either side shifts
     * every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pid)
        dest.writeString(name)
        dest.writeInt(price)
        dest.writeString(status)
        // A null pos writes a single 0, and a value writes 1 then the value, so pos = 3 writes 1,
        // 3. Zero stays a valid value because the flag marks null.
        if (pos == null)
            dest.writeInt(0)
       else {
            dest.writeInt(1)
            dest.writeInt(pos!!)
        }
        if (mixpos == null)
            dest.writeInt(0)
       else {
            dest.writeInt(1)
            dest.writeInt(mixpos!!)
        }
        if (adpos == null)
            dest.writeInt(0)
       else {
            dest.writeInt(1)
            dest.writeInt(adpos!!)
        }
    }
}
