/*
 * Delivers one string to JavaScript as a view event named WebCallAppEvent, addressed to the view
 * id given at construction.
 */
package com.QuavaZo.Shopping.WebCallApp;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class WebCallAppEvent extends Event<WebCallAppEvent> {

    public static final String EVENT_NAME = "WebCallAppEvent";
    private final String mData;

    public WebCallAppEvent(int viewId, String data) {
        super(viewId);
        mData = data;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    /**
     * With coalescing off, each message is delivered on its own instead of being merged with
     * others queued for the same view, so the key below goes unused.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public short getCoalescingKey() {
        return 0;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        Log.d("RNLOG_POST_MSG", "dispatch");
        init(getViewTag());
        // JavaScript receives the string under the key data.
        WritableMap event = Arguments.createMap();
        event.putString("data", mData);
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), event);
    }

}
