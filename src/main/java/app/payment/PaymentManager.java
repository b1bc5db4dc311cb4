/*
 * Keeps seven untyped public fields whose contents depend on the constructor used and the role
 * being served. The roles are building a k_2 in createLoader(), starting an in-app card payment
 * through the SpaySdk classes, making the traced call in c(), and assembling an EventDeleter in
 * get(). Each method casts the fields to the types it expects, so those types must already be in
 * place. A wrong type gives ClassCastException, and a missing value gives NullPointerException.
 * startInAppPayment also fills requestor, clientProvider and requestInfo on its first call and
 * reuses them on later calls on the same instance.
 */
package app.payment;

import app.base.TraceSession;
import app.callbacks.DispatchCallback;
import app.qrcode.QrSegmentEncoder;
import app.support.C40Encoder;

import checkout.AmountInfo;

import cleanup.DeletePolicy;
import cleanup.EventDeleter;

import tw.com.quavazo.app24h.ObjectFactory;

import identity.IdGenerator;

import imaging.RequestDefaults;

import logging.Logger;

import payrequest.SamsungPayRequest;

import provider.ValueProvider;

import registry.ListenerRegistry;

import scheduling.Scheduler;

import store.DroppedCounter;
import store.EventStore;

import kotlin.Lazy;
import kotlin.LazyKt;

import timing.Clock;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.compose.material.P0_2;

import coil.k_2;
import coil.util.i_2;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.Q8_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.p8_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.r8_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.tg;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.u8_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.w8_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.x8_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.y8_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzags;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.zzary;
import tech.velreto.tpdirect.api.TPDMerchant;
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.l_2;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetControl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import kotlin.InitializedLazyImpl;
import kotlin.collections.EmptyList;

import tech.velreto.tpdirect.api.TPDCard;
import tech.velreto.tpdirect.api.samsungpay.g_2;
import tech.velreto.tpdirect.api.samsungpay.j_2;

import tw.com.quavazo.app24h.service.paymethod.PrimeResultCallback;

import samsungpay.wrapper.BinderParams;
import samsungpay.wrapper.PartnerBase;
import samsungpay.wrapper.ResultDispatcher;
import samsungpay.wrapper.SpayValidityChecker;

public final class PaymentManager implements Q8_2, ObjectFactory {
    /**
     * Depending on the role, this field holds a Context, the result stored by c(), an
     * AtomicBoolean or a ValueProvider. The other six fields are likewise reused with different
     * types.
     */
    public Object context;
    public Object appId;
    public Object config;
    public Object requestInfo;
    public Object requestor;
    public Object client;
    public Object clientProvider;

    /**
     * Fills the fields c() reads. config is the shared TraceSession that receives error statuses,
     * client is called with requestInfo, requestor and appId, and clientProvider receives each
     * finished trace. context stays null until c() succeeds.
     */
    public PaymentManager(TraceSession config,
                          String appId,
                          r8_2 requestInfo,
                          y8_2 requestor,
                          x8_2 client,
                          p8_2 clientProvider) {
        this.config = config;
        this.appId = appId;
        this.requestInfo = requestInfo;
        this.requestor = requestor;
        this.client = client;
        this.clientProvider = clientProvider;
    }

    /**
     * Uses HashMaps with capacity 16 and load factor 1.0, which do not resize until they hold more
     * than 16 entries.
     */
    public PaymentManager() {
        this.context = new AtomicBoolean();
        this.appId = null;
        this.config = new HashMap<>(16, 1.0f);
        this.requestInfo = new HashMap<>(16, 1.0f);
        this.requestor = new HashMap<>(16, 1.0f);
        this.client = new HashMap<>(16, 1.0f);
        this.clientProvider = null;
    }

    /**
     * Stores the application context rather than the one passed in. It leaves config, requestInfo,
     * requestor and client null, so createLoader() falls back to its own defaults for each of
     * them.
     */
    public PaymentManager(Context context) {
        this.context = context.getApplicationContext();
        this.appId = i_2.a;
        this.config = null;
        this.requestInfo = null;
        this.requestor = null;
        this.client = null;
        this.clientProvider = new coil.util.o_2();
    }

    /**
     * Leaves every field null. startInAppPayment creates requestor, clientProvider and requestInfo
     * itself, but context, appId, config and client must be assigned before it runs.
     */
    public PaymentManager(int variant) {
    }

    /**
     * Uses each field that is already set and builds a default for each one that is null, then
     * passes all seven to the k_2 constructor. Defaults are created again on every call because
     * they are not written back to the fields.
     */
    public k_2 createLoader() {
        Lazy memCache;

        if ((memCache = (Lazy) this.config) == null) {
            memCache = LazyKt.lazy(new coil.e_2(this, 0));
        }
        Lazy imageLoader;

        if ((imageLoader = (Lazy) this.requestInfo) == null) {
            imageLoader = LazyKt.lazy(new coil.e_2(this, 1));
        }
        Lazy interceptors;

        // Any non-null value stored in requestor must be an InitializedLazyImpl, or this cast
        // throws ClassCastException.
        if ((interceptors = (InitializedLazyImpl) this.requestor) == null) {
            interceptors = LazyKt.lazy(new P0_2(12));
        }
        coil.b_2 requestListener;

        if ((requestListener = (coil.b_2) this.client) == null) {
            // The fallback coil.b_2 receives the same empty list in all five positions.
            EmptyList values = EmptyList.INSTANCE;
            requestListener = new coil.b_2(values, values, values, values, values);
        }
        k_2 loader = new k_2(
                (Context) this.context,
                (RequestDefaults) this.appId,
                memCache, imageLoader, interceptors, requestListener,
                (coil.util.o_2) this.clientProvider);

        return loader;
    }

    /**
     * Registers the dispatcher held in client, builds and caches the request objects on the first
     * call, and records the four amounts. It sends a card-info request once per instance, builds
     * the custom sheet and payment info, validates them, and sends the in-app payment request at
     * API level 1.3. Any validation failure throws IllegalArgumentException before anything is
     * sent.
     */
    public void startInAppPayment(String itemTotalAmount, String shippingPrice, String tax, String totalPrice, PrimeResultCallback successListener, PrimeResultCallback errorListener) {
        // client must already hold this dispatcher; it is the object registered below and the one
        // that receives both callbacks.
        tech.velreto.tpdirect.api.samsungpay.b_2 dispatcher = (tech.velreto.tpdirect.api.samsungpay.b_2) client;

        if ((C40Encoder) requestor == null) {
            requestor = new C40Encoder(20);
        }

        if ((ListenerRegistry) clientProvider == null)
            clientProvider = ListenerRegistry.getInstance();

        // Adding only when absent means repeated payments register the same dispatcher once. The
        // contains check runs outside the lock, while the add runs under the registry's monitor.
        if (!((ConcurrentLinkedQueue) ((ListenerRegistry) clientProvider).listeners).contains(dispatcher)) {
            ListenerRegistry registry = (ListenerRegistry) clientProvider;
            synchronized (registry) { ((ConcurrentLinkedQueue) registry.listeners).add(dispatcher); }
        }
        // Each call replaces the callbacks left by the previous payment.
        dispatcher.c = successListener;
        dispatcher.b = errorListener;
        // The request is built only once and cached in requestInfo. Building it needs context as a
        // Context, appId as a String and config as a TPDMerchant; the merchant's Samsung merchant
        // id is passed to the session.
        if ((SamsungPayRequest) requestInfo == null) {
            Context context = (Context) this.context;
            String string = (String) appId;
            TPDMerchant partnerConfig = (TPDMerchant) config;
            SamsungPayRequest samsungPayRequest = new SamsungPayRequest();
            samsungPayRequest.config = partnerConfig;

            if ((PartnerInfo) samsungPayRequest.partnerInfo == null) {
                Bundle bundle = new Bundle();
                // The partner bundle marks the service type as in-app payment, and the same marker
                // is sent with the card-info request below.
                bundle.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());
                samsungPayRequest.partnerInfo = new PartnerInfo(string, bundle);
            }

            l_2 sdk = new l_2(context, (PartnerInfo) samsungPayRequest.partnerInfo);

            samsungPayRequest.sdk = sdk;
            String serviceId = partnerConfig.getSamsungMerchantId();
            samsungPayRequest.session = new g_2(sdk, serviceId);
            requestInfo = samsungPayRequest;
        }

        SamsungPayRequest payRequest = (SamsungPayRequest) requestInfo;

        payRequest.getClass();

        // Amounts are replaced on every call. The same AmountInfo object is shared by the request
        // and its session.
        AmountInfo amountInfo = new AmountInfo();
        amountInfo.itemTotalAmount = itemTotalAmount;
        amountInfo.shippingPrice = shippingPrice;
        amountInfo.tax = tax;
        amountInfo.totalPrice = totalPrice;
        payRequest.amounts = amountInfo;
        ((g_2) payRequest.session).c = amountInfo;

        payRequest = (SamsungPayRequest) requestInfo;
        l_2 manager = (l_2) payRequest.sdk;
        // Because cardInfoCounter is cached, the card-info request is sent only on the first
        // payment of this instance.
        if ((tech.velreto.tpdirect.api.samsungpay.i_2) payRequest.cardInfoCounter == null) {
            payRequest.cardInfoCounter = new tech.velreto.tpdirect.api.samsungpay.i_2(manager);

            Bundle bundle = new Bundle();
            bundle.putString("PartnerServiceType", SpaySdk.ServiceType.INAPP_PAYMENT.toString());

            tech.velreto.tpdirect.api.samsungpay.i_2 cardInfoCounter = (tech.velreto.tpdirect.api.samsungpay.i_2) payRequest.cardInfoCounter;
            l_2 cardManager = cardInfoCounter.b;
            cardManager.getClass();
            Log.d("SPAYSDK:PaymentManager", "requestCardInfo : SDK API Level = 1.1");
            cardManager.f = false;
            QrSegmentEncoder requestHolder = new QrSegmentEncoder(cardManager);
            BinderParams params = new BinderParams();
            params.callbackRequired = false;
            params.apiLevel = SpaySdk.SdkApiLevel.LEVEL_UNKNOWN;
            // Request code 201 with method name requestCardInfo. callbackRequired stays false, and
            // failures go to the counter through ResultDispatcher code 7.
            params.requestCode = 201;
            params.listener = cardInfoCounter;
            params.manager = cardManager;
            params.methodName = "requestCardInfo";
            params.payload = bundle;
            params.invoker = new DispatchCallback(17, cardManager, requestHolder);
            params.errorHandler = new ResultDispatcher(cardInfoCounter, 7);
            // requestHolder keeps only a weak reference to params, so it does not keep the
            // parameters alive by itself.
            requestHolder.pendingRequest = new WeakReference<>(params);
            cardManager.d.k(params, SpaySdk.SdkApiLevel.LEVEL_1_1);
        }

        TPDMerchant req = (TPDMerchant) payRequest.config;
        AmountInfo amounts = (AmountInfo) payRequest.amounts;
        String total = amounts.totalPrice;
        String item = amounts.itemTotalAmount;
        String shipping = amounts.shippingPrice;
        String tax1 = amounts.tax;
        CustomSheet sheet;

        // All four amounts must parse as doubles. If any is null or non-numeric, for example
        // "abc", the exception is printed and sheet becomes null. That later produces the "You
        // must set customSheet" IllegalArgumentException instead of a payment.
        try {
            j_2 builder = new j_2();

            String currency = req.getCurrencyCode();
            builder.b = currency;
            double d = Double.parseDouble(item);
            builder.c = d;
            double d1 = Double.parseDouble(shipping);
            builder.d = d1;
            double d2 = Double.parseDouble(tax1);
            builder.e = d2;
            double d3 = Double.parseDouble(total);
            builder.f = d3;
            sheet = builder.a();
        } catch (Exception e) {
            e.printStackTrace();
            sheet = null;
        }

        // Maps each supported card type by its value: 2 gives VISA, 3 MASTERCARD, 4
        // AMERICANEXPRESS and anything else UNKNOWN_CARD. For example, values [2, 5] give [VISA,
        // UNKNOWN_CARD].
        TPDCard.CardType[] cardTypes = req.getSupportedNetworks();
        ArrayList<SpaySdk.Brand> list = new ArrayList<>();
        int length = cardTypes.length;

        for (int index = 0; index < length; ++index) {
            int value = cardTypes[index].getValue();
            SpaySdk.Brand brand;

            if (value != 2) {
                if (value != 3) {
                    if (value != 4) {
                        brand = SpaySdk.Brand.UNKNOWN_CARD;
                    }
                    else
                        brand = SpaySdk.Brand.AMERICANEXPRESS;
                }
                else
                    brand = SpaySdk.Brand.MASTERCARD;
            }
            else
                brand = SpaySdk.Brand.VISA;
            list.add(brand);
        }

        new ArrayList<>();

        String string = req.getMerchantName();
        String string1 = req.getSamsungMerchantId();

        CustomSheetPaymentInfo info = new CustomSheetPaymentInfo();

        CustomSheetPaymentInfo.AddressInPaymentSheet addressInPaymentSheet;

        // No address is shown on the sheet, so the address-control checks below depend only on
        // what the switch map yields for DO_NOT_SHOW.
        addressInPaymentSheet = CustomSheetPaymentInfo.AddressInPaymentSheet.DO_NOT_SHOW;
        info.p = addressInPaymentSheet;
        info.x = false;
        info.y = false;
        SpaySdk.SdkApiLevel apiLevel = PartnerBase.apiLevel;
        info.a = "2.17.00";
        info.b = string1;
        info.c = string;
        // The fixed order number has 9 alphanumeric characters, so it passes both the pattern and
        // the 36-character limit checked below when VISA is allowed.
        String orderNumber = "SRFORVISA";
        info.e = orderNumber;
        info.f = null;
        info.p = addressInPaymentSheet;
        info.v = list;
        info.w = null;
        info.x = false;
        info.y = false;
        info.z = null;
        info.F = sheet;
        // With the extras bundle set to null, the combo-card check below cannot throw on this
        // path.
        info.H = null;

        g_2 session = (g_2) payRequest.session;
        manager.getClass();
        Log.d("SPAYSDK:PaymentManager", "startInAppPayWithCustomSheet : SDK API Level = 1.3");
        SpaySdk.SdkApiLevel level = SpaySdk.SdkApiLevel.LEVEL_1_3;
        // session is the listener for the payment result, so it must be present before any request
        // is built.
        if (session == null) {
            throw new NullPointerException("Input parameter must be set");
        }
        ArrayList brands = info.v;
        String orderNo = info.e;
        // The order number is validated only when the brand list is empty or includes VISA. It may
        // contain only letters, digits and hyphens and at most 36 characters, so "AB-12" passes
        // while "AB_12" throws.
        if (!TextUtils.isEmpty(orderNo)) {
            if (brands == null || brands.size() == 0 || brands.contains(SpaySdk.Brand.VISA)) {
                if (!Pattern.compile("[a-zA-Z0-9-]*").matcher(orderNo).matches()) {
                    throw new IllegalArgumentException("Order number contains non-allowed character. Alphanumeric and hyphens(-) are allowed.");
                }
                if (orderNo.length() > 36) {
                    throw new IllegalArgumentException("Order number is more than 36 characters");
                }
            }
        } else if (brands != null && brands.size() != 0) {
            if (brands.contains(SpaySdk.Brand.VISA)) {
                throw new IllegalArgumentException("Order number is mandatory for VISA");
            }
        } else {
            // Reached only when both the order number and the brand list are empty, so the request
            // is still sent.
            android.util.Log.w("SPAYSDK:PaymentManager",
                    "Order number is empty. The request would be failed if user selects VISA for payment. Consider to provide an order number or exclude VISA from allowed card brands");
        }
        BaseBundle extras = info.H;
        if (extras != null && extras.containsKey("supportComboCard")
                && SpayValidityChecker.getSdkApiLevel((Context) manager.a.get()).compareTo(SpaySdk.SdkApiLevel.LEVEL_2_8) > 0) {
            throw new IllegalArgumentException("EXTRA_SUPPORT_COMBO_CARD key is deprecated since Api level 2.9. Use EXTRA_ACCEPT_COMBO_CARD instead");
        }
        String error = "";
        CustomSheet customSheet = info.F;
        int billingCount;
        int needsBilling;
        int checkShippingDetails;
        int shippingCount;
        int needsShipping;
        AddressControl shippingControl;
        int amountBoxCount;
        if (customSheet != null) {
            // Which address controls the selected address mode requires
            int[] modes = com.samsung.android.sdk.samsungpay.v2.payment.k_2.$SwitchMap$com$samsung$android$sdk$samsungpay$v2$payment$CustomSheetPaymentInfo$AddressInPaymentSheet;
            // Case numbers come from the SDK's switch map for the address mode. Cases 1 and 2 need
            // a shipping control with detail checks, cases 3 and 4 need one without detail checks,
            // and cases 2, 4 and 5 also need a billing control.
            switch (modes[info.p.ordinal()]) {
                case 1:
                case 2:
                    checkShippingDetails = 1;
                    needsShipping = 1;
                    break;
                case 3:
                case 4:
                    checkShippingDetails = 0;
                    needsShipping = 1;
                    break;
                default:
                    checkShippingDetails = 0;
                    needsShipping = 0;
                    break;
            }
            switch (modes[info.p.ordinal()]) {
                case 2:
                case 4:
                case 5:
                    needsBilling = 1;
                    break;
                default:
                    needsBilling = 0;
                    break;
            }
            // Counts amount-box controls and shipping and billing address controls. If several
            // shipping controls exist, the last one is kept, but the count check below rejects
            // that case anyway.
            Iterator iterator = customSheet.a.iterator();
            amountBoxCount = 0;
            billingCount = 0;
            shippingCount = 0;
            shippingControl = null;
            while (iterator.hasNext()) {
                SheetControl sheetControl = (SheetControl) iterator.next();
                SheetControl.Controltype controlType = sheetControl.a;
                if (controlType == SheetControl.Controltype.AMOUNTBOX) {
                    amountBoxCount++;
                }
                if (controlType == SheetControl.Controltype.ADDRESS) {
                    AddressControl addressControl = (AddressControl) sheetControl;
                    switch (addressControl.e.f) {
                        case SHIPPING_ADDRESS:
                            shippingCount++;
                            shippingControl = addressControl;
                            continue;
                        case BILLING_ADDRESS:
                            billingCount++;
                            continue;
                        default:
                            continue;
                    }
                }
            }
        } else {
            billingCount = 0;
            needsBilling = 0;
            checkShippingDetails = 0;
            shippingCount = 0;
            needsShipping = 0;
            shippingControl = null;
            amountBoxCount = 0;
        }
        // Checks run in a fixed order and only the first failure is kept. The order is: sheet
        // present, exactly one amount box, merchant name, billing count, shipping count, then
        // shipping address contents.
        if (customSheet == null) {
            error = "You must set customSheet using setCustomSheet().";
        } else if (amountBoxCount != 0 && amountBoxCount <= 1) {
            String merchantName = info.c;
            if (merchantName != null && merchantName.length() != 0) {
                // A required address control must appear exactly once, so zero or two billing
                // controls both fail.
                if (needsBilling != 0 && (billingCount == 0 || billingCount > 1)) {
                    error = "There must be a AddressControl of billing";
                } else if (needsShipping != 0 && (shippingCount == 0 || shippingCount > 1)) {
                    error = "There must be a AddressControl of shipping";
                } else if (checkShippingDetails != 0 && shippingControl != null) {
                    int displayOption = shippingControl.p;
                    CustomSheetPaymentInfo.Address address = shippingControl.f;
                    // Any non-zero display option needs an address. Bits 4, 8 and 1 then require a
                    // phone number, an email and an addressee in turn. For example, option 12 with
                    // a phone number but an empty email fails on the email.
                    if (displayOption != 0 && address == null) {
                        error = "There must be an address in the Address control as the Address control has a display option";
                    } else if ((displayOption & 4) != 0 && TextUtils.isEmpty(address.x)) {
                        error = "There must be a phone number in Address control because it is a shipping display option";
                    } else if ((displayOption & 8) != 0 && TextUtils.isEmpty(address.z)) {
                        error = "There must be an email in the Address control because it is a shipping display option";
                    } else if ((displayOption & 1) != 0 && TextUtils.isEmpty(address.b)) {
                        error = "There must be an addressee in the Address control because it is a shipping display option";
                    }
                }
            } else {
                error = "You must set merchant name.";
            }
        } else {
            error = "There must be a AmountBoxControl.";
        }
        // An empty string means every check passed.
        if (!error.isEmpty()) {
            throw new IllegalArgumentException(error);
        }
        // Request code 204 calls startInAppPayCommon with the payment info as payload. The extras
        // array carries the sheet and the extras bundle, and failures go to the session through
        // ResultDispatcher code 6.
        BinderParams request = new BinderParams();
        request.callbackRequired = false;
        request.apiLevel = SpaySdk.SdkApiLevel.LEVEL_UNKNOWN;
        request.requestCode = 204;
        request.listener = session;
        request.manager = manager;
        request.methodName = "startInAppPayCommon";
        request.extras = new Object[]{null, manager.b.b, info.F, info.H};
        request.payload = info;
        request.type = 1;
        // This second assignment overrides the false set above, so this request does require a
        // callback.
        request.callbackRequired = true;
        request.invoker = new DispatchCallback(16, manager, null);
        request.errorHandler = new ResultDispatcher(session, 6);
        manager.d.k(request, level);
    }

    @Override
    public boolean c() {
        p8_2 clientProvider = (p8_2) this.clientProvider;
        TraceSession config;

        (config = new TraceSession()).start();
        try {
            Log.d("AccelerationAllowlist", "Calling goldblum client");
            u8_2 client = (u8_2) this.client;
            this.context = ((x8_2) client).a((r8_2) this.requestInfo,
                    (y8_2) this.requestor,
                    (String) this.appId);

            return true;
        } catch (w8_2 goldblumException) {
            Log.d("AccelerationAllowlist", "Exception calling goldblum", goldblumException);
            // The error status is recorded twice: once in the shared session's error log and once
            // in this call's own event log.
            TraceSession sharedSession = (TraceSession) this.config;
            zzags errorStatus = goldblumException.a();
            ((tg) sharedSession.errorLog).a(errorStatus);
            Object report = config.eventLog;
            errorStatus = goldblumException.a();
            ((tg) report).a(errorStatus);

            return false;
        }

        finally {
            // The session is stopped before it is reported, on both the success and failure paths.
            config.stop();
            clientProvider.getClass();
            clientProvider.b(config, zzary.ACCELERATION_ALLOWLIST_FETCH);
        }
    }

    @Override
    public Object get() {
        Context context;
        context = (Context) ((ValueProvider) this.context).get();

        Logger logger;
        logger = (Logger) ((ValueProvider) this.appId).get();

        EventStore eventStore;
        eventStore = (EventStore) ((ValueProvider) this.config).get();

        DeletePolicy deletePolicy;
        // requestInfo must be a QrSegmentEncoder here, unlike the other fields, which are read as
        // ValueProviders.
        deletePolicy = (DeletePolicy) ((QrSegmentEncoder) this.requestInfo).get();

        Executor executor;
        executor = (Executor) ((ValueProvider) this.requestor).get();

        Scheduler scheduler;
        scheduler = (Scheduler) ((ValueProvider) this.client).get();

        // The clock and id generator are created per call rather than obtained from a provider.
        Clock clock;
        clock = new Clock(2);

        IdGenerator idGenerator;
        idGenerator = new IdGenerator(2);

        DroppedCounter droppedCounter;
        droppedCounter = (DroppedCounter) ((ValueProvider) this.clientProvider).get();

        EventDeleter eventDeleter;
        eventDeleter = new EventDeleter(
                context,
                logger,
                eventStore,
                deletePolicy,
                executor,
                scheduler,
                clock,
                idGenerator,
                droppedCounter);

        return eventDeleter;
    }
}
