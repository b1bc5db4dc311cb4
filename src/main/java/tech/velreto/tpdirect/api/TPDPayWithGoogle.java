/*
 * Wraps the older Google Pay wallet API and turns its payment token into a prime through the
 * server. The calls have to come in order. The constructor picks the test or production wallet
 * environment, and canUserPayWithGoogle creates the payments client and checks readiness.
 * requestPayment then opens the Google Pay sheet, whose result returns to the Activity's
 * onActivityResult, and getPrime sends the token from that PaymentData to the server. Server
 * answers come back through onTaskSuccess and onTaskFailed, which pass the prime or error to the
 * callbacks stored by getPrime and then refresh the fraud id c1 kept in TPDSetup.
 */
package tech.velreto.tpdirect.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.R;
import tech.velreto.tpdirect.callback.TPDPayWithGoogleListener;
import tech.velreto.tpdirect.callback.TPDTokenFailureCallback;
import tech.velreto.tpdirect.callback.TPDTokenSuccessCallback;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.utils.SDKLog;

/**
 * This class is deprecated.
 */
@Deprecated
public class TPDPayWithGoogle implements TPDTaskListener {

    /**
     * Kept because the payments client and AutoResolveHelper need an Activity, and the payment
     * sheet's result is delivered to it.
     */
    private Activity activity;
    /**
     * Application context used for the gateway string resource, setup lookups, reports and server
     * calls.
     */
    private Context context;

    private TPDMerchant merchant;
    private TPDConsumer consumer;
    private TPDSetup setup;
    /**
     * Stays at the test environment unless the constructor sees the Production server type; it is
     * read when canUserPayWithGoogle builds the client.
     */
    private int environment = WalletConstants.ENVIRONMENT_TEST;
    /**
     * Assigned only in canUserPayWithGoogle, so requestPayment depends on that call having run
     * first.
     */
    private PaymentsClient paymentsClient;
    private TPDTokenSuccessCallback successCallback;
    private TPDTokenFailureCallback failureCallback;

    /**
     * The last token taken from Google Pay PaymentData; each getPrime call overwrites it.
     */
    private String primeToken;

    /**
     * The constructor of TPDPayWithGoogle.
     *
     * @param activity from activity UI part.
     * @param merchant the {@link TPDMerchant} for Google Pay.
     * @param consumer the {@link TPDConsumer} for Google Pay.
     */
    @Deprecated
    public TPDPayWithGoogle(Activity activity, TPDMerchant merchant, TPDConsumer consumer) {

        // Any null argument logs an error and returns, leaving every field at its default.
        if (activity == null || merchant == null || consumer == null) {
            Log.e("TPDPayWithGoogle", "Incomplete parameters for TPDPayWithGoogle constructor.");
            return;
        }

        this.merchant = merchant;
        this.consumer = consumer;

        // Only TPDServerType.Production switches the wallet to production; every other server type
        // keeps the test environment.
        this.environment = TPDSetup.getServerType().equals(TPDServerType.Production) ?
                WalletConstants.ENVIRONMENT_PRODUCTION :
                WalletConstants.ENVIRONMENT_TEST;

        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.setup = TPDSetup.getInstance(context);

    }

    /**
     * To create the request for Google Pay API activation.
     *
     * @param transactionInfo Transaction information for Google Pay API.
     */
    private PaymentDataRequest buildPaymentDataRequest(TransactionInfo transactionInfo) {
        CardRequirements.Builder cardRequirementsBuilder = CardRequirements.newBuilder();
        ArrayList<Integer> cardNetworks = new ArrayList<>();
        // Networks keep the merchant's order, with one code per supported card type.
        for (int cardNetworkCode : toNetworkCodes(merchant.getSupportedNetworks())) {
            cardNetworks.add(cardNetworkCode);
        }

        cardRequirementsBuilder.addAllowedCardNetworks(cardNetworks);

        // Both plain and tokenized cards are allowed, and the consumer settings decide whether
        // phone, email and shipping address are requested.
        PaymentDataRequest.Builder paymentDataRequestBuilder = PaymentDataRequest.newBuilder()
                .setTransactionInfo(transactionInfo)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .setPhoneNumberRequired(consumer.isPhoneNumberRequired())
                .setEmailRequired(consumer.isEmailRequired())
                .setShippingAddressRequired(consumer.isShippingAddressRequired())
                .setCardRequirements(cardRequirementsBuilder.build());

        // Payment gateway tokenization makes Google Pay return a token for the gateway named in
        // the string resource, with the merchant name as gatewayMerchantId. getPrime later sends
        // that token to the server.
        PaymentMethodTokenizationParameters params = PaymentMethodTokenizationParameters
                .newBuilder()
                .setPaymentMethodTokenizationType(
                        WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
                .addParameter("gateway", context.getString(R.string.gateway_processor_name))
                .addParameter("gatewayMerchantId", merchant.getMerchantName())
                .build();

        paymentDataRequestBuilder.setPaymentMethodTokenizationParameters(params);
        PaymentDataRequest request = paymentDataRequestBuilder.build();

        return request;
    }

    /**
     * Maps the SDK card type values to Google Pay card network codes.
     */
    private int[] toNetworkCodes(final TPDCard.CardType[] cardTypes) {

        // The output has the same length and order as the input; an empty input gives an empty
        // array.
        int[] networkCodes = new int[cardTypes.length];

        for (int i = 0; i < cardTypes.length; i++) {
            // For example, card types with values 2 and 4 map to VISA and AMEX; any value outside
            // 1 to 4 becomes CARD_NETWORK_OTHER.
            switch (cardTypes[i].getValue()) {
                case 1:
                    networkCodes[i] = WalletConstants.CARD_NETWORK_JCB;
                    break;

                case 2:
                    networkCodes[i] = WalletConstants.CARD_NETWORK_VISA;
                    break;

                case 3:
                    networkCodes[i] = WalletConstants.CARD_NETWORK_MASTERCARD;
                    break;

                case 4:
                    networkCodes[i] = WalletConstants.CARD_NETWORK_AMEX;
                    break;

                default:
                    networkCodes[i] = WalletConstants.CARD_NETWORK_OTHER;
            }
        }

        return networkCodes;
    }

    /**
     * Check if the Google Pay service are available for target device.
     *
     * @param listener for listening the check result of Google Pay availability.
     */
    @Deprecated
    public void canUserPayWithGoogle(final TPDPayWithGoogleListener listener) {

        try {
            // Without a listener nothing is checked and no payments client is created.
            if (listener == null) {
                Log.w("TPDPayWithGoogle", "Need to add TPDPayWithGoogleListener for checking " +
                        "Networks");
                return;
            }

            Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                    .setEnvironment(environment)
                    .build();

            // Created with the environment chosen by the constructor and reused later by
            // requestPayment.
            paymentsClient = Wallet.getPaymentsClient(activity, walletOptions);

            IsReadyToPayRequest.Builder b = IsReadyToPayRequest.newBuilder();
            b.addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD);
            b.addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD);

            // Asks only about the card and tokenized card methods, matching what
            // buildPaymentDataRequest allows; the answer arrives asynchronously.
            Task<Boolean> transTask = paymentsClient.isReadyToPay(b.build());

            transTask.addOnCompleteListener(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    try {
                        // getResult rethrows a failed task as ApiException, which the listener
                        // sees as not ready; the message is always empty.
                        boolean canPay = task.getResult(ApiException.class);
                        if (canPay) {
                            listener.onReadyToPayChecked(true, "");
                        } else {
                            listener.onReadyToPayChecked(false, "");
                        }
                    } catch (ApiException e) {
                        listener.onReadyToPayChecked(false, "");
                    }
                }
            });


        } catch (Exception e) {

            // Exceptions while setting up the check are reported, and the listener is not called.
            TPDReporter.sendExceptionHappendReport(context, e);

        }

    }

    /**
     * Get the prime token from Google Pay.
     *
     * @param paymentData          {@link PaymentData} from GooglePay.
     * @param tokenSuccessCallback {@link TPDTokenSuccessCallback} is invoked if TPDirect got
     *                             correct token for Google Pay.
     * @param tokenFailureCallback {@link TPDTokenFailureCallback} is invoked if there is error
     *                             occurred.
     */
    @Deprecated
    public void getPrime(PaymentData paymentData,
                         TPDTokenSuccessCallback tokenSuccessCallback,
                         TPDTokenFailureCallback tokenFailureCallback) {
        try {
            // Stored before the null check, so server answers for this request reach these
            // callbacks.
            successCallback = tokenSuccessCallback;
            failureCallback = tokenFailureCallback;

            // Null PaymentData fails with 88009, and no server call is made.
            if (paymentData == null) {
                if (tokenFailureCallback != null) {
                    tokenFailureCallback.onFailure(88009,
                            "Can not obtain payment data.");
                }
                return;
            }

            // A missing payment method token makes this line throw; the catch below only reports
            // it, so neither callback fires.
            this.primeToken = paymentData.getPaymentMethodToken().getToken();
            // Asynchronous; the answer returns under GetGooglePayPrime, with the stored c1 sent
            // alongside.
            TPDAPIHelper.getGooglePayPrime(context,
                    TPDSetup.getInstance(context).getAppID(),
                    TPDSetup.getInstance(context).getAppKey(),
                    primeToken,
                    TPDSetup.getInstance(context).getStoredC1(),
                    this);

        } catch (Exception e) {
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
            // The caller is told first, and the fraud id is still refreshed so the next request
            // carries a current c1.
            case GetGooglePayPrime:
                if (failureCallback != null) {
                    failureCallback.onFailure(status, message);
                }
                TPDAPIHelper.getFraudId(context,
                        TPDSetup.getInstance(context).getAppID(),
                        TPDSetup.getInstance(context).getAppKey(),
                        TPDSetup.getInstance(context).getStoredC1(),
                        this);

                TPDReporter.sendApiFailedReport(context,
                        TPDAPIHelper.TPDAPI.GetGooglePayPrime,
                        "",
                        status,
                        message,
                        "",
                        "");

                break;

            // Only logged and reported; the stored c1 stays unchanged.
            case GetFraudId:
                SDKLog.d("TPDPayWithGoogle",
                        " Get fraud id failed :" + message);

                TPDReporter.sendApiFailedReport(context,
                        TPDAPIHelper.TPDAPI.GetFraudId,
                        "",
                        status,
                        message,
                        "",
                        "");
                break;

            default:
                SDKLog.e("TPDPayWithGoogle", "Wrong tpdApi:" + tpdApi);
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
            case GetGooglePayPrime:
                try {
                    // Only prime is read here, unlike the LINE Pay flow that also saves cs_key; a
                    // missing prime leads to code -4.
                    String prime = resultJSONObject.getString("prime");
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

                // Runs after both the success path and the -4 path, so each prime answer triggers
                // one fraud id request.
                TPDAPIHelper.getFraudId(context,
                        TPDSetup.getInstance(context).getAppID(),
                        TPDSetup.getInstance(context).getAppKey(),
                        TPDSetup.getInstance(context).getStoredC1(),
                        this);

                break;

            case GetFraudId:
                try {
                    String c1 = resultJSONObject.getString("c1");
                    // Replaces the stored c1 used by later requests; a missing field is only
                    // logged.
                    TPDSetup.getInstance(context).saveC1(c1);

                } catch (Exception e) {
                    SDKLog.d("TPDPayWithGoogle", " exception while get fraud id :" + e.getMessage());
                }

                break;

            default:
                SDKLog.e("TPDPayWithGoogle", "Wrong tpdApi:" + tpdApi);
        }

    }

    /**
     * Launch the activity for Google Pay.
     *
     * @param transactionInfo     {@link TransactionInfo} for Google Pay Payment Data.
     * @param loadPaymentDataCode Code from LoadPaymentDataCode for onActivityResult in UI part.
     */
    @Deprecated
    public void requestPayment(TransactionInfo transactionInfo, int loadPaymentDataCode) {

        try {
            // buildPaymentDataRequest reads the merchant and consumer, so the constructor must
            // have received both.
            PaymentDataRequest request = buildPaymentDataRequest(transactionInfo);
            if (request != null) {
                // Shows the Google Pay sheet. The outcome arrives in the Activity's
                // onActivityResult with loadPaymentDataCode as the request code, and the
                // PaymentData found there is what getPrime expects.
                AutoResolveHelper.resolveTask(
                        paymentsClient.loadPaymentData(request), activity, loadPaymentDataCode);
            }
        } catch (Exception e) {
            // Any exception here is reported, and nothing is launched.
            TPDReporter.sendExceptionHappendReport(context, e);
        }

    }
}
