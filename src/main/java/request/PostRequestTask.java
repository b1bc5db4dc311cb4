/*
 * Sends one JSON object as an HTTPS POST in the background and hands the outcome to a
 * ResultCallback on the main thread. BrandInfo supplies the URL, timeouts, headers, log tag,
 * accepted status codes, context reference and callback. doInBackground opens the connection, runs
 * the pre-send check and writes the body. It then packs either the server reply or a local failure
 * into a JSON object with result_code, message and, when accepted, content. handleResult reads
 * that object to choose between onSuccess and onFailure.
 */
package request;

import app.payment.TpdConfig;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.internal.mlkit_vision_barcode.j6;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import check.CheckResult;
import tech.velreto.tpdirect.constant.TPDResponseStatus;

public class PostRequestTask extends AsyncTask<JSONObject, Void, JSONObject> {
    public BrandInfo brandInfo;

    public PostRequestTask(BrandInfo brandInfo) {
        this.brandInfo = brandInfo;
    }

    /**
     * Lines are joined with no separator because readLine drops line terminators; for a JSON body
     * this does not change its meaning.
     */
    public final String readResponse(BufferedReader bufferedReader) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            stringBuilder.append(line);
        }
        String result = stringBuilder.toString();
        Log.d(brandInfo.tag, "response=" + result);
        return result;
    }

    /**
     * The cast means a non-HTTPS URL throws ClassCastException, which doInBackground reports as a
     * local exception. Headers from BrandInfo are set last, so they replace Content-Type or
     * Content-Language if they use the same keys.
     */
    public final HttpsURLConnection createConnection() throws IOException {
        URL url = new URL(brandInfo.url);
        HttpsURLConnection conn = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        conn.setConnectTimeout(brandInfo.connectTimeout);
        conn.setReadTimeout(brandInfo.readTimeout);
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("Content-Language", Locale.getDefault().getLanguage());
        conn.setRequestMethod("POST");
        conn.setDoInput(true);
        for (Map.Entry<String, String> entry : brandInfo.headers.entrySet()) {
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
        return conn;
    }

    public final void logRequest(Context context, final JSONObject[] jsonObjects) {
        // Called before the static getAppKey read, and its return value is not used. The log shows
        // only whether the key is null, never the key itself.
        TpdConfig.getInstance(context);
        String appKey = TpdConfig.getAppKey();
        Log.d(brandInfo.tag, "x-api-key=" + (appKey == null ? "null" : "***"));
        Log.d(brandInfo.tag, "request url=" + brandInfo.url);
        // The request body goes to the log only when logEnabled is set.
        if (brandInfo.logEnabled == true) {
            Log.d(brandInfo.tag, "request=" + jsonObjects[0].toString());
        } else {
            Log.d(brandInfo.tag, "request=[ Not showing request params here for avoiding toString method.]");
        }
    }

    @Override
    public final JSONObject doInBackground(final JSONObject... jsonObjects) {
        final JSONObject retJSONObject = new JSONObject();
        Context context;
        try {
            // If no context is available, nothing is sent and the result is null, which
            // handleResult turns into an UNKNOWN_ERROR failure.
            context = ((Context) brandInfo.contextRef.get());
            if (context == null) {
                return null;
            }
            BufferedReader bufferedReader = null;
            HttpsURLConnection connection = null;
            OutputStreamWriter writer = null;
            int code;
            String response;
            try {
                connection = createConnection();
                // A non-zero code from the connection check aborts the request with that result.
                CheckResult checkResult = j6.c(context, connection);

                if (checkResult.code != 0) {
                    retJSONObject.put("result_code", checkResult.code);
                    retJSONObject.put("message", checkResult.message);
                    return retJSONObject;
                }

                writer = new OutputStreamWriter(connection.getOutputStream());
                logRequest(context, jsonObjects);
                // Only the first argument is sent. With no arguments this index fails, and the
                // catch below reports a local exception.
                writer.write(jsonObjects[0].toString());
                writer.flush();
                // The body must be flushed and closed before getResponseCode, which sends the
                // request and waits for the reply.
                writer.close();
                code = connection.getResponseCode();
                bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
                response = readResponse(bufferedReader);
            } catch (Exception e) {
                Log.e(brandInfo.tag, "connection ,exception :" + Log.getStackTraceString(e));
                retJSONObject.put("result_code", TPDResponseStatus.POST_SERVER_LOCAL_EXCEPTION.getStatus());
                retJSONObject.put("message", TPDResponseStatus.POST_SERVER_LOCAL_EXCEPTION.getMsg(e.getMessage()));
                return retJSONObject;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
                if (bufferedReader != null) {
                    // An IOException from this close escapes to the outer catch, so the result
                    // becomes UNKNOWN_ERROR.
                    bufferedReader.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // HttpURLConnection.getInputStream throws for status 400 and above, so those replies
            // end in the local-exception branch. The else below sees other non-200 codes; for
            // example, 204 gives POST_SERVER_FAILED with the text "204".
            if (HttpURLConnection.HTTP_OK == code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    final int status = jsonObject.getInt("status");
                    final String msg = jsonObject.getString("msg");
                    retJSONObject.put("result_code", status);
                    retJSONObject.put("message", msg);
                    // Content is attached only for an accepted status, and a null successCodes
                    // accepts every status. For example, with successCodes {0}, the body
                    // {"status":0,"msg":"ok"} gives result_code 0 plus content, while status 5
                    // gives no content.
                    if (brandInfo.successCodes == null || brandInfo.successCodes.contains(status)) {
                        retJSONObject.put("content", jsonObject);
                        return retJSONObject;
                    } else {
                        return retJSONObject;
                    }
                } catch (Exception exception) {
                    Log.e(brandInfo.tag, "parse data ,exception :" + Log.getStackTraceString(exception));
                    retJSONObject.put("result_code", TPDResponseStatus.SERVER_GET_WRONG_CONTENT.getStatus());
                    retJSONObject.put("message", TPDResponseStatus.SERVER_GET_WRONG_CONTENT.getMsg());
                    return retJSONObject;
                }
            }
            else {
                retJSONObject.put("result_code", TPDResponseStatus.POST_SERVER_FAILED.getStatus());
                retJSONObject.put("message", TPDResponseStatus.POST_SERVER_FAILED.getMsg(String.valueOf(code)));
                return retJSONObject;
            }
        } catch (Exception e) {
            // Reached when a JSON error occurs while building a result; control then falls through
            // to UNKNOWN_ERROR below.
            String stackTraceString = Log.getStackTraceString(e);
            Log.e(brandInfo.tag, "doInBackground ,exception :" + stackTraceString);
        }
        try {
            retJSONObject.put("result_code", TPDResponseStatus.UNKNOWN_ERROR.getStatus());
            retJSONObject.put("message", TPDResponseStatus.UNKNOWN_ERROR.getMsg());
        } catch (JSONException e) {
            String stackTraceString = Log.getStackTraceString(e);
            Log.e(brandInfo.tag, "doInBackground ,exception :" + stackTraceString);
            // Null is returned only when even the UNKNOWN_ERROR result cannot be built.
            return null;
        }
        return retJSONObject;
    }

    @Override
    public void onPostExecute(JSONObject jsonObject) {
        // Runs on the main thread after doInBackground returns.
        handleResult(jsonObject);
    }

    public void handleResult(JSONObject jsonResult) {
        super.onPostExecute(jsonResult);
        ResultCallback callback = brandInfo.callback;
        try {
            if (jsonResult == null) {
                throw new JSONException("no result");
            }
            int resultCode = jsonResult.getInt("result_code");
            String message = jsonResult.getString("message");
            // When successCodes is null, every result takes the success path. A missing content
            // key then throws, so a local-exception result reaches the callback as UNKNOWN_ERROR
            // instead of its own code.
            if (brandInfo.successCodes != null && !brandInfo.successCodes.contains(resultCode)) {
                callback.onFailure(resultCode, message, brandInfo.apiCallback);
            } else {
                callback.onSuccess(jsonResult.getJSONObject("content"), brandInfo.apiCallback);
            }
        } catch (JSONException e) {
            TPDResponseStatus responseStatus = TPDResponseStatus.UNKNOWN_ERROR;
            callback.onFailure(responseStatus.getStatus(), responseStatus.getMsg(), brandInfo.apiCallback);
        } finally {
            // Drops the task's BrandInfo after the callback runs, releasing the callback and
            // context reference; a second handleResult call would find no BrandInfo.
            brandInfo = null;
        }
    }
}
