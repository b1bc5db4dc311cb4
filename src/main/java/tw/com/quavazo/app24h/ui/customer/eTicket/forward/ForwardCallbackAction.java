/*
 * Wraps a zero-argument callback as a Function0 whose invoke runs it and returns
 * kotlin.Unit.INSTANCE. The classId given at construction picks the branch. Id 1 also records a
 * service event through CustomerTracking before calling back, and id 23 skips a null callback.
 * Every other id, including any id past 28, only calls the callback. Both fields are final, so the
 * id and the callback stay fixed for the life of an instance.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward;

import tw.com.quavazo.app24h.service.event.Target;
import tw.com.quavazo.app24h.ui.customer.CustomerTracking;
import tw.com.quavazo.shared24h.client.SingleFetcher;

public final class ForwardCallbackAction implements kotlin.jvm.functions.Function0 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    /**
     * Invoked on every call to invoke. Only branch 23 checks it for null, so for any other id a
     * null callback makes invoke throw NullPointerException.
     */
    public final kotlin.jvm.functions.Function0 callback;

    public ForwardCallbackAction(int classId, kotlin.jvm.functions.Function0 callback) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Whatever the callback returns is discarded, and each branch returns kotlin.Unit.INSTANCE
        // in its place.
        switch (this.classId) {
            case 0:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            // Id 1 is the only branch with a side effect besides the callback.
            case 1:
                SingleFetcher singleFetcher = CustomerTracking.INSTANCE.getImpressionClient();
                // The event is recorded before the callback runs, so if trackServiceEvent throws,
                // the callback is never reached. The Target is built from fixed strings, not from
                // data held by this instance.
                CustomerTracking.INSTANCE.trackServiceEvent("member-app-announcement", "feature-app-announcement", null, new Target("", "undefined", ""));
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 13:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 14:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 15:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 16:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 17:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 18:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 19:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 20:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 21:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 22:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            // Copies the field to a local and invokes it only when it is non-null. With a null
            // callback this id does nothing and still returns kotlin.Unit.INSTANCE.
            case 23:
                kotlin.jvm.functions.Function0 action = this.callback;
                if (action != null) {
                    action.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 24:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 25:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 26:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 27:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 28:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
            // Ids outside 0 to 28, including negative ones, land here and behave like the plain
            // branches.
            default:
                this.callback.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
