/*
 * Holds a code and message pair, serialized through BiddingOfferDataSerializer.
 */
package bidding

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = BiddingOfferDataSerializer::class)
data class BiddingOfferData(val code: String = "OK", val msg: String = "") {
    // Deserialization constructor: each bit of seen marks a decoded element; both are required
    @OptIn(InternalSerializationApi::class)
    constructor(code: String, seen: Int, msg: String) : this(code, msg) {
        // The parameter defaults apply only when the class is built in code. Through the
        // serializer, Code and Msg must both be present, or this throws.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, BiddingOfferDataSerializer.descriptor)
        }
    }

    override fun toString(): String = "BiddingOfferData(Code=$code, Msg=$msg)"
}
