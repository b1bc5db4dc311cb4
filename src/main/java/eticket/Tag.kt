package eticket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A label shown on an e-ticket. */
@Serializable
public data class Tag(
    @SerialName("Id") public val id: String, // guessed key
    @SerialName("Name") public val name: String, // guessed key
)

/** The serializer that the e-ticket replies use for their TagList. */
public val TagSerializer: KSerializer<Tag> = Tag.serializer()
