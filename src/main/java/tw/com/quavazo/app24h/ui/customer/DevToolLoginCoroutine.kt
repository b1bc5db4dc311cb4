/*
 * Suspends until the resolver returns a login URL and returns that result.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.shared24h.client.EndpointResolver

internal suspend fun devToolLogin(devToolClient: EndpointResolver) = devToolClient.resolveLoginUrl()
