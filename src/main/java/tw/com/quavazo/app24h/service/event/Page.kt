/*
 * Holds a page id and a page type as strings that can be serialized with kotlinx.serialization or
 * passed in an Android Parcel. The parcel constructor reads the two strings in the same order that
 * writeToParcel writes them, and turns a null read into an empty string.
 */
package tw.com.quavazo.app24h.service.event

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Page(
    val pageId: String = "",
    val pageType: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Page> = object : Parcelable.Creator<Page> {
            override fun createFromParcel(parcel: Parcel) = Page(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Page>(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    /** The decoding constructor PageSerializer calls, the mask between the two strings. */
    constructor(pageId: String, seen: Int, pageType: String) : this(
        if ((seen and 1) == 0) "" else pageId,
        if ((seen and 2) == 0) "" else pageType,
    )

    override fun describeContents() = 0

    /**
     * The write order must stay pageId, then pageType, to match the parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageId)
        dest.writeString(pageType)
    }
}
