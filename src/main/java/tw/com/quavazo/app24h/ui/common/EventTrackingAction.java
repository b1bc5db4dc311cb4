/*
 * Runs a click callback and then reports an optional analytics event, so one Function0 can serve
 * as an onClick that also tracks. Variants 0, 1 and 2 hand the whole event to
 * ImageUtils.dispatchEvent. Any other variant sends the GA and SST parts itself, to
 * AnalyticsTracker and SstEventTracker. In every branch the callback runs first, and a null event
 * skips only the reporting step.
 */
package tw.com.quavazo.app24h.ui.common;

import android.os.Bundle;

import java.util.Map;

import tw.com.quavazo.app24h.service.event.AnalyticsEventVo;
import tw.com.quavazo.app24h.service.event.AnalyticsTracker;
import tw.com.quavazo.app24h.service.event.SstEventTracker;
import tw.com.quavazo.app24h.util.ImageUtils;

public final class EventTrackingAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 $onClick;
    /**
     * May be null, and every branch checks for that before reporting. onClick is called without a
     * check, so it must not be null.
     */
    public final AnalyticsEventVo $event;

    public EventTrackingAction(kotlin.jvm.functions.Function0 onClick, AnalyticsEventVo event, int variant) {
        this.variant = variant;
        this.$onClick = onClick;
        this.$event = event;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AnalyticsEventVo analyticsEventVo = this.$event;
        kotlin.jvm.functions.Function0 onClick = this.$onClick;
        switch (variant) {
            case 0:
                // The callback runs before reporting, so if it throws, the event is not sent.
                onClick.invoke();
                if (analyticsEventVo != null) {
                    ImageUtils.INSTANCE.dispatchEvent(analyticsEventVo);
                }
                return unit;
            case 1:
                onClick.invoke();
                if (analyticsEventVo != null) {
                    ImageUtils.INSTANCE.dispatchEvent(analyticsEventVo);
                }
                return unit;
            case 2:
                onClick.invoke();
                if (analyticsEventVo != null) {
                    ImageUtils.INSTANCE.dispatchEvent(analyticsEventVo);
                }
                return unit;
            // Variants other than 0, 1 and 2 send the GA and SST halves separately. Each half is
            // sent only when its name is non-null, passes the isBlank check and has non-null params.
            // One half being skipped does not block the other.
            default:
                onClick.invoke();
                if (analyticsEventVo != null) {
                    // Both names are read up front, and the GA half is then sent before the SST
                    // half.
                    String sstEventName = analyticsEventVo.getSstEventName();
                    String gaEventName = analyticsEventVo.getGaEventName();
                    // A name made only of spaces counts as blank, so it skips the GA call even
                    // though it is non-null.
                    if (gaEventName != null && !kotlin.text.StringsKt.isBlank(gaEventName)) {
                        Bundle bundle = analyticsEventVo.getGaEventParams();
                        if (bundle != null) {
                            AnalyticsTracker.INSTANCE.logEvent2(gaEventName, bundle);
                        }
                    }
                    if (sstEventName != null && !kotlin.text.StringsKt.isBlank(sstEventName)) {
                        Map map = analyticsEventVo.getSstEventParams();
                        if (map != null) {
                            // SST events go through enqueueEvent, while GA events go through
                            // logEvent2.
                            SstEventTracker.INSTANCE.enqueueEvent(sstEventName, map);
                        }
                    }
                }
                return unit;
        }
    }
}
