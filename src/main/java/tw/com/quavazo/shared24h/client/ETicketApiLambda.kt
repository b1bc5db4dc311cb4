/*
 * Builds a new ETicketApi over the outer MemberServiceClient's networkClient on every invoke call.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.eticket.ETicketApi

internal class ETicketApiLambda(private val outer: MemberServiceClient) :
    Function0<Any?> {
    override fun invoke(): Any = ETicketApi(outer.networkClient)
}
