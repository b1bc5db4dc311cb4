/*
 * Holds a verification code, a claim URL and an expiry string, converted by
 * TransferInfoSerializer. expireTime may be null but has no default.
 */
package eticket

import kotlinx.serialization.Serializable

@Serializable(with = TransferInfoSerializer::class)
public data class TransferInfo(
    public val verifyCode: String,
    public val claimUrl: String,
    public val expireTime: String?,
) {
	override fun toString(): String =
	    "TransferInfo(VerifyCode=$verifyCode, ClaimUrl=$claimUrl, ExpireTime=$expireTime)"

	public companion object
}
