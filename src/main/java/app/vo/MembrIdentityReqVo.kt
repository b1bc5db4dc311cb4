/*
 * Groups identity-check inputs; as a plain class it has no data-class equality or copy.
 */
package app.vo

class MembrIdentityReqVo(val code: Int, val identityNum: String, val location: String, val date: String, val authCode: String, val flag: Boolean)
