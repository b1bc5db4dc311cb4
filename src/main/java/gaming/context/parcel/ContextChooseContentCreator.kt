/*
 * Rebuilds ContextChooseContent objects from a Parcel for Android, suppressing visibility errors
 * file-wide so the model's Parcel constructor can be called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package gaming.context.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextChooseContent

class ContextChooseContentCreator : Parcelable.Creator<ContextChooseContent?> {

override fun createFromParcel(
        parcel: Parcel,
    ): ContextChooseContent? {
        // Parcel data must be read back in the order it was written.
        return ContextChooseContent(parcel)
    }

override fun newArray(
        size: Int,
    ): Array<ContextChooseContent?> {
        return arrayOfNulls(size)
    }
}
