/*
 * Builds a new ContactUsQaApi from the member service owner's current networkClient on each call.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.ContactUsQaApi

internal class ApiTFactory(
    private val owner: MemberServiceClient,
) : () -> ContactUsQaApi {
    override fun invoke(): ContactUsQaApi = ContactUsQaApi(owner.networkClient)
}
