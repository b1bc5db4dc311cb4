/*
 * A ScreenSource built with the fixed first argument "cap" and the given regionId.
 */
package tw.com.quavazo.app24h.service.event

class RegionEventTrack(

    regionId: String

) : ScreenSource(
    "cap",
    regionId
)
