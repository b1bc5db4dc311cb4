/*
 * Queries cartClient for the unused coupon count, using an empty string when uuid is null.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.app24h.service.App24hUser

internal suspend fun CustomerHomeViewModel.fetchUserData(user: App24hUser) = this.cartClient.getUnusedCouponCount(user.uuid ?: "")
