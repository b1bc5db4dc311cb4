/*
 * Holds an untyped acceptSup list, insureListUrl and an optional insureMsg.
 */
package app.vo2

data class MobileInsuranceVo (
    val acceptSup: List<*>,
    val insureListUrl: String,
    val insureMsg: String?

)
