/*
 * Builds a new ContactUsQaApi on each invoke call, using the owning ApiClient's networkClient.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.ContactUsQaApi

class ContactUsQaApiProvider(private val owner: ApiClient) : Function0<Any?> {
    override fun invoke(): Any = ContactUsQaApi(owner.networkClient)
}
