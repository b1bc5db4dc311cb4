/*
 * Runnable that calls one of two static FirebaseMessaging methods on the stored instance, chosen
 * by taskId: 0 calls b and any other value, including negatives, calls e.
 */
package messaging;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingTask implements Runnable {
    public final int taskId;
    public final FirebaseMessaging messaging;

    @Override
    public final void run() {
        switch (this.taskId) {
            default:
                FirebaseMessaging.e(this.messaging);
                break;
            case 0:
                FirebaseMessaging.b(this.messaging);
                break;
        }
    }

    public MessagingTask(FirebaseMessaging firebaseMessaging, int i) {
        this.taskId = i;
        this.messaging = firebaseMessaging;
    }
}
