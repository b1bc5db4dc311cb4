/*
 * Sends a contact-us question as a form post and fetches the list of problem categories, each
 * resolving its URL from UrlEndpoint and going through the inherited data client.
 */
package tw.com.quavazo.shared24h.network.api

import base.BaseApi
import kotlinx.serialization.builtins.ListSerializer
import app.model.contactus.ProblemCategory
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.UrlEndpoint
import tw.com.quavazo.shared24h.util.AppLogger

class ContactUsQaApi(
    httpClientHandler: HttpClientHandler
) : BaseApi(httpClientHandler) {

    @JvmField
    val logTag = "[ShareLib][${ContactUsQaApi::class.simpleName}]"

    suspend fun sendQaCreate(
        qaKind: String,
        email: String,
        mobile: String?,
        name: String?,
        description: String,
        headers: Map<String, String?>?,
    ): Any? {

        val url = UrlEndpoint.CONTACT_US_QA_CREATE.getAvailableUrl()

        // Null mobile or name become empty strings, so all five form fields are always sent.
        val params = mapOf(
            "QaKind" to qaKind,
            "Email" to email,
            "Description" to description,
            "Mobile" to (mobile ?: ""),
            "Name" to (name ?: "")
        )

        AppLogger.logDebug(logTag, "params: $params")

        return data.postForm(url, params, headers, true).let {
            AppLogger.logDebug(logTag, "params: $params stringBody:$it")
            // The raw response text is handed to parseResponse with a null second argument, and
            // its result is returned as is.
            parseResponse(it, null)
        }
    }

    suspend fun fetchQaCategories(): List<ProblemCategory> {
        val url = UrlEndpoint.CONTACT_US_QA_CATEGORY.getAvailableUrl()

        return data.fetchUrl(url, true).let {
            // The body must be a JSON array of ProblemCategory; malformed JSON makes
            // decodeFromString throw out of this call.
            val r =
                HttpClientHandler.json.decodeFromString(ListSerializer(ProblemCategory.Companion.serializer()), it)

            AppLogger.logDebug(
                logTag,
                "map: ${r}"
            )

            return r
        }

    }

}
