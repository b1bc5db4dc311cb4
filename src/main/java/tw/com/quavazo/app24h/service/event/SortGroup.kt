/*
 * Pairs a sort group id with an index, and can be serialized with kotlinx.serialization or passed
 * as a Parcelable. Only id has a default, so every direct caller must pass an index.
 */
package tw.com.quavazo.app24h.service.event

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SortGroup(

    val id: String = "",

    val index: Int

) : Parcelable {
    /**
     * The decoding constructor SortGroupSerializer calls: a clear bit 1 in [seen] keeps the default
     * id, a clear bit 2 (no index) fails as a missing field.
     */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    constructor(seen: Int, id: String?, index: Int) : this(
        if ((seen and 1) == 0) "" else id!!,
        if ((seen and 2) == 0) kotlinx.serialization.internal.throwMissingFieldException(seen, 3, SortGroupSerializer.descriptor) as Nothing else index,
    )

    /**
     * A null id read from the parcel becomes "", and the index follows it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt()
    ) {
    }

    /**
     * The id is written first and then the index, the order the parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SortGroup> = object : Parcelable.Creator<SortGroup> {
            override fun createFromParcel(parcel: Parcel): SortGroup = SortGroup(parcel)

            override fun newArray(size: Int): Array<SortGroup?> = arrayOfNulls(size)
        }
    }
}
