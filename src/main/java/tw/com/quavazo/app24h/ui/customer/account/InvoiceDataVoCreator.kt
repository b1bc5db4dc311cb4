/*
 * Rebuilds InvoiceDataVo from a Parcel and makes typed arrays of it for the Parcelable machinery.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.os.Parcel
import android.os.Parcelable

class InvoiceDataVoCreator : Parcelable.Creator<InvoiceDataVo?> {

    override fun createFromParcel(parcel: Parcel): InvoiceDataVo {
        val firstString = parcel.readString()
        val secondString = parcel.readString()
        // Parcel reads are positional: the int is read third but passed fifth to the constructor,
        // so this read order must match the write order.
        val intValue = parcel.readInt()
        val thirdString = parcel.readString()
        val fourthString = parcel.readString()
        val fifthString = parcel.readString()
        val sixthString = parcel.readString()
        return InvoiceDataVo(
            firstString,
            secondString,
            thirdString,
            fourthString,
            intValue,
            fifthString,
            sixthString,
        )
    }

    override fun newArray(size: Int): Array<InvoiceDataVo?> {
        return arrayOfNulls(size)
    }
}
