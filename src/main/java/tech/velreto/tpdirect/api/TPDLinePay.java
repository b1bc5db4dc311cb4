/*
 * Drives a LINE Pay payment in three stages that share one instance: the constructor validates and
 * saves the merchant's launch URI, getPrime asks the server for a prime, and parseToLinePayResult
 * confirms the payment from the URI that brings the user back to the app. Server calls go through
 * TPDAPIHelper, which answers through onTaskSuccess or onTaskFailed, tagged with the API that
 * finished. Those two methods route each result to the callbacks that the last getPrime or
 * parseToLinePayResult stored in fields. Every prime answer, success or failure, is followed by a
 * fraud id request whose c1 value is saved in TPDSetup and sent with later requests.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.callback.TPDLinePayResultListener;
import tech.velreto.tpdirect.callback.TPDTokenFailureCallback;
import tech.velreto.tpdirect.callback.TPDTokenSuccessCallback;
import tech.velreto.tpdirect.exception.TPDLinePayException;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.model.Validation;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.TPDUtil;

/**
 * LINE Pay API. To integrate LINE Pay into your app, you will need to process a series of 3 steps:
 * 1. {@link #isLinePayAvailable(Context)}
 * 2. {@link #getPrime(TPDTokenSuccessCallback, TPDTokenFailureCallback)}
 * 3. {@link #parseToLinePayResult(Context, Uri, TPDLinePayResultListener)}
 */
public class TPDLinePay implements TPDTaskListener {

    /**
     * Application context set once by the constructor; it is used for every setup lookup, report
     * and API call, and for starting the activity in redirectWithUrl.
     */
    private Context context;

    /**
     * Stored by getPrime only when LINE Pay is available and read later from onTaskSuccess; a
     * second getPrime before the server answers replaces it, so both answers go to the newer
     * callbacks.
     */
    private TPDTokenSuccessCallback successCallback;

    /**
     * Paired with successCallback; it receives server failures and the -4 code when the prime
     * response cannot be read.
     */
    private TPDTokenFailureCallback failureCallback;

    /**
     * Set by parseToLinePayResult and read in the ConfirmLinePay branches of both task callbacks.
     */
    private TPDLinePayResultListener resultListener;

    /**
     * The constructor of TPDLinePay.
     *
     * @param context      from Activity.
     * @param appLaunchUri the uri used to launch the merchant app.
     */
    public TPDLinePay(Context context, String appLaunchUri) throws TPDLinePayException {
        // The URI is checked before anything is stored, so an invalid value leaves setup
        // untouched; once saved, parseToLinePayResult uses it to recognise returning URIs and
        // getPrime sends it with the prime request.
        if (Validation.isUriValid(appLaunchUri)) {
            // Keeps the application context rather than the Activity, so this object does not hold
            // on to the Activity.
            this.context = context.getApplicationContext();

            TPDSetup setup = TPDSetup.getInstance(context);
            setup.saveMerchantAppLaunchUri(appLaunchUri);
        } else {
            String errorMessage = "This app uri is invalid. : " + appLaunchUri;
            // The failure is reported before throwing, so it is recorded even if the caller
            // catches and ignores the exception.
            TPDReporter.sendFunctionFailedReport(context, "TPDLinePay", errorMessage);
            throw new TPDLinePayException(errorMessage);
        }
    }

    /**
     * Check the availability of LINE app in target device.
     *
     * @param context from Activity.
     * @return boolean to show whether the LINE app can be launched.
     */
    private static boolean isLineAppSupported(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            // Throws NameNotFoundException when this package is not installed, which is handled
            // below as not supported.
            PackageInfo info = manager.getPackageInfo("jp.naver.line.android", 0);
            int lineVersion = 230;
            // An installed app counts only from versionCode 230 upward: 229 gives false, 230 gives
            // true.
            return lineVersion <= info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            TPDReporter.sendExceptionHappendReport(context, e);
            return false;
        }
    }

    /**
     * Check availability of LINE Pay in target device.
     *
     * @param context from Activity.
     * @return boolean to show whether the LINE Pay can be processed.
     */
    public static boolean isLinePayAvailable(Context context) {
        // Tablets count as available whether or not the LINE app is installed, which is why
        // getPrime passes isLineAppSupported to the server as a separate flag.
        if (TPDUtil.isTablet(context)) {
            return true;
        }
        return isLineAppSupported(context);
    }

    /**
     * Get prime from LINE Pay.
     *
     * @param tokenSuccessCallback {@link TPDTokenSuccessCallback} is invoked when we get the prime
     *                             successfully.
     * @param tokenFailureCallback {@link TPDTokenFailureCallback} is invoked when we get some kind
     *                             of
     *                             error when we get the prime.
     */
    public void getPrime(TPDTokenSuccessCallback tokenSuccessCallback,
                         TPDTokenFailureCallback tokenFailureCallback) {
        try {
            // When LINE Pay is unavailable the callbacks are not stored, so a late server answer
            // for an earlier request still goes to the earlier callbacks.
            if (isLinePayAvailable(context)) {
                successCallback = tokenSuccessCallback;
                failureCallback = tokenFailureCallback;

                // Asynchronous; the answer arrives in onTaskSuccess or onTaskFailed tagged
                // GetLinePayPrime. The stored c1 and the launch URI saved by the constructor are
                // sent along with the app credentials.
                TPDAPIHelper.getLinePayPrime(context,
                        TPDSetup.getInstance(context).getAppID(),
                        TPDSetup.getInstance(context).getAppKey(),
                        TPDSetup.getInstance(context).getStoredC1(),
                        isLineAppSupported(context),
                        TPDSetup.getInstance(context).getMerchantAppLaunchUri(),
                        this);

            } else {
                if (tokenFailureCallback != null) {
                    // Delivered straight to the given callback, not through the failureCallback
                    // field.
                    tokenFailureCallback.onFailure(88008,
                            "Line Pay is unavailable");
                }
            }

        } catch (Exception e) {
            // Unexpected exceptions are only reported; neither callback is invoked, so the caller
            // gets no answer in that case.
            TPDReporter.sendExceptionHappendReport(context, e);
        }
    }

    /**
     * Callback when API failed.
     *
     * @param status  the exception status code.
     * @param message the exception message.
     * @param tpdApi  which TPDirect API called this.
     */
    @Override
    public void onTaskFailed(int status, String message, TPDAPIHelper.TPDAPI tpdApi) {
        switch (tpdApi) {

            // The caller is told first. The fraud id is still refreshed so the next attempt sends
            // a current c1, and that result comes back under GetFraudId.
            case GetLinePayPrime:
                if (failureCallback != null) {
                    failureCallback.onFailure(status, message);
                }

                TPDAPIHelper.getFraudId(context,
                        TPDSetup.getInstance(context).getAppID(),
                        TPDSetup.getInstance(context).getAppKey(),
                        TPDSetup.getInstance(context).getStoredC1(),
                        this);

                TPDReporter.sendApiFailedReport(context,
                        TPDAPIHelper.TPDAPI.GetLinePayPrime,
                        "",
                        status,
                        message,
                        "",
                        "");
                break;

            // Fraud id failures are only logged and reported; the stored c1 keeps its old value
            // and no caller callback fires.
            case GetFraudId:
                SDKLog.d("TPDLinePay",
                        " Get fraud id failed :" + message);

                TPDReporter.sendApiFailedReport(context,
                        TPDAPIHelper.TPDAPI.GetFraudId,
                        "",
                        status,
                        message,
                        "",
                        "");
                break;

            // A server failure while confirming the payment goes straight to the listener given to
            // parseToLinePayResult.
            case ConfirmLinePay:
                if (resultListener != null) {
                    resultListener.onParseFail(status, message);
                }

                TPDReporter.sendApiFailedReport(context,
                        TPDAPIHelper.TPDAPI.ConfirmLinePay,
                        "",
                        status,
                        message,
                        "",
                        "");
                break;

            default:
                SDKLog.e("TPDLinePay", "Wrong tpdApi:" + tpdApi);
        }

    }

    /**
     * Callback when API succeed.
     *
     * @param resultJSONObject the result.
     * @param tpdApi           which TPDirect API called this.
     */
    @Override
    public void onTaskSuccess(JSONObject resultJSONObject, TPDAPIHelper.TPDAPI tpdApi) {
        switch (tpdApi) {
            case GetLinePayPrime:
                try {
                    // Both prime and cs_key must be present. If either is missing, getString
                    // throws, the caller gets code -4 instead, and no cs_key is saved.
                    String prime = resultJSONObject.getString("prime");
                    String csKey = resultJSONObject.getString("cs_key");

                    // cs_key is saved before the caller is told, so it is already in setup when
                    // onSuccess runs.
                    TPDSetup.getInstance(context).saveCsKey(csKey);

                    if (successCallback != null) {
                        // No card fields are read from this response, so the card info holds only
                        // empty strings and zeros.
                        TPDCardInfo tpdCardInfo = new TPDCardInfo("",
                                "",
                                "",
                                0,
                                0,
                                "",
                                "",
                                "");
                        successCallback.onSuccess(prime, tpdCardInfo);
                    }
                } catch (JSONException e) {

                    if (failureCallback != null) {
                        failureCallback.onFailure(-4,
                                "Unknown Error");
                    }
                }

                // Runs after both the success path and the -4 path, so every prime answer triggers
                // one fraud id refresh.
                TPDAPIHelper.getFraudId(context,
                        TPDSetup.getInstance(context).getAppID(),
                        TPDSetup.getInstance(context).getAppKey(),
                        TPDSetup.getInstance(context).getStoredC1(),
                        this);

                break;

            case GetFraudId:
                try {
                    String c1 = resultJSONObject.getString("c1");
                    // The new c1 replaces the stored one and is sent with the next prime or fraud
                    // id request; a missing field is only logged.
                    TPDSetup.getInstance(context).saveC1(c1);

                } catch (Exception e) {
                    SDKLog.d("TPDLinePay", " exception while get fraud id :" + e.getMessage());
                }

                break;

            case ConfirmLinePay:

                try {
                    // All four fields are required. A missing field, or a status that is not a
                    // decimal integer such as "ok", lands in the catch, and the listener gets -4.
                    String status = resultJSONObject.getString("status");
                    String recTradeId = resultJSONObject.getString("rec_trade_id");
                    String bankTransactionId = resultJSONObject.getString("bank_transaction_id");
                    String orderNumber = resultJSONObject.getString("order_number");

                    if (resultListener != null) {
                        resultListener.onParseSuccess(
                                TPDLinePayResult.generateTPDLinePayResult(Integer.parseInt(status),
                                        recTradeId,
                                        bankTransactionId,
                                        orderNumber));
                    }
                } catch (Exception e) {
                    if (resultListener != null) {
                        resultListener.onParseFail(-4,
                                "Unknown Error");
                    }
                }
                break;

            default:
                SDKLog.e("TPDLinePay", "Wrong tpdApi:" + tpdApi);
        }

    }

    /**
     * Parse to LINE Pay Result
     *
     * @param context        from Activity.
     * @param data           Uri received from LINE Pay.
     * @param resultListener {@link TPDLinePayResultListener} is invoked when the payment result is
     *                       generated.
     */
    public void parseToLinePayResult(Context context,
                                     Uri data,
                                     TPDLinePayResultListener resultListener) {

        if (resultListener == null) {
            Log.e("TPDLinePay", "TPDLinePayResultListener must be given.");
        }

        // Stored before validation so the ConfirmLinePay answer from onTaskSuccess or onTaskFailed
        // reaches this listener.
        this.resultListener = resultListener;

        // A null or empty URI fails at once, before any server call.
        if (data == null || data.toString().isEmpty()) {
            resultListener.onParseFail(88010,
                    "Invalid data for parsing LINE Pay Result.");
            return;
        }

        SDKLog.d("TPDLinePay", "Now parsing incoming intent:" + data.toString());

        //Check if it is LinePayResult.
        if (!data.toString().contains(TPDSetup.getInstance(context).getMerchantAppLaunchUri())) {
            resultListener.onParseFail(88010,
                    "Invalid data for parsing LINE Pay Result.");
            return;
        }

        //Check if it contains the the necessary fields.
        try {
            // On Android, getQueryParameter throws UnsupportedOperationException for
            // non-hierarchical URIs such as mailto:x, which is why these checks sit inside the
            // try.
            if (data.getQueryParameter("action") == null) {
                resultListener.onParseFail(88010,
                        "Invalid data for parsing LINE Pay Result.");
                return;
            }
            if (data.getQueryParameter("url_id") == null) {

                resultListener.onParseFail(88010,
                        "Invalid data for parsing LINE Pay Result.");
                return;
            }
        } catch (Exception e) {

            resultListener.onParseFail(88010,
                    "Invalid data for parsing LINE Pay Result.");
            return;
        }

        // The query values are read again here, and the confirmation answer arrives asynchronously
        // under ConfirmLinePay; the context parameter is passed, not the field.
        TPDAPIHelper.confirmLinePay(context,
                data.getQueryParameter("action"),
                data.getQueryParameter("url_id"),
                this);

    }

    /**
     * Opens the given url in a new task.
     */
    public void redirectWithUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent urlIntent = new Intent(Intent.ACTION_VIEW, uri);
        // The stored context is an application context, which needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(urlIntent);
    }
}
