/*
 * Turns Parcel data back into ContextSwitchContent objects; visibility errors are suppressed
 * file-wide so the model's Parcel constructor can be used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package gaming.context.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextSwitchContent

class ContextSwitchContentCreator : Parcelable.Creator<ContextSwitchContent?> {

    override fun createFromParcel(
        parcel: Parcel,
    ): ContextSwitchContent? {
        // The constructor consumes the parcel from its current read position.
        return ContextSwitchContent(parcel)
    }

    override fun newArray(
        size: Int,
    ): Array<ContextSwitchContent?> {
        return arrayOfNulls(size)
    }
}
