/*
 * Holds a transfer's verify code and claim URL; expireTime may be null.
 */
package ticket

data class TransferInfoVo(
    val verifyCode: String,
    val claimUrl: String,
    val expireTime: String?
)
