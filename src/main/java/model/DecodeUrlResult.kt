package model

import kotlinx.serialization.Serializable

/** The answer of the exvip decode-hash-path API: the member-site path the hash stands for (null when absent). */
@Serializable
data class DecodeUrlResult(
    val redirect: String? = null,
)
