/*
 * Rebuilds FrameVo objects from a Parcel by reading two strings in the order they were written.
 */
package tw.com.quavazo.app24h.ui.common

import android.os.Parcel
import android.os.Parcelable

class FrameVoCreator : Parcelable.Creator<FrameVo> {
    /**
     * A null string read from the parcel becomes an empty string.
     */
    override fun createFromParcel(parcel: Parcel): FrameVo = FrameVo(parcel.readString() ?: "", parcel.readString() ?: "")
    override fun newArray(size: Int): Array<FrameVo?> = arrayOfNulls(size)
}
