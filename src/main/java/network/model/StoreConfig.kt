/*
 * Wraps store activity settings, which must be present whenever a store object is.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StoreConfig(
    val activity    : StoreActivityConfig,
)
