/*
 * Runs on the main thread and turns one payment event into listener calls, choosing its branch by
 * the type number that PaymentEventDispatcher set. Result codes and error results go to the error
 * listener. A token result is sent to the server in a request for a prime. A prime response is
 * parsed and passed to the success listener. Every branch except the token branch ends by removing
 * the dispatcher from the EventHub listener queue, so the dispatcher stays registered while the
 * prime request is outstanding.
 */
package tech.velreto.tpdirect.api.samsungpay;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode.h6_2;
import com.google.android.gms.internal.mlkit_vision_common.J_2;
import com.samsung.android.sdk.samsungpay.v2.payment.l_2;

import app.payment.TpdConfig;

import errorcodes.ErrorCodes;

import errormessages.ErrorCodeNames;

import events.EventHub;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import models.MerchantReferenceInfo;
import models.MetadataBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import statuscodes.StatusCodes;

import tech.velreto.tpdirect.api.TPDAPIHelper$TPDAPI;
import tech.velreto.tpdirect.api.TPDServerType;

import tw.com.quavazo.app24h.service.paymethod.PrimeResultCallback;

import unnamed.TextUtils2;

public final class SamsungPayResultTask implements Runnable {
    /**
     * 0 means ResultCode, 1 TokenResult and 2 ErrorResult; any other value means PrimeResponse. If
     * the payload is not the matching class, the cast throws ClassCastException.
     */
    public final int type;
    public final PaymentEventDispatcher owner;
    public final Object payload;

    public SamsungPayResultTask(PaymentEventDispatcher paymentEventDispatcher, Object obj, int type) {
        this.type = type;
        this.owner = paymentEventDispatcher;
        this.payload = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String message;
        int code;
        switch (this.type) {
            case 0:
                PaymentEventDispatcher paymentEventDispatcher = this.owner;
                int resultCode = ((ResultCode) this.payload).errorCode;
                PrimeResultCallback primeResultCallback = paymentEventDispatcher.errorListener;
                if (primeResultCallback != null) {
                    // -7 becomes code 88012 with the cancel message. Any other value becomes
                    // 88011, and the message shows the code and its registered name. A code with
                    // no registered name gets null from the map, and StringBuilder.append writes
                    // the text "null".
                    if (resultCode == -7) {
                        message = "Samsung Pay canceled by user.";
                        code = 88012;
                    } else {
                        StringBuilder builder = TextUtils2.newBuilderWithInt("Samsung Pay Error. Error Code:", resultCode, ", msg:");
                        // Lazily builds the shared table of error code names.
                        ErrorCodeNames errorCodeNames;
                        // Locking on the class lets only one thread create and fill the table.
                        // Later lookups reuse the published instance.
                        synchronized (ErrorCodeNames.class) {
                            if (ErrorCodeNames.instance == null) {
                                ErrorCodeNames created = new ErrorCodeNames(0);
                                created.names = new HashMap<>();
                                created.register(ErrorCodes.class);
                                created.register(l_2.class);
                                created.register(StatusCodes.class);
                                ErrorCodeNames.instance = created;
                            }
                            errorCodeNames = ErrorCodeNames.instance;
                        }
                        message = builder.append((String) ((HashMap) errorCodeNames.names).get(Integer.valueOf(resultCode))).toString();
                        code = 88011;
                    }
                    primeResultCallback.notifyError(code, message);
                }
                // The dispatcher is removed even when no error listener is set, so it receives no
                // further events.
                EventHub resultHub = EventHub.getInstance();
                synchronized (resultHub) {
                    ((ConcurrentLinkedQueue) resultHub.listeners).remove(paymentEventDispatcher);
                }
                return;
            case 1:
                PaymentEventDispatcher paymentEventDispatcher2 = this.owner;
                TokenResult tokenResult = (TokenResult) this.payload;
                Context context = paymentEventDispatcher2.context;
                // All failures in this branch are reported through this handler's h method, with
                // the HTTP status or error code, a message and the API name.
                com.google.android.gms.internal.auth_api.e_2 responseHandler = new com.google.android.gms.internal.auth_api.e_2(17, false);
                responseHandler.b = EventHub.getInstance();
                String tokenPayload = tokenResult.payload;
                try {
                    // Checks that the payload carries the last four digits of the card.
                    new JSONObject(tokenPayload).getString("payment_last4_fpan");
                    TpdConfig.getInstance(context);
                    // The app id defaults to 0 when it was never stored.
                    int appId = TpdConfig.appContext.getSharedPreferences("tech.velreto.tpdirect", 0).getInt("TPD_APP_ID", 0);
                    TpdConfig.getInstance(context);
                    String appKey = TpdConfig.getAppKey();
                    String token = tokenResult.token;
                    TPDAPIHelper$TPDAPI api = TPDAPIHelper$TPDAPI.GetSamsungPayPrime;
                    // When J_2.a(context) returns false, the handler gets -3 and no request is
                    // sent.
                    if (!J_2.a(context)) {
                        responseHandler.h(-3, "Internet Unavailable", api);
                        return;
                    }
                    StringBuilder urlBuilder = new StringBuilder();
                    // The configured server type chooses the sandbox or production base, and the
                    // path is appended after it.
                    urlBuilder.append(TpdConfig.getServerType() == TPDServerType.Sandbox ? "https://sandbox.tappaysdk.com/tpc" : "https://prod.tappaysdk.com/tpc");
                    urlBuilder.append("/samsung-pay/get-prime-mobile");
                    String url = urlBuilder.toString();
                    String packageName = context.getPackageName();
                    try {
                        // Any exception thrown while starting the request is reported as 88004,
                        // the same as a malformed payload.
                        h6_2.a(context, url, appId, appKey, packageName, tokenPayload, token, responseHandler, api);
                        return;
                    } catch (Exception e) {
                        responseHandler.h(88004, "Parameter Wrong Format", api);
                        return;
                    }
                } catch (JSONException e) {
                    responseHandler.h(88004, "Parameter Wrong Format", TPDAPIHelper$TPDAPI.GetSamsungPayPrime);
                    return;
                }
            case 2:
                PaymentEventDispatcher paymentEventDispatcher3 = this.owner;
                ErrorResult errorResult = (ErrorResult) this.payload;
                PrimeResultCallback primeResultCallback2 = paymentEventDispatcher3.errorListener;
                if (primeResultCallback2 != null) {
                    primeResultCallback2.notifyError(errorResult.code, errorResult.message);
                }
                EventHub hub = EventHub.getInstance();
                synchronized (hub) {
                    ((ConcurrentLinkedQueue) hub.listeners).remove(paymentEventDispatcher3);
                }
                return;
            // Any type number other than 0, 1 or 2 is handled as a PrimeResponse.
            default:
                PaymentEventDispatcher paymentEventDispatcher4 = this.owner;
                JSONObject jSONObject = ((PrimeResponse) this.payload).data;
                try {
                    // prime and card_info are required; if either is missing, the error listener
                    // gets -4. merchant_reference_info is optional, and its parsed result is not
                    // used.
                    String string = jSONObject.getString("prime");
                    MetadataBuilder cardInfo = MetadataBuilder.fromJson(jSONObject.getJSONObject("card_info"));
                    MerchantReferenceInfo.fromJson(jSONObject.optJSONObject("merchant_reference_info"));
                    PrimeResultCallback primeResultCallback3 = paymentEventDispatcher4.successListener;
                    if (primeResultCallback3 != null) {
                        primeResultCallback3.notifySuccess(string, cardInfo);
                    }
                } catch (JSONException e) {
                    PrimeResultCallback primeResultCallback4 = paymentEventDispatcher4.errorListener;
                    if (primeResultCallback4 != null) {
                        primeResultCallback4.notifyError(-4, "Unknown Error");
                    }
                } finally {
                    // Running in finally, the removal happens after success, after a parse
                    // failure, and when a listener throws.
                    EventHub eventHub = EventHub.getInstance();
                    synchronized (eventHub) {
                        ((ConcurrentLinkedQueue) eventHub.listeners).remove(paymentEventDispatcher4);
                    }
                }
                return;
        }
    }
}
