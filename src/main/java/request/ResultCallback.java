/*
 * Callback for a finished request: content on success, code and message on failure.
 */
package request;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper.TPDAPI;

public interface ResultCallback {
    void onSuccess(JSONObject jsonObject, TPDAPI apiCallback);

    void onFailure(int resultCode, String message, TPDAPI apiCallback);
}
