/*
 * Carries page fields (type, id, name, url, deeplink) with utm values and further optional strings
 * through kotlinx.serialization and, as a Parcelable, between Android components. Every field is
 * var, so a holder can fill values in after construction. The parcel constructor reads strings in
 * exactly the order writeToParcel writes them, so the two must change together.
 */
package tw.com.quavazo.app24h.service.event

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SSTEventTrackingVo(

    var pageType: String = "",

    var pageId: String = "",

    var pageName: String = "",

    var pageUrl: String = "",

    var pageDeeplinkToApp: String? = null,

    var utmSource: String? = null,

    var utmMedium: String? = null,

    var utmCampaign: String? = null,

    var utmTerm: String? = null,

    var utmContent: String? = null,

    var gclid: String? = null,

    var gbraid: String? = null,

    var wbraid: String? = null,

    var banner: String? = null,

    var fbclid: String? = null,

    var sitesBanner: String? = null,

    var sessionId: String? = null

) : Parcelable {
    /**
     * Reads 17 strings in writeToParcel order; the four page fields turn a null read into "",
     * while the rest keep null. Adding or moving a field on one side only shifts every later
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Each field is written as a string, nulls included, in the order the parcel constructor reads
     * them back; flags is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageType)
        parcel.writeString(pageId)
        parcel.writeString(pageName)
        parcel.writeString(pageUrl)
        parcel.writeString(pageDeeplinkToApp)
        parcel.writeString(utmSource)
        parcel.writeString(utmMedium)
        parcel.writeString(utmCampaign)
        parcel.writeString(utmTerm)
        parcel.writeString(utmContent)
        parcel.writeString(gclid)
        parcel.writeString(gbraid)
        parcel.writeString(wbraid)
        parcel.writeString(banner)
        parcel.writeString(fbclid)
        parcel.writeString(sitesBanner)
        parcel.writeString(sessionId)
    }

    /**
     * 0 means the parceled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SSTEventTrackingVo> = object : Parcelable.Creator<SSTEventTrackingVo> {
            override fun createFromParcel(parcel: Parcel): SSTEventTrackingVo = SSTEventTrackingVo(parcel)

            override fun newArray(size: Int): Array<SSTEventTrackingVo?> = arrayOfNulls(size)
        }
    }
}
