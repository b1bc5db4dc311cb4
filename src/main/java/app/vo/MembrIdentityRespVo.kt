/*
 * Holds identity-check fields; verification status is an Int here, while MembrVo uses a Boolean.
 */
package app.vo

data class MembrIdentityRespVo(val identityNum: String, val location: String, val dateStr: String, val code: Int, val isIdentityVerified: Int)
