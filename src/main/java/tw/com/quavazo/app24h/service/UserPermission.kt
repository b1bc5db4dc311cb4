/*
 * Models five permission fields carried through UserPermissionSerializer; the extra constructor
 * takes a bitmask of the decoded fields and rejects incomplete input, and the companion supplies
 * the list serializer looked up by element index.
 */
package tw.com.quavazo.app24h.service

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.LazyThreadSafetyMode

@Serializable(with = UserPermissionSerializer::class)
data class UserPermission(
    val codePush: Boolean,
    val log: Boolean,
    val search: Boolean,
    val api: List<Any?>?,
    val webView: Boolean,
)
{
    // Used by the serializer; fails unless all five fields were present.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, codePush: Boolean, log: Boolean, search: Boolean, api: List<Any?>?, webView: Boolean) :
        this(codePush, log, search, api, webView) {
        // Each field sets one bit, codePush 1 through webView 16, so complete input gives 31; with
        // api absent the mask is 23 and this throws, even though api itself may be null.
        if (31 != (seen and 0x1f)) {
            throwMissingFieldException(seen, 31, UserPermissionSerializer.descriptor)
        }
    }

    /**
     * Index 3 matches the api element, so api entries are written and read as strings.
     */
    companion object {
        // Only the api list needs a lazily created serializer.
        @JvmField
        val serializers: Array<Lazy<*>?> =
            arrayOf(null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }, null)
    }
}
