package tw.com.quavazo.shared24h.network.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for altering account info (Email / Mobile), optionally verified by an OTP code.
 *
 * Only Op is required; every other field defaults to null.
 */
@Serializable
data class AlterInfoRequest(
    val Op: String,
    @SerialName("Email") var email: String? = null,
    @SerialName("Mobile") var mobile: String? = null,
    @SerialName("OTPCode") var otpCode: String? = null,
    @SerialName("VerifyOnly") var verifyOnly: Int? = null,
    @SerialName("ValidToken") var validToken: String? = null,
)
