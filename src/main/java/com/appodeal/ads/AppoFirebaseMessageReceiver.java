/*
 * A broadcast receiver for the push RECEIVE action. a() builds its intent filter, and onReceive
 * copies the intent's extras into a JSON object of strings, which goes to
 * ConfigDelegate.sendMessage.
 */
package com.appodeal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import org.json.JSONObject;

import app.config3.ConfigDelegate;

/** Hands each push message (its data, as JSON) to the game. */
public class AppoFirebaseMessageReceiver extends BroadcastReceiver {
    static final String ACTION = "com.google.android.c2dm.intent.RECEIVE";

    public IntentFilter a() {
        return new IntentFilter(ACTION);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        JSONObject data = new JSONObject();
        try {
            if (extras != null) {
                // Each extra is stored as text through String.valueOf, so a number arrives as its
                // digits and a null value arrives as "null".
                for (String key : extras.keySet()) data.put(key, String.valueOf(extras.get(key)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even with no extras, as "{}". After a failed put, it holds only the keys copied
        // before the failure.
        ConfigDelegate.getInstance().sendMessage(data.toString());
    }
}
