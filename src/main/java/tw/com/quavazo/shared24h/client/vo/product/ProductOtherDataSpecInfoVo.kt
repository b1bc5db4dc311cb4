/*
 * Collects a product's specification sections, with each list typed loosely as List<Any?>.
 */
package tw.com.quavazo.shared24h.client.vo.product

/**
 * needExpend is required; stmt, stmtSpec, remark, equip and approve may be null, while mdLicense
 * and foodContent are non-null maps whose values may be null.
 */
data class ProductOtherDataSpecInfoVo(val needExpend: Boolean,
                                      val stmt: List<Any?>?,
                                      val stmtSpec: List<Any?>?,
                                      val remark: List<Any?>?,
                                      val equip: List<Any?>?,
                                      val approve: ProductApproveVo?,
                                      val mdLicense: Map<String, Any?>,
                                      val foodContent: Map<String, Any?>)
