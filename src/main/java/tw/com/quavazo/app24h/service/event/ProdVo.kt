/*
 * Carries a product's id, name, status and three prices for serialization and Parcel transport.
 * All three prices are non-null ints written one after another, so the parcel constructor must
 * read them as price, marketPrice, lowestPrice. If one side changes this order, the values get
 * mixed up and nothing fails to show it.
 */
package tw.com.quavazo.app24h.service.event

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ProdVo(
    val pid: String = "",
    val name: String = "",
    val price: Int = 0,
    val marketPrice: Int = 0,
    val lowestPrice: Int = 0,
    val status: String = "",
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProdVo> = object : Parcelable.Creator<ProdVo> {
            override fun createFromParcel(parcel: Parcel) = ProdVo(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ProdVo>(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
    )

    override fun describeContents() = 0

    /**
     * The field order here must match the parcel constructor exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pid)
        dest.writeString(name)
        dest.writeInt(price)
        dest.writeInt(marketPrice)
        dest.writeInt(lowestPrice)
        dest.writeString(status)
    }
}
