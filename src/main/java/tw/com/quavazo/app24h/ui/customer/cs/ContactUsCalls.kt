package tw.com.quavazo.app24h.ui.customer.cs

import app.problem.ProblemCategoryVo
import app.serialization.ApiResponse
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.MemberSettingClient
import tw.com.quavazo.shared24h.network.api.ContactUsQaApi
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * The contact-us calls of CustomerServiceViewModel's clients. The problem types are the contact-us
 * categories (CONTACT_US_QA_CATEGORY), as ApiClient's private fetchVoList maps them; null when
 * the request fails.
 */
suspend fun ApiClient.getProblemTypes(): List<ProblemCategoryVo>? = try {
    ContactUsQaApi(networkClient).fetchQaCategories().map { ProblemCategoryVo(it.No, it.Name, it.EName) }
} catch (e: Exception) {
    AppLogger.logError("ContactUsCalls", null, e)
    null
}

/**
 * Sends the contact form (CONTACT_US_QA_CREATE) through MemberServiceClient.postTraceInquiry:
 * mobile, name and the question go encrypted with [mailKey], the key of the handshake just made;
 * [photos] (name -> Base64) ride along. null when it fails.
 */
suspend fun MemberSettingClient.submitContactForm(
    qaKind: String,
    email: String,
    mobile: String,
    name: String,
    description: String,
    photos: Map<String, String>,
    mailKey: String,
): ApiResponse? = MemberServiceClient(map).postTraceInquiry(qaKind, email, mobile, name, description, photos, mailKey) as? ApiResponse
