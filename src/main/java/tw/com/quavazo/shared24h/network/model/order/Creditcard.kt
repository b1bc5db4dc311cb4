package tw.com.quavazo.shared24h.network.model.order

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * isCoBrand is carried as an Int, not a Boolean. The mask check runs before bankName!!, so a
 * missing key raises the missing-field error rather than a null-pointer one.
 */
@Serializable(with = CreditcardSerializer::class)
data class Creditcard constructor(
    @SerialName(value = "BankName") val BankName: String,
    @SerialName(value = "isCoBrand") val isCoBrand: Int
) {
    // Called by the serializer with a bit mask of the fields that were read; both are required.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, bankName: String?, isCoBrand: Int) : this(
        kotlin.run { if (3 != (seen and 3)) throwMissingFieldException(seen, 3, CreditcardSerializer.descriptor); bankName!! },
        isCoBrand
    )

    companion object {

    }
}
