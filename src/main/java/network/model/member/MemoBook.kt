/*
 * Holds two required strings, converted by MemoBookSerializer.
 */
package network.model.member

import kotlinx.serialization.Serializable

@Serializable(with = MemoBookSerializer::class)
data class MemoBook(val MEBID: String, val MEBTAXNO: String)
