/*
 * Wraps a click callback so that a few index values add side effects around it. Indexes 0 to 28,
 * apart from 9, 10, 20 and 25, just call onClick, and so does any value outside that range. Index
 * 20 queues a tracking event first, index 25 resets the e-ticket product id first, and 9 and 10
 * tolerate a null callback.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.service.ETicketRepository;
import tw.com.quavazo.app24h.service.event.EventTracking;
import tw.com.quavazo.app24h.service.event.Feature;
import tw.com.quavazo.app24h.service.event.Placement;
import tw.com.quavazo.app24h.service.event.SstEventTracker;
import tw.com.quavazo.app24h.ui.customer.CustomerTracking;
import tw.com.quavazo.shared24h.client.SingleFetcher;

public final class ClickTrackingAction implements kotlin.jvm.functions.Function0 {
    /**
     * May be null only for indexes 9 and 10; every other branch calls it directly and would throw
     * NullPointerException on null.
     */
    public final kotlin.jvm.functions.Function0 onClick;
    public final int idx;

    public ClickTrackingAction(int idx, kotlin.jvm.functions.Function0 onClick) {
        this.idx = idx;
        this.onClick = onClick;
    }

    @Override
    public Object invoke() {
        switch (this.idx) {
            case 0:
                this.onClick.invoke();
                break;
            case 1:
                this.onClick.invoke();
                break;
            case 2:
                this.onClick.invoke();
                break;
            case 3:
                this.onClick.invoke();
                break;
            case 4:
                this.onClick.invoke();
                break;
            case 5:
                this.onClick.invoke();
                break;
            case 6:
                this.onClick.invoke();
                break;
            case 7:
                this.onClick.invoke();
                break;
            case 8:
                this.onClick.invoke();
                break;
            case 9:
                kotlin.jvm.functions.Function0 action = this.onClick;
                // Skips the call when no callback was supplied, so the click becomes a no-op
                // instead of failing.
                if (action != null) {
                    action.invoke();
                }
                break;
            case 10:
                action = this.onClick;
                if (action != null) {
                    action.invoke();
                }
                break;
            case 11:
                this.onClick.invoke();
                break;
            case 12:
                this.onClick.invoke();
                break;
            case 13:
                this.onClick.invoke();
                break;
            case 14:
                this.onClick.invoke();
                break;
            case 15:
                this.onClick.invoke();
                break;
            case 16:
                this.onClick.invoke();
                break;
            case 17:
                this.onClick.invoke();
                break;
            case 18:
                this.onClick.invoke();
                break;
            case 19:
                this.onClick.invoke();
                break;
            case 20:
                SingleFetcher client = CustomerTracking.INSTANCE.getImpressionClient();
                // Builds the event with placement "member-app-chatbot", feature model
                // "feature-app-customer-bot", zero for the numeric slot and "app.android" as the
                // last argument, leaving the other slots empty or null.
                EventTracking tracking = new EventTracking("", "", "", "", null, new Placement("member-app-chatbot"), null, null, null, null, new Feature("feature-app-customer-bot", "", ""), null, null, null, 0L, null, null, null, null, null, "app.android");
                SstEventTracker tracker = SstEventTracker.INSTANCE;
                // The event is queued before onClick runs, so if enqueuing throws, the callback is
                // not reached.
                tracker.enqueuePageEvent("member-customer_service_center", "ecvip", "clickButton", tracking);
                this.onClick.invoke();
                break;
            case 21:
                this.onClick.invoke();
                break;
            case 22:
                this.onClick.invoke();
                break;
            case 23:
                this.onClick.invoke();
                break;
            case 24:
                this.onClick.invoke();
                break;
            case 25:
                ETicketRepository repository = ETicketRepository.INSTANCE;
                // Overwrites the product id held by ETicketRepository with an empty string before
                // onClick runs, so the callback sees that value rather than any earlier one.
                ETicketRepository.setProdId("");
                this.onClick.invoke();
                break;
            case 26:
                this.onClick.invoke();
                break;
            case 27:
                this.onClick.invoke();
                break;
            case 28:
                this.onClick.invoke();
                break;
            default:
                // Handles every index above 28 and any negative index the same way as the plain
                // cases.
                this.onClick.invoke();
        }

        return kotlin.Unit.INSTANCE;
    }
}
