/*
 * Wraps the list of content pieces that make up one paragraph of text.
 */
package tw.com.quavazo.app24h.ui.customer.order

data class Paragraph (val contentParagraph: List<ParagraphContent>)
