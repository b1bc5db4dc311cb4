/*
 * Carries one invoice record, serializable with kotlinx and passable between Android components
 * through a hand-written Parcelable CREATOR.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class InvoiceDataVo(
    val orderId: String = "",
    val invoiceId: String = "",
    val isPrint: Int = 0,
    val prizeName: String = "",
    val prizeAmt: String = "",
    val store: String = "",
    val printDTM: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InvoiceDataVo> {
            override fun createFromParcel(parcel: Parcel): InvoiceDataVo {
                // Reads the fields in the exact order writeToParcel writes them, and a null string
                // becomes empty. Reordering either side would shift values into the wrong fields.
                return InvoiceDataVo(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: ""
                )
            }

            override fun newArray(size: Int): Array<InvoiceDataVo?> {
                // Gives the platform an empty array of the requested size.
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(invoiceId)
        dest.writeInt(isPrint)
        dest.writeString(prizeName)
        dest.writeString(prizeAmt)
        dest.writeString(store)
        dest.writeString(printDTM)
    }

    /**
     * Returns 0, so the parceled content declares no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
