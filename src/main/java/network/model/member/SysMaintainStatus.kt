/*
 * Holds a nullable maintenance status code and its message, using the plugin-generated serializer
 * under the snake_case keys maintain_status and maintain_text.
 */
package network.model.member

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SysMaintainStatus(
    @SerialName("maintain_status") val maintainStatus: Int?,
    @SerialName("maintain_text") val maintainText: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SysMaintainStatus) return false

        if (maintainStatus != other.maintainStatus) return false
        if (maintainText != other.maintainText) return false
        return true
    }

    /**
     * A null in either property contributes 0, so an instance with both null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = maintainStatus.hashCode()
        result = 31 * result + maintainText.hashCode()
        return result
    }

    override fun toString(): String {
        return "SysMaintainStatus(maintain_status=$maintainStatus, maintain_text=$maintainText)"
    }

    companion object
}
