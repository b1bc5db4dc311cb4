/*
 * One run of paragraph text, with an attached link string and a new-line flag.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class ParagraphContent (val text: String, val link: String, val isNewLine: Boolean)
