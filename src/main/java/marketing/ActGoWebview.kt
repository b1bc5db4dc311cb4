package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys must be present and non-null to decode.
 */
@Serializable
data class ActGoWebview(
    @SerialName("Url")
    val url:String,
    @SerialName("ActId")
    val actId:String){
    companion object {

    }
}

/** The plugin-generated serializer of ActGoWebview, under the name the hand-written serializers use. */
val ActGoWebviewSerializer = ActGoWebview.serializer()
