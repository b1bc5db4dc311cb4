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
