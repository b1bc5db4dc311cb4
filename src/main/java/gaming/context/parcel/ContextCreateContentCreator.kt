/*
 * Restores ContextCreateContent objects from a Parcel, with file-wide suppression of visibility
 * errors so its Parcel constructor is callable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package gaming.context.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextCreateContent

class ContextCreateContentCreator : Parcelable.Creator<ContextCreateContent?> {

    override fun createFromParcel(
        parcel: Parcel,
    ): ContextCreateContent? {
        return ContextCreateContent(parcel)
    }

    override fun newArray(
        size: Int,
    ): Array<ContextCreateContent?> {
        // The nullable element type lets a newly made array hold only nulls.
        return arrayOfNulls(size)
    }
}
