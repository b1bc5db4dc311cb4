/*
 * Loads the signed-in member's string list from MemberServiceClient and cuts each entry to at most
 * 16 characters.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.MemberServiceClient

internal class LoadCouponTitlesAltLambda : suspend (CoroutineScope) -> List<String>? {
    override suspend operator fun invoke(scope: CoroutineScope): List<String>? {
        // With no uuid, nothing is fetched and null is returned. A null list from the client also
        // gives null.
        val uuid = LoginManager.runInCoroutineScope().uuid ?: return null
        val vol = MemberServiceClient(null).fetchStringList(uuid = uuid)
        return vol?.map { couponNo ->
            if (couponNo.length > 16) couponNo.substring(0, 16) else couponNo
        }
    }
}
