/*
 * Builds a new CouponApi from the owner's current networkClient on each call.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.CouponApi

internal class ApiBFactory(private val owner: MemberServiceClient) : () -> CouponApi {
    override fun invoke() = CouponApi(owner.networkClient)
}
