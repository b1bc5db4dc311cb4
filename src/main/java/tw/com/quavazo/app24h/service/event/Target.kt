/*
 * Describes a target by url, pageType and pageId, each defaulting to "", and can be serialized
 * with kotlinx.serialization or passed as a Parcelable. The parcel constructor and writeToParcel
 * handle the three strings in the same order.
 */
package tw.com.quavazo.app24h.service.event

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Target(

    val url: String = "",

    val pageType: String = "",

    val pageId: String = ""

) : Parcelable {
    /**
     * Any null string read from the parcel becomes "", so the fields are never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    /** The decoding constructor TargetSerializer calls: a field whose bit in [seen] is clear keeps its default. */
    constructor(seen: Int, url: String?, pageType: String?, pageId: String?) : this(
        if ((seen and 1) == 0) "" else url!!,
        if ((seen and 2) == 0) "" else pageType!!,
        if ((seen and 4) == 0) "" else pageId!!,
    )

    /**
     * This order must match the parcel constructor; if the two differ, url is read back into
     * pageType.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(pageType)
        parcel.writeString(pageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Target> = object : Parcelable.Creator<Target> {
            override fun createFromParcel(parcel: Parcel): Target = Target(parcel)

            override fun newArray(size: Int): Array<Target?> = arrayOfNulls(size)
        }
    }
}
