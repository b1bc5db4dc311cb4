package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import network.model.member.CobrandCreditCard
import network.model.member.CreditCardResp
import network.model.member.IdentitySite
import network.model.member.InvoiceDriver
import network.model.member.InvoicePrizeDetail
import network.model.member.InvoicePrizeMain
import tw.com.quavazo.app24h.service.logConcatenated
import tw.com.quavazo.app24h.service.logFourParts
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

// Suspend calls that fetch cobrand card, coupon count, credit card, identity site and invoice data
// from the API and decode the responses.
object ShareApiClient : BaseApi() {

    override val logTag = "[ShareLib][${ShareApiClient::class.simpleName}]"

    /**
     * Returns only the coupon count from TotalRows, not the coupons. offset and limit are passed
     * through to the query unchanged.
     */
    suspend fun fetchCouponCount(status: MemberApi.CouponStatus, memberId: String, offset: Int, limit: Int): Int {
        var element: JsonElement? = null
        val path = "?memberid=$memberId&status=${status.status}&offset=$offset&limit=$limit&filter=presentstartdate"
        val url = UrlEndpoint.ACCOUNT_PRODUCT_COUPONS.getAvailableUrl(path)
        // The coupon service only answers with this Origin header, so it is set for this request alone
        data.headers["Origin"] = "https://ecvip.shop.example"
        val body = data.fetchUrl(url, true)
        // The header map on data is shared, so Origin is removed right after this call to keep
        // later requests from sending it.
        data.headers.remove("Origin")
        body.takeIf { it.isNotBlank() }?.let {
            try {
                element = data.json.decodeFromString<JsonElement>(it)
            } catch (e: Exception) {
                AppLogger.e("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
            }
        }

        // A missing or blank body, a failed parse or an absent TotalRows all give 0. For example,
        // {"TotalRows":12} gives 12.
        return element?.jsonObject?.get("TotalRows")?.toString()?.toInt() ?: 0
    }

    suspend fun fetchCobrandCreditCard(memberId: String): List<CobrandCreditCard> {
        val url = UrlEndpoint.MEMBER_COBRAND_CARD.getAvailableUrl("/$memberId/card")
        return data.fetchUrl(url, true).also {
            logFourParts(" ", logTag, " fetchCobrandCreditCard stringBody ", it, logTag)
        }.let {
            try {
                if (it.isNotBlank()) data.json.decodeFromString<List<CobrandCreditCard>>(it) else null
            } catch (e: Exception) {
                ApiHelpers.logError(e, "bodyString: ", it, "[ShareLib][HttpClientHandler]")
                null
            }
        } ?: ArrayList()
    }

    /**
     * Returns null when the body is blank or cannot be decoded as CreditCardResp.
     */
    suspend fun fetchCreditCards(): CreditCardResp? {
        val timestamp = System.currentTimeMillis().toString()
        // The millisecond timestamp makes the query differ between calls made in different
        // milliseconds.
        val url = UrlEndpoint.MEMBER_CREDIT_CARD_NEW.getAvailableUrl("/list?$timestamp")
        logFourParts(" ", logTag, " fetchCreditCards url ", url, logTag)
        return data.fetchUrl(url, true).also {
            logFourParts(" ", logTag, " fetchCreditCards stringBody ", it, logTag)
        }.takeIf { it.isNotBlank() }?.let {
            try {
                data.json.decodeFromString<CreditCardResp>(it)
            } catch (e: Exception) {
                AppLogger.e("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
                null
            }
        }
    }

    suspend fun fetchIdentitySite(): List<IdentitySite>? {
        val url = UrlEndpoint.ID_NUMBER_SITE_INFO.getAvailableUrl()
        return data.fetchUrl(url, true).also {
            logConcatenated("fetchIdentitySite stringBody: ", it, logTag)
        }.let {
            try {
                if (it.isNotBlank()) data.json.decodeFromString<List<IdentitySite>>(it) else null
            } catch (e: Exception) {
                ApiHelpers.logError(e, "bodyString: ", it, "[ShareLib][HttpClientHandler]")
                null
            }
        }?.toMutableList()
    }

    suspend fun fetchInvoicePrize(memberId: String): InvoicePrizeMain? {
        val url = UrlEndpoint.MEMBER_INVOICEPRIZE.getAvailableUrl("/main/$memberId")
        return data.fetchUrl(url, true).also {
            logFourParts("fetchInvoicePrize(", memberId, "): ", it, logTag)
        }.takeIf { it.isNotBlank() }?.let {
            try {
                data.json.decodeFromString<InvoicePrizeMain>(it)
            } catch (e: Exception) {
                AppLogger.e("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
                null
            }
        }
    }

    suspend fun fetchInvoicePrizeDetail(carrierId: String, period: String): InvoicePrizeDetail? {
        val url = UrlEndpoint.MEMBER_INVOICEPRIZE.getAvailableUrl("/detail?id=$carrierId&period=$period")
        return data.fetchUrl(url, true).also {
            logFourParts("fetchInvoicePrize(", carrierId, "): ", it, logTag)
        }.takeIf { it.isNotBlank() }?.let {
            try {
                data.json.decodeFromString<InvoicePrizeDetail>(it)
            } catch (e: Exception) {
                AppLogger.e("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
                null
            }
        }
    }

    suspend fun fetchInvoiceDriver(): InvoiceDriver? {
        val url = UrlEndpoint.MEMBER_INVOICE_DRIVER.getAvailableUrl()
        return data.fetchUrl(url, true).also {
            logFourParts(" ", logTag, " fetchInvoiceDriver stringBody ", it, logTag)
        }.takeIf { it.isNotBlank() }?.let {
            try {
                data.json.decodeFromString<InvoiceDriver>(it)
            } catch (e: Exception) {
                AppLogger.e("[ShareLib][HttpClientHandler]", "bodyString: $it", e)
                null
            }
        }
    }
}
