// Stand-in for the payment SDK tech.velreto.tpdirect, of which the project holds only
// some files and which no registry here serves, so that the app's code compiles and runs; the real
// service is not reached.
package tech.velreto.tpdirect.model;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

public interface TPDTaskListener {
    void onTaskSuccess(JSONObject result, TPDAPIHelper.TPDAPI api);

    void onTaskFailed(int status, String message, TPDAPIHelper.TPDAPI api);
}
