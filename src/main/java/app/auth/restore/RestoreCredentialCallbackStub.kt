/*
 * Receives a binder callback carrying the result of a restore-credential request and passes it on
 * with the CompletionSource given at construction. Only transaction code 1 is handled: it reads a
 * Status and then a GetRestoreCredentialResponse, requires the parcel to be fully consumed, and
 * calls Z4_2.a with both and the callback. Every other code returns false.
 */
package app.auth.restore

import android.os.BadParcelableException
import android.os.Parcel

import androidx.appcompat.widget.A_2

import binder.BinderStub

import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.mlkit_vision_barcode.Z4_2

import parcels.ParcelReader

import tasks.CompletionSource

class RestoreCredentialCallbackStub(val callback: CompletionSource) : BinderStub(
    "com.google.android.gms.auth.blockstore.restorecredential.internal.IGetRestoreCredentialCallback", 
    5
) {
    override fun handleTransaction(
        parcel: Parcel,
        code: Int
    ): Boolean {
        var handled = true
        if (code == 1) {
            // Fields are positional: the Status must be read before the response, or both are
            // misparsed.
            val status = ParcelReader.readTyped(
                parcel,
                Status.CREATOR
            ) as Status
            val getRestoreCredentialResponse = ParcelReader.readTyped(
                parcel,
                GetRestoreCredentialResponse.CREATOR
            ) as GetRestoreCredentialResponse
            val construct = ParcelReader.flag
            val available = parcel.dataAvail()
            // Leftover bytes throw before anything reaches the callback, so a partly read result
            // is never forwarded.
            if (available > 0) {
                throw BadParcelableException(
                    A_2.i(
                        available, 
                        "Parcel data not fully consumed, unread size: "
                    )
                )
            }
            Z4_2.a(
                status,
                getRestoreCredentialResponse,
                callback
            )
        } else {
            handled = false
        }
        return handled
    }
}
