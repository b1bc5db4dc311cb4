package tw.com.quavazo.shared24h.network.api

import kotlinx.serialization.Serializable

/**
 * Request body for altering account info (Email / Mobile), optionally verified by an OTP code.
 *
 * Only Op is required; every other field defaults to null.
 */
@Serializable
data class AlterInfoRequest(
    val Op: String,
    var Email: String? = null,
    var Mobile: String? = null,
    var OTPCode: String? = null,
    var VerifyOnly: Int? = null,
    var ValidToken: String? = null,
)
