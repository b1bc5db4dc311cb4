/*
 * Serializable page description: a page name, a version and its Block list.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class MemberCenter(val page: String,
                        val version: String,
                        val blocks: List<Block>)
