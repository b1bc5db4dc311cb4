package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StoreConfig(
    val activity: StoreActivityConfig,
)
