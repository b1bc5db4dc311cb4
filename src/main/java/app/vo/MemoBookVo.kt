/*
 * Pairs a mebId with its mebTaxNo, both kept as strings.
 */
package app.vo

data class MemoBookVo(val mebId: String, val mebTaxNo: String)
