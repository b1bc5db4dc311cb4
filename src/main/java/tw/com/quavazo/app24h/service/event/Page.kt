package tw.com.quavazo.app24h.service.event

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Parcelable is written by hand. Field order must match between writeToParcel and the private
 * constructor.
 */
@Serializable
internal data class Page(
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

    /**
     * A null string read back becomes empty, matching the defaults.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pageId)
        dest.writeString(pageType)
    }
}
