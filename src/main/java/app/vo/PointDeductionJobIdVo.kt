/*
 * Pairs a platformId with a jobId, both plain strings.
 */
package app.vo

data class PointDeductionJobIdVo(val platformId: String, val jobId: String)
