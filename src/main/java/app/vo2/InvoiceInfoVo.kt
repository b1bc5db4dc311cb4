/*
 * Pairs an invoice status with text; callers may omit url.
 */
package app.vo2

import tw.com.quavazo.shared24h.client.InvoiceInfoStatus

data class InvoiceInfoVo (
    val status: InvoiceInfoStatus,
    val text: String,
    val url:String = ""
)
