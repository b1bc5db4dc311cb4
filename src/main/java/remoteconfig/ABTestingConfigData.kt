/*
 * Serializable root of the A/B testing settings; when its experiments field is missing, it decodes
 * to an empty default.
 */
package remoteconfig

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tw.com.quavazo.shared24h.network.model.common.ABTestingConfigData")
data class ABTestingConfigData(
    val experiments: ABTestingExperimentData = ABTestingExperimentData(),
)
