/*
 * Keeps the client and a name together with the EventHub instance fetched at construction time;
 * the constructor leaves the handle null.
 */
package tech.velreto.tpdirect.api.samsungpay;

import com.samsung.android.sdk.samsungpay.v2.payment.l_2;

import events.EventHub;

import handles.SessionHandle;

public final class SamsungPaySession {

    public final l_2 client;

    public final String name;

    public SessionHandle handle;

    public final EventHub eventHub;

    public SamsungPaySession(l_2 client, String name) {
        this.client = client;
        this.name = name;
        this.eventHub = EventHub.getInstance();
    }
}
