package tw.com.quavazo.app24h.service.event

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Slot(

    val id: String = "",

    val type: String = "",

    val name: String = "",

    val index: Int = 0

) : Parcelable {
    /** The decoding constructor SlotSerializer calls: a field whose bit in [seen] is clear keeps its default. */
    constructor(seen: Int, index: Int, id: String?, type: String?, name: String?) : this(
        if ((seen and 1) == 0) "" else id!!,
        if ((seen and 2) == 0) "" else type!!,
        if ((seen and 4) == 0) "" else name!!,
        if ((seen and 8) == 0) 0 else index,
    )

    /**
     * The tracking form: 1-based [index], the slot id as a number ([length]: 5 for home blocks and
     * product cards, 1 for filters and menus), the slot [type] and its [title] (null becomes "").
     */
    constructor(index: Int, length: Int, type: String, title: String?) : this(
        length.toString(),
        type,
        title ?: "",
        index,
    )

    /**
     * Must mirror writeToParcel: three strings, then the int index. A null string read back
     * becomes "", so null and empty end up the same.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Slot> = object : Parcelable.Creator<Slot> {
            override fun createFromParcel(parcel: Parcel): Slot = Slot(parcel)

            override fun newArray(size: Int): Array<Slot?> = arrayOfNulls(size)
        }
    }
}
