/*
 * Holds one video entry for kotlinx.serialization, with each property bound by @SerialName to a
 * capitalised key kept as a private constant in the companion. No property has a default, so all
 * ten keys must be present when decoding.
 */
package app.index.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AutoVideoDada(
                      @SerialName(EndTime) val endTime: String,
                      @SerialName(Id) val videoId: String,
                      @SerialName(LiveEndTime) val liveEndTime: String,
                      @SerialName(LiveStartTime) val liveStartTime: String,
                      @SerialName(Name) val name: String,
                      @SerialName(Pic) val pic: String,
                      @SerialName(Sort) val sort: Int,
                      @SerialName(StartTime) val startTime: String,
                      @SerialName(VideoURL) val videoUrl: String,
                      @SerialName(Companion.isLive) val isLive: Int
) {

    /**
     * Prints the serial key names rather than the property names, so videoId shows as Id.
     */
    override fun toString(): String =
            "AutoVideoDada(EndTime=$endTime, Id=$videoId, LiveEndTime=$liveEndTime, " +
                    "LiveStartTime=$liveStartTime, Name=$name, Pic=$pic, Sort=$sort, " +
                    "StartTime=$startTime, VideoURL=$videoUrl, isLive=$isLive)"

    companion object {

        @Suppress("SpellCheckingInspection")
        private const val EndTime = "EndTime"

        private const val Id = "Id"

        private const val LiveEndTime = "LiveEndTime"

        private const val LiveStartTime = "LiveStartTime"

        private const val Name = "Name"

        private const val Pic = "Pic"

        private const val Sort = "Sort"

        private const val StartTime = "StartTime"

        @Suppress("SpellCheckingInspection")
        private const val VideoURL = "VideoURL"

        /**
         * The constructor refers to this as Companion.isLive, which keeps it apart from the isLive
         * parameter of the same name; the other keys differ from their properties by case.
         */
        private const val isLive = "isLive"

    }

}
