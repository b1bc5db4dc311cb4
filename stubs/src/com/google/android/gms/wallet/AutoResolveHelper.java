// Stand-in for Google Play services Wallet (com.google.android.gms:play-services-wallet), which no
// registry here serves, so that the app's code compiles and runs; the real service is not reached.
// A failed task is delivered as the real helper does: the activity gets onActivityResult with
// RESULT_ERROR and the Status under "com.google.android.gms.common.api.AutoResolveHelper.status".
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static <TResult extends AutoResolvableResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(completed -> {
            if (completed.isSuccessful()) {
                return;
            }
            Exception error = completed.getException();
            Status status = error instanceof ApiException
                    ? ((ApiException) error).getStatus()
                    : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(error));
            Intent data = new Intent();
            data.putExtra("com.google.android.gms.common.api.AutoResolveHelper.status", status);
            PendingIntent result = activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT);
            try {
                if (result != null) {
                    result.send(RESULT_ERROR);
                }
            } catch (PendingIntent.CanceledException ignored) {
            }
        });
    }
}
