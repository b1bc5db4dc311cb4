/*
 * Request parameters: did is required, while searchKeyword, departmentCode and refer default to
 * null.
 */
package rmn.vo

data class RMNRequestVo(
    val searchKeyword:String?=null,
    val did:String,
    val cid:String?,
    val ifa:String?,
    val departmentCode:String?=null,
    val refer:String?=null
    )
