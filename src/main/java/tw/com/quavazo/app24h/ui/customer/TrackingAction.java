/*
 * Records one placement-view event per invocation for a placement on the customer pages. Most
 * modes report through CustomerTracking.trackPlacementView with a fixed placement name, while the
 * recommendation mode builds a full EventTracking and enqueues it on SstEventTracker. Mode 3 sends
 * nothing and returns a state object instead.
 */
package tw.com.quavazo.app24h.ui.customer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.service.event.EventTracking;
import tw.com.quavazo.app24h.service.event.Feature;
import tw.com.quavazo.app24h.service.event.Placement;
import tw.com.quavazo.app24h.service.event.SstEventTracker;
import tw.com.quavazo.shared24h.client.SingleFetcher;

public final class TrackingAction implements Function0 {

    /**
     * Each static instance fixes one mode from 0 to 9, matching the cases in invoke.
     */
    public static final TrackingAction accountSetting = new TrackingAction(0);

    public static final TrackingAction navMenu = new TrackingAction(1);

    public static final TrackingAction shortcutSection = new TrackingAction(2);

    /**
     * Mode 3 sends no tracking event. It returns whatever mutableStateOf gives for TRUE, not Unit.
     */
    public static final TrackingAction truthProvider = new TrackingAction(3);

    public static final TrackingAction announcement = new TrackingAction(4);

    public static final TrackingAction promoSection = new TrackingAction(5);

    public static final TrackingAction trackProductList = new TrackingAction(6);

    public static final TrackingAction serviceSection = new TrackingAction(7);

    public static final TrackingAction helpCenter = new TrackingAction(8);

    public static final TrackingAction recommendationSection = new TrackingAction(9);

    public final int mode;

    /**
     * The constructor is public, so a mode outside 0 to 9 can be created and takes the
     * recommendation branch.
     */
    public TrackingAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        EventTracking eventTracking;
        switch (this.mode) {
            case 0: {
                // Each placement case sends one view with its own placement name and returns Unit,
                // e.g. mode 4 reports "member-app-announcement".
                SingleFetcher fetcher = CustomerTracking.INSTANCE.getImpressionClient();
                CustomerTracking.INSTANCE.trackPlacementView("member-app-account-setting");
                return Unit.INSTANCE;
            }
            case 1: {
                SingleFetcher fetcher = CustomerTracking.INSTANCE.getImpressionClient();
                CustomerTracking.INSTANCE.trackPlacementView("member-app-nav-menu");
                return Unit.INSTANCE;
            }
            case 2: {
                SingleFetcher fetcher = CustomerTracking.INSTANCE.getImpressionClient();
                CustomerTracking.INSTANCE.trackPlacementView("member-app-shortcut-section");
                return Unit.INSTANCE;
            }
            case 3:
                // Each call creates a new state object; nothing is cached here.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.TRUE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 4: {
                SingleFetcher fetcher = CustomerTracking.INSTANCE.getImpressionClient();
                CustomerTracking.INSTANCE.trackPlacementView("member-app-announcement");
                return Unit.INSTANCE;
            }
            case 5: {
                SingleFetcher fetcher = CustomerTracking.INSTANCE.getImpressionClient();
                CustomerTracking.INSTANCE.trackPlacementView("member-app-promo-section");
                return Unit.INSTANCE;
            }
            case 6: {
                SingleFetcher fetcher = CustomerTracking.INSTANCE.getImpressionClient();
                CustomerTracking.INSTANCE.trackPlacementView("member-app-track-product-list");
                return Unit.INSTANCE;
            }
            case 7: {
                SingleFetcher fetcher = CustomerTracking.INSTANCE.getImpressionClient();
                CustomerTracking.INSTANCE.trackPlacementView("member-app-service-section");
                return Unit.INSTANCE;
            }
            case 8: {
                SingleFetcher fetcher = CustomerTracking.INSTANCE.getImpressionClient();
                CustomerTracking.INSTANCE.trackPlacementView("member-app-help-center");
                return Unit.INSTANCE;
            }
            default: {
                SingleFetcher fetcher = CustomerTracking.INSTANCE.getImpressionClient();
                // Only this event carries a Feature and the "app.android" platform value; the
                // remaining constructor slots are filled with empty strings and nulls.
                eventTracking = new EventTracking("", "", "", "", null, new Placement("member-app-recommendation"), null, null, null, null, new Feature("feature-app-recommendation", "", ""), null, null, null, 0L, null, null, null, null, null, "app.android");
                // Queued under the customer-service-center page with the "viewPlacement" action
                // instead of going through CustomerTracking.
                SstEventTracker.INSTANCE.enqueuePageEvent("member-customer_service_center", "ecvip", "viewPlacement", eventTracking);
                return Unit.INSTANCE;
            }
        }
    }
}
