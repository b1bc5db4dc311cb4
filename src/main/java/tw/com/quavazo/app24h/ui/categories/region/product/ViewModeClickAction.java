/*
 * Records a view-mode button click as a tracking event and then runs the click callback. Every
 * kind takes the same steps. It asks SstEventTracker for the page's event and placement names,
 * takes the card-mode feature model, maps the layout held at construction to a view-mode label,
 * and queues the event before calling onClick.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import kotlin.NoWhenBranchMatchedException;

import tw.com.quavazo.app24h.service.event.EventTracking;
import tw.com.quavazo.app24h.service.event.Feature;
import tw.com.quavazo.app24h.service.event.Placement;
import tw.com.quavazo.app24h.service.event.SstEventTracker;
import tw.com.quavazo.app24h.ui.search.FilterClickType;
import tw.com.quavazo.app24h.ui.search.FilterPage;

public final class ViewModeClickAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 onClick;
    /**
     * Captured when the action is built, so the event reports the layout shown then, not any
     * layout set by onClick afterward.
     */
    public final ProductLayoutType currentLayoutType;
    public final FilterPage page;
    public final int kind;

    public ViewModeClickAction(FilterPage page, ProductLayoutType currentLayoutType, kotlin.jvm.functions.Function0 onClick, int kind) {
        this.kind = kind;
        this.page = page;
        this.currentLayoutType = currentLayoutType;
        this.onClick = onClick;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                SstEventTracker tracker = SstEventTracker.INSTANCE;
                // Uses only the second component of the pair from getFilterEventNames as the event
                // name.
                String eventName = tracker.getFilterEventNames(this.page).component2();
                String placementName = tracker.getViewModeEventName(this.page);
                Object companion = EventTracking.Companion;
                String featureModel = FilterClickType.CARD_MODE.getFeatureModel();
                String viewMode;
                // A null layout type makes this switch throw NullPointerException before any event
                // is queued or onClick runs.
                switch (this.currentLayoutType) {
                    case Grid:
                        // Grid maps to the horizontal label and List to the vertical one; for a
                        // Grid layout the feature is built as (featureModel,
                        // "view-mode-card-horizontal", "").
                        viewMode = "view-mode-card-horizontal";
                        break;
                    case List:
                        viewMode = "view-mode-card-vertical";
                        break;
                    default:
                        // Any ProductLayoutType constant other than Grid or List ends here and
                        // aborts the click without tracking or calling onClick.
                        throw new NoWhenBranchMatchedException();
                }
                // The event carries the placement name, the feature, zero in the numeric slot and
                // "app.android" last, with the remaining slots empty or null.
                tracker.enqueueTypedEvent(eventName, "clickButton", new EventTracking("", "", "", "", null, new Placement(placementName), null, null, null, null, new Feature(featureModel, viewMode, ""), null, null, null, 0L, null, null, null, null, null, "app.android"));
                // Runs only after the event was queued; if queuing throws, the callback is
                // skipped.
                this.onClick.invoke();
                break;
            case 1:
                tracker = SstEventTracker.INSTANCE;
                eventName = tracker.getFilterEventNames(this.page).component2();
                placementName = tracker.getViewModeEventName(this.page);
                companion = EventTracking.Companion;
                featureModel = FilterClickType.CARD_MODE.getFeatureModel();
                switch (this.currentLayoutType) {
                    case Grid:
                        viewMode = "view-mode-card-horizontal";
                        break;
                    case List:
                        viewMode = "view-mode-card-vertical";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                tracker.enqueueTypedEvent(eventName, "clickButton", new EventTracking("", "", "", "", null, new Placement(placementName), null, null, null, null, new Feature(featureModel, viewMode, ""), null, null, null, 0L, null, null, null, null, null, "app.android"));
                this.onClick.invoke();
                break;
            // Kinds other than 0 and 1 repeat the same steps, so kind has no effect on the result.
            default:
                tracker = SstEventTracker.INSTANCE;
                eventName = tracker.getFilterEventNames(this.page).component2();
                placementName = tracker.getViewModeEventName(this.page);
                companion = EventTracking.Companion;
                featureModel = FilterClickType.CARD_MODE.getFeatureModel();
                switch (this.currentLayoutType) {
                    case Grid:
                        viewMode = "view-mode-card-horizontal";
                        break;
                    case List:
                        viewMode = "view-mode-card-vertical";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                tracker.enqueueTypedEvent(eventName, "clickButton", new EventTracking("", "", "", "", null, new Placement(placementName), null, null, null, null, new Feature(featureModel, viewMode, ""), null, null, null, 0L, null, null, null, null, null, "app.android"));
                this.onClick.invoke();
        }

        return kotlin.Unit.INSTANCE;
    }
}
