/*
 * Builds a new MemberApi over the outer MemberSettingClient's networkClient on every invoke call.
 */
package tw.com.quavazo.shared24h.client

import kotlin.jvm.functions.Function0
import tw.com.quavazo.shared24h.network.api.MemberApi

internal class S1ApiLambda(private val outer: MemberSettingClient) :
    Function0<Any?> {
    override fun invoke(): Any = MemberApi(outer.networkClient)
}
