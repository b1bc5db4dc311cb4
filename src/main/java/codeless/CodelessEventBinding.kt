package codeless

import com.facebook.appevents.codeless.internal.EventBinding

// Only some of the constructor arguments are kept
class CodelessEventBinding(
    val eventName: String?,
    method: EventBinding.MappingMethod,
    type: EventBinding.ActionType,
    appVersion: String?,
    val path: ArrayList<*>?,
    val parameters: ArrayList<*>?,
    componentId: String?,
    pathType: String?,
    val activityName: String?
)
