/*
 * Holds screen state as pairs of a MutableStateFlow and a read-only StateFlow view over it, and
 * decides whether an auto video is live now or coming soon. Loading starts true and error starts
 * false. The list-type flows start from createEmptyFlow, and the playback and detail holders each
 * start from their own default VideoVo. resolvePlayStatus parses three timestamps from the video
 * and compares them with the current local time.
 */
package tw.com.quavazo.app24h.ui.collection;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.model.AutoVideoVo;

import tw.com.quavazo.app24h.service.ComposeUtilsKt;
import tw.com.quavazo.app24h.util.DateTimeFormats;
import tw.com.quavazo.shared24h.client.IndexServiceClient;
import tw.com.quavazo.shared24h.client.ShareRecordFetcher;

public final class CollectionViewModel2 extends androidx.lifecycle.ViewModel {
    public final IndexServiceClient dataClient = new IndexServiceClient();
    public final ShareRecordFetcher shareRecordFetcher = new ShareRecordFetcher();
    public final MutableStateFlow loadingState = StateFlowKt.MutableStateFlow(Boolean.TRUE);
    /**
     * Each ...Flow field is an asStateFlow view over the MutableStateFlow declared just above it,
     * so it always shows that flow's current value.
     */
    public final StateFlow loadingFlow = FlowKt.asStateFlow(this.loadingState);
    public final MutableStateFlow errorState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow errorFlow = FlowKt.asStateFlow(this.errorState);
    public final MutableStateFlow liveListState = ComposeUtilsKt.createEmptyFlow();
    public final StateFlow liveListFlow = FlowKt.asStateFlow(this.liveListState);
    /**
     * playback and detail start from separate VideoVo instances, so the two initial values are
     * distinct objects.
     */
    public final MutableStateFlow playbackState = StateFlowKt.MutableStateFlow(new VideoVo(null, null, null, null, 127));
    public final StateFlow playbackFlow = FlowKt.asStateFlow(this.playbackState);
    public final MutableStateFlow bannerState = ComposeUtilsKt.createEmptyFlow();
    public final StateFlow bannerFlow = FlowKt.asStateFlow(this.bannerState);
    public final MutableStateFlow relatedState = ComposeUtilsKt.createEmptyFlow();
    public final StateFlow relatedFlow = FlowKt.asStateFlow(this.relatedState);
    public final MutableStateFlow recommendState = ComposeUtilsKt.createEmptyFlow();
    public final StateFlow recommendFlow = FlowKt.asStateFlow(this.recommendState);
    public final MutableStateFlow detailState = StateFlowKt.MutableStateFlow(new VideoVo(null, null, null, null, 127));
    public final StateFlow detailFlow = FlowKt.asStateFlow(this.detailState);

    /**
     * Returns null unless isLive is 1. Otherwise all three time strings must parse with
     * DateTimeFormats.dateTimeFormat once every slash becomes a dash, or LocalDateTime.parse
     * throws DateTimeParseException.
     */
    public static final VideoPlayStatusEnum resolvePlayStatus(CollectionViewModel2 viewModel, AutoVideoVo video) {
        if (video.isLive != 1) {
            return null;
        }
        // replace$default with ignoreCase false replaces every "/" with "-" before parsing.
        String startDate = kotlin.text.StringsKt.replace$default(video.startTime, "/", "-", false, 4, null);
        DateTimeFormatter dateTimeFormat = DateTimeFormats.dateTimeFormat;
        LocalDateTime startDateTime = LocalDateTime.parse(startDate, dateTimeFormat);
        String liveStartTime = kotlin.text.StringsKt.replace$default(video.liveStartTime, "/", "-", false, 4, null);
        LocalDateTime liveStartDateTime = LocalDateTime.parse(liveStartTime, dateTimeFormat);
        String liveEndTime = kotlin.text.StringsKt.replace$default(video.liveEndTime, "/", "-", false, 4, null);
        LocalDateTime liveEndDateTime = LocalDateTime.parse(liveEndTime, dateTimeFormat);
        // now() uses the system clock and default zone, so the result depends on the device's time
        // settings.
        LocalDateTime liveDateTime = LocalDateTime.now();
        // LIVE_NOW when now is strictly between liveStartTime and liveEndTime; otherwise
        // COMING_SOON when now is strictly between startTime and liveStartTime; otherwise null,
        // including at any boundary instant. With start at 10:00 and live from 12:00 to 13:00,
        // 11:00 gives COMING_SOON, 12:30 gives LIVE_NOW, and exactly 12:00 or 14:00 gives null.
        return (!liveDateTime.isAfter(liveStartDateTime) || !liveDateTime.isBefore(liveEndDateTime)) ? (!liveDateTime.isAfter(startDateTime) || !liveDateTime.isBefore(liveStartDateTime)) ? null : VideoPlayStatusEnum.COMING_SOON : VideoPlayStatusEnum.LIVE_NOW;
    }
}
