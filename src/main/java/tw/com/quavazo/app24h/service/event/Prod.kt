/*
 * Describes a product entry for events: id, name, price, status, and three optional positions,
 * serializable and Parcelable. writeToParcel and the parcel constructor must handle the fields in
 * the same order: pid, name, price, status, pos, mixpos, adpos. Because the positions take a
 * variable number of ints, a change in order or flag handling on one side shifts every later read.
 */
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

    /** The decoding constructor ProdSerializer calls: a field whose bit in [seen] is clear keeps its default. */
    constructor(seen: Int, pid: String, name: String, price: Int, status: String, pos: Int?, mixpos: Int?, adpos: Int?) : this(
        if ((seen and 1) == 0) "" else pid,
        if ((seen and 2) == 0) "" else name,
        if ((seen and 4) == 0) 0 else price,
        if ((seen and 8) == 0) "" else status,
        if ((seen and 0x10) == 0) null else pos,
        if ((seen and 0x20) == 0) null else mixpos,
        if ((seen and 0x40) == 0) null else adpos,
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pid)
        dest.writeString(name)
        // price is non-null and always takes exactly one int slot, even when it is 0.
        dest.writeInt(price)
        dest.writeString(status)
        // pos = 3 writes 1 and then 3, while pos = null writes only 0. This is how the reader
        // knows whether to consume a second int.
        if (pos == null)
            dest.writeInt(0)
       else {
            dest.writeInt(1)
            dest.writeInt(pos!!)
        }
        // mixpos uses the same flag-then-value layout as pos.
        if (mixpos == null)
            dest.writeInt(0)
       else {
            dest.writeInt(1)
            dest.writeInt(mixpos!!)
        }
        // adpos is the last value in the parcel, so a parcel without adpos ends with a 0 flag.
        if (adpos == null)
            dest.writeInt(0)
       else {
            dest.writeInt(1)
            dest.writeInt(adpos!!)
        }
    }
}
