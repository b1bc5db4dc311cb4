/*
 * Wraps a row count with a nullable, untyped list of rows.
 */
package app.vo

data class CreditCardRespVo(
    val totalRows: Int,
    val rows: List<Any>?
)
