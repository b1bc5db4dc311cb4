package tw.com.quavazo.app24h.service.event

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Listens to the Firebase app instance id request: the id on success, "null" when it fails or is
 * cancelled.
 */
class AppInstanceIdCallback(
    private val notify: (String) -> Unit,
) : OnSuccessListener<String?>, OnFailureListener, OnCanceledListener {
    override fun onSuccess(instanceId: String?) {
        notify(instanceId ?: "null")
    }

    override fun onFailure(e: Exception) {
        notify("null")
    }

    override fun onCanceled() {
        notify("null")
    }
}
