/*
 * Rebuilds a PicsVo from a parcel by reading fields in a fixed order: two ints as booleans, then
 * two strings with null read as empty, then a presence flag. When that flag is non-zero, a count
 * follows with that many FrameVo entries.
 */
package tw.com.quavazo.app24h.ui.product

import android.os.Parcel
import android.os.Parcelable
import tw.com.quavazo.app24h.ui.common.FrameVo

class PicsVoCreator : Parcelable.Creator<PicsVo> {
    override fun createFromParcel(parcel: Parcel): PicsVo {
        return PicsVo(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                ArrayList<FrameVo>(size).apply {
                    repeat(size) { add(FrameVo.CREATOR.createFromParcel(parcel)) }
                }
            }
        )
    }

    override fun newArray(size: Int): Array<PicsVo?> {
        return arrayOfNulls(size)
    }
}
