/*
 * Queues analytics events and uploads them in batches from a dedicated worker thread. onEvent adds
 * to pendingEvents and requests a flush after ten events or when told to log immediately;
 * lifecycle callbacks and a 60-second main-thread timer also request flushes. Each request posts
 * message 1 to the worker handler, which runs doFlush. Nothing is sent until a server-time request
 * has succeeded; after that each flush drains the whole queue, numbers new events from the last
 * server time and posts them as one JSON body. pendingEvents is locked on itself because callers
 * and the worker share it, and failed batches go back to its head.
 */
package app.analytics2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import events.Event;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import remote.ErrorReporter;
import remote.HttpClient;

import strings.StringDecoder;

public class EventUploader implements ReportCallback {

    /**
     * Number of onEvent calls that triggers a flush when logImmediately is false.
     */
    private static final int FLUSH_MIN_EVENTS = 10;
    /**
     * Delay between flushes requested by the timer that periodicTask reposts on the main handler.
     */
    private static final long FLUSH_INTERVAL_MS = 60000;

    public String logTag = StringDecoder.decode(new byte[] {}, "");
    /**
     * Producers add at the tail, while failed or rejected events are put back at the head, so they
     * stay ahead of newer events.
     */
    private final List<PendingEvent> pendingEvents = new LinkedList<PendingEvent>();
    private HandlerThread workerThread;
    private Handler workerHandler;
    private boolean flushEnabled = true;
    private final Map<String, List<PendingEvent>> groupedEvents = new HashMap<String, List<PendingEvent>>();
    private int eventCount = 0;
    private final Object flushLock = new Object();

    /**
     * Becomes true only when a server-time request returns status 0; until then doFlush requests
     * server time instead of sending.
     */
    private boolean sessionReady = false;
    /**
     * Set while a server-time request is in flight so that a second one is not started; the
     * callbacks clear it.
     */
    private boolean requesting = false;
    /**
     * Requests a flush and then reposts itself, so it repeats every FLUSH_INTERVAL_MS until its
     * callbacks are removed.
     */
    private final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            scheduleFlush();
            reschedulePeriodic();
        }
    };

    private boolean enabled = false;

    long eventIdSeq = 0;
    int retryCount = 0;
    private final Context appContext;

    /**
     * Starts at construction time; sendEvents keeps it strictly increasing across uploads.
     */
    private long lastTimestamp = System.currentTimeMillis();
    /**
     * Highest server id seen so far. It only grows, through updateServerTime, and new events are
     * numbered from it.
     */
    private long lastServerTime = 0;

    public EventUploader() {
        appContext = AppContextHolder.getAppContext();
        enabled = PackageHelper.isDebuggable(appContext);

        // The worker must exist before the timer starts, because the periodic task posts to
        // workerHandler.
        startWorkerThread();
        reschedulePeriodic();

        // In async mode server time is fetched at construction only when device info is not valid;
        // in the other mode only when it is valid.
        if (isAsyncMode()) {
            if (!isDeviceInfoValid()) {
                fetchServerTime();
            }
        }else{
            if (isDeviceInfoValid()) {
                fetchServerTime();
            }
        }
    }

    /**
     * Any pending message of the same type is removed first, so a burst of flush requests becomes
     * a single queued flush.
     */
    private void sendMessage(final int msgType) {
        workerHandler.removeMessages(msgType);
        workerHandler.sendEmptyMessage(msgType);
    }

    /**
     * Only raises the value; an equal or lower time is ignored, so after 500 a value of 400 leaves
     * it at 500.
     */
    private void updateServerTime(final long newTime) {
        if (lastServerTime < newTime) {
            lastServerTime = newTime;
        } else {
            getLogTag();
            StringDecoder.decode(new byte[] {}, "");
        }
    }

    /**
     * Drops numbered events whose server id is at or below serverId and always keeps unnumbered
     * ones (id 0). For example, ids 0, 7 and 12 with serverId 10 keep 0 and 12.
     */
    private void removeExpired(final List<PendingEvent> events, final int serverId) {
        final Iterator<PendingEvent> it = events.iterator();
        while (it.hasNext()) {
            final PendingEvent ev = it.next();
            if (ev.getServerId() == 0) {
                continue;
            }
            if (serverId >= ev.getServerId()) {
                getLogTag();
                StringDecoder.decode(new byte[] {}, "");
                ev.getServerId();
                it.remove();
            }
        }
    }

    /**
     * Cleans each group as above and then removes groups left empty; a null map is ignored.
     */
    private void removeExpiredGroups(final Map<Long, List<PendingEvent>> groups, final int serverId) {
        if (groups == null) {
            return;
        }
        final Iterator<Map.Entry<Long, List<PendingEvent>>> it = groups.entrySet().iterator();
        while (it.hasNext()) {
            final List<PendingEvent> events = it.next().getValue();
            removeExpired(events, serverId);
            if (events.isEmpty()) {
                it.remove();
            }
        }
    }

    /**
     * For each result with status -1, finds the batch events that have that server id. Those on
     * their first send are reset to id 0 and count 0 and queued again, while the others are
     * dropped. The response's server id then advances lastServerTime. Any parsing error is only
     * printed, so no events are re-queued in that case.
     */
    private void applyServerResponse(final JSONObject resp, final List<PendingEvent> batch) {
        try {
            final long jsonServerId = resp.getLong(StringDecoder.decode(new byte[] {}, ""));
            final JSONArray results = resp.getJSONArray(StringDecoder.decode(new byte[] {}, ""));
            final List<PendingEvent> retryList = new LinkedList<PendingEvent>();
            // With no results or an empty batch the loop is skipped, but the server time is still
            // updated below.
            if (results != null && results.length() > 0 && batch != null && batch.size() > 0) {
                for (int i = 0; i < results.length(); ++i) {
                    final JSONObject item = results.getJSONObject(i);
                    final long itemServerId = item.getLong(StringDecoder.decode(new byte[] {}, ""));
                    final int status = item.getInt(StringDecoder.decode(new byte[] {}, ""));
                    if (status == -1) {
                        getLogTag();
                        StringDecoder.decode(new byte[] {}, "");
                        for (final PendingEvent ev : batch) {
                            if (ev.getServerId() == itemServerId) {
                                getLogTag();
                                StringDecoder.decode(new byte[] {}, "");
                                StringDecoder.decode(new byte[] {}, "");
                                ev.getSendCount();
                                // Only events rejected on their first attempt are queued again
                                if (ev.getSendCount() == 1) {
                                    ev.setServerId(0);
                                    ev.setSendCount(0);
                                    retryList.add(ev);
                                }
                            }
                        }
                    }
                }
            }
            updateServerTime(jsonServerId);
            if (retryList.isEmpty()) {
                return;
            }
            synchronized (pendingEvents) {
                // Inserted at index 0 so that rejected events are sent before events queued since.
                pendingEvents.addAll(0, retryList);
                return;
            }
        } catch (final Exception ex) {
            final Exception e = ex;
            e.printStackTrace();
        }
    }

    /**
     * Builds one JSON body from the whole batch and posts it. It returns false when building the
     * JSON fails, when there is no reply, or when the reply status is non-zero; doFlush then
     * re-queues the batch. Any other outcome returns true.
     */
    private boolean sendEvents(final List<PendingEvent> batch) {
        final long storedLong = StoredSettings.getStoredLong();
        final String versionName = PackageHelper.getVersionName(AppContextHolder.getAppContext());
        final int versionCode = PackageHelper.getVersionCode(AppContextHolder.getAppContext());
        final int timestamp = AppUtils.currentTimeSeconds();
        final JSONArray eventsArray = new JSONArray();
        final JSONObject root = new JSONObject();
        String url = null;
        String reply = null;
        try {
            final Iterator<PendingEvent> it = batch.iterator();
            long maxServerId = getServerTime();
            long serverId = maxServerId;
            while (it.hasNext()) {
                final PendingEvent ev = it.next();
                // Every attempt counts, so an event's count is 1 during its first upload, which is
                // what applyServerResponse checks.
                ev.setSendCount(ev.getSendCount() + 1);
                // Only unnumbered events get a new id and session string. For example, with
                // lastServerTime 40, two new events get 41 and 42, and lastServerTime becomes 42.
                if (ev.getServerId() == 0) {
                    maxServerId += 1L;
                    updateServerTime(maxServerId);
                    ev.setServerId(maxServerId);
                    ev.setExtra(AppConfig.getInstance().buildSessionId());
                }
                // After the loop this holds the id of the last event in the batch, which is sent
                // at the top level of the body.
                serverId = ev.getServerId();
                final JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(new byte[] {}, ""), ev.getServerId());
                item.put(StringDecoder.decode(new byte[] {}, ""), ev.getExtra());
                item.put(StringDecoder.decode(new byte[] {}, ""), ev.getVersion());
                item.put(StringDecoder.decode(new byte[] {}, ""), ev.getPayload());
                item.put(StringDecoder.decode(new byte[] {}, ""), ev.getEvent().getData());
                eventsArray.put(item);
            }
            final JSONObject postData = root;
            // Async mode sends device-info objects; the other mode sends the stored numeric and
            // string settings instead.
            if (isAsyncMode()) {
                postData.put(StringDecoder.decode(new byte[] {}, ""), DeviceInfo.buildDeviceInfoJson(AppContextHolder.getAppContext()));
                postData.put(StringDecoder.decode(new byte[] {}, ""), DeviceInfo.getDeviceIdentityJson(AppContextHolder.getAppContext()));
            }else{
                postData.put(StringDecoder.decode(new byte[] {}, ""), storedLong);
                postData.put(StringDecoder.decode(new byte[] {}, ""), StoredSettings.getStoredString());
            }

            postData.put(StringDecoder.decode(new byte[] {}, ""), AppConfig.getInstance().getDeviceId());
            postData.put(StringDecoder.decode(new byte[] {}, ""), AppConfig.getInstance().getSessionId());
            postData.put(StringDecoder.decode(new byte[] {}, ""), AppConfig.getInstance().getAppChannel());
            postData.put(StringDecoder.decode(new byte[] {}, ""), serverId);
            postData.put(StringDecoder.decode(new byte[] {}, ""), timestamp);
            postData.put(StringDecoder.decode(new byte[] {}, ""), versionName);
            postData.put(StringDecoder.decode(new byte[] {}, ""), versionCode);
            postData.put(StringDecoder.decode(new byte[] {}, ""), eventsArray);
            // Adds one and then catches up to the clock, so the value grows even within one
            // millisecond: 1000 with a clock of 1000 gives 1001, and with a clock of 2000 gives
            // 2000.
            this.lastTimestamp += 1L;
            final long now = System.currentTimeMillis();
            if (this.lastTimestamp < now) {
                this.lastTimestamp = now;
            }
            postData.put(StringDecoder.decode(new byte[] {}, ""), this.lastTimestamp);
            getLogTag();
            StringDecoder.decode(new byte[] {}, "");
            StringDecoder.decode(new byte[] {}, "");
            final String jsonPayload = root.toString();
            url = this.buildEndpointUrl("");
            reply = HttpClient.post(url, jsonPayload);
            if (DebugLog.isEnabled()) {
                DebugLog.debugStub(this.getLogTag(), StringDecoder.decode(new byte[] {}, "") + reply);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            return false;
        }
        // A missing reply is reported together with the URL and counts as a failure, so the batch
        // is queued again.
        if (reply == null) {
            try {
                ErrorReporter.report(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {}, "") + url);
                return false;
            } catch (final Exception e2) {
                e2.printStackTrace();
                return false;
            }
        }
        try {
            final JSONObject respObj = new JSONObject(reply);
            final long respStatus = respObj.getLong(StringDecoder.decode(new byte[] {}, ""));
            // A non-zero status counts as a failure, so doFlush re-queues the batch; only status 0
            // reaches applyServerResponse.
            if (respStatus != 0L) {
                return false;
            }
            final JSONObject respData = respObj.getJSONObject(StringDecoder.decode(new byte[] {}, ""));
            applyServerResponse(respData, batch);
            return true;
        } catch (final Exception x) {
            // The batch reached the server, so it is not queued again
            x.printStackTrace();
            return true;
        }
    }

    /**
     * Runs on the worker thread. Without a network connection, or in non-async mode without valid
     * device info, it returns and the events stay queued.
     */
    private void doFlush() {
        if (!DeviceInfo.isNetworkConnected(this.appContext)) {
            DebugLog.debugStub(this.getLogTag(), StringDecoder.decode(new byte[] {}, ""));
            return;
        }
        if (!isAsyncMode()) {
            if (!this.isDeviceInfoValid()) {
                DebugLog.debugStub(this.getLogTag(), StringDecoder.decode(new byte[] {}, ""));
                return;
            }
        }

        // Before the first server time, a flush only starts the time request. In async mode it
        // does not do even that while the queue is empty.
        if (!this.sessionReady) {
            final int size = this.pendingEvents.size();
            if(isAsyncMode()) {
                if (size == 0) {
                    return;
                }
            }
            this.fetchServerTime();
            return;
        }
        // flushLock keeps flushes one at a time, so two batches are never numbered and sent
        // together.
        synchronized (this.flushLock) {
            if (!this.flushEnabled) {
                getLogTag();
                StringDecoder.decode(new byte[] {}, "");
            }
            List<PendingEvent> queue = null;
            // The queue is moved out under its lock, and the network call happens outside that
            // lock, so onEvent can keep adding events meanwhile.
            synchronized (this.pendingEvents) {
                final int size2 = this.pendingEvents.size();
                if (size2 == 0) {
                    return;
                }
                queue = new LinkedList<PendingEvent>();
                final Iterator<PendingEvent> it = this.pendingEvents.iterator();
                while (it.hasNext()) {
                    queue.add(it.next());
                    it.remove();
                }
            }
            if (queue.isEmpty()) {
                return;
            }
            final List<PendingEvent> retryList = new LinkedList<PendingEvent>(queue);
            // On failure every event gets id 0 and count 0, so it is renumbered on the next
            // attempt, and the batch goes back ahead of events added during the send.
            if (!sendEvents(queue)) {
                for (final PendingEvent ev : retryList) {
                    ev.setServerId(0);
                    ev.setSendCount(0);
                }
                synchronized (this.pendingEvents) {
                    this.pendingEvents.addAll(0, retryList);
                }
                queue.clear();
            }
        }
    }

    private void startWorkerThread() {
        workerThread = new HandlerThread(StringDecoder.decode(new byte[] {}, ""));
        workerThread.start();
        // The handler reacts only to message 1, which is the flush request sent by scheduleFlush.
        this.workerHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what != 1) {
                    return;
                }
                EventUploader.this.doFlush();
            }
        };
    }

    private void scheduleFlush() {
        this.sendMessage(1);
    }

    private long getServerTime() {
        return lastServerTime;
    }

    /**
     * Removes the timer callback and ignores any exception from the main handler.
     */
    private void cancelPeriodicTask() {
        try {
            AppContextHolder.getMainHandler().removeCallbacks(periodicTask);
        } catch (final Exception ex) {
        }
    }

    /**
     * Removing before posting keeps at most one pending copy of periodicTask, so repeated calls
     * restart the 60-second delay instead of stacking timers.
     */
    private void reschedulePeriodic() {
        try {
            AppContextHolder.getMainHandler().removeCallbacks(periodicTask);
        } catch (final Exception ex) {
        }
        try {
            AppContextHolder.getMainHandler().postDelayed(periodicTask, FLUSH_INTERVAL_MS);
        } catch (final Exception ex2) {
        }
    }

    /**
     * Returns early when server time is already known, when a request is in flight, or when there
     * is no network.
     */
    private void fetchServerTime() {
        if (sessionReady) {
            return;
        }
        if (requesting) {
            return;
        }
        if (!DeviceInfo.isNetworkConnected(this.appContext)) {
            return;
        }
        try {
            final String queryParams = buildQueryParams();
            final String url = buildSignedUrl(queryParams);
            requesting = true;
            final HttpClient client = null;
            client.getAsync(url, new okhttp3.Callback() {
                @Override
                public void onFailure(Call act, IOException e) {
                    requesting = false;
                    // shouldRetry is false by default, so a failed request is not repeated until
                    // the next flush asks for server time again.
                    if (!shouldRetry()) {
                        return;
                    }
                    getLogTag();
                    StringDecoder.decode(new byte[] {}, "");
                    fetchServerTime();
                }

                @Override
                public void onResponse(Call act, final Response response) throws IOException {
                    requesting = false;
                    onRequestComplete();
                    try {
                        String resp = response.body().string();
                        if (resp != null) {
                            final JSONObject respObj = new JSONObject(resp);
                            final long status = respObj.getLong(StringDecoder.decode(new byte[] {}, ""));
                            // Status 0 stores the server time, marks the session ready and
                            // schedules a flush, so events queued while waiting are sent.
                            if (status == 0L) {
                                final JSONObject data = respObj.getJSONObject(StringDecoder.decode(new byte[] {}, ""));
                                final long serverTime = data.getLong(StringDecoder.decode(new byte[] {}, ""));
                                updateServerTime(serverTime);
                                EventUploader.this.sessionReady = true;
                                scheduleFlush();
                                getLogTag();
                                StringDecoder.decode(new byte[] {}, "");
                            } else {
                                try {
                                    final ErrorReporter reporter = null;
                                    reporter.report(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {}, "") + status);
                                } catch (final Exception ex) {
                                    final Exception ex2 = ex;
                                    ex2.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                final ErrorReporter reporter2 = null;
                                reporter2.report(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {}, "") + url);
                            } catch (final Exception ex3) {
                                final Exception ex4 = ex3;
                                ex4.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        requesting = false;
                    }
                }
            });
        } catch (final Exception ex3) {
            final Exception e = ex3;
            e.printStackTrace();
            requesting = false;
        }
    }

    /**
     * Delegates to NetworkCheck, which checks the stored settings.
     */
    private boolean isDeviceInfoValid() {
        return NetworkCheck.isValid();
    }

    @Override
    public void onStart() {
        this.scheduleFlush();
    }

    @Override
    public void onStop() {
    }

    /**
     * Every tenth event, or any event with logImmediately set, resets the counter and requests a
     * flush.
     */
    @Override
    public void onEvent(final String payload, final Event evt, final boolean logImmediately) {
        ++eventCount;
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(payload, evt));
        }
        DebugLog.debugStub(getLogTag(), StringDecoder.decode(new byte[] {}, "") + payload);
        if (eventCount >= FLUSH_MIN_EVENTS || logImmediately) {
            eventCount = 0;
            this.scheduleFlush();
        }
    }

    @Override
    public void onPause() {
        // Going to the background resets retryCount and requests a flush, so queued events are
        // sent.
        retryCount = 0;
        scheduleFlush();
    }

    @Override
    public void onResume() {
        // Restarts the 60-second timer from now.
        this.reschedulePeriodic();
    }

    @Override
    public void setFlushing(final boolean flushing) {
        // Enabling flushing also requests a flush right away; disabling only stores the flag.
        flushEnabled = flushing;
        if (flushing) {
            scheduleFlush();
        }
    }

    @Override
    public void onFlush() {
        scheduleFlush();
    }


    protected String getLogTag() {
        return logTag;
    }

    /**
     * Hook for subclasses; the default false disables the immediate retry in fetchServerTime.
     */
    protected boolean shouldRetry() {
        return false;
    }

    protected void onRequestComplete() {
    }

    /**
     * Hook for subclasses; it selects which device fields are sent and when server time is
     * fetched.
     */
    protected boolean isAsyncMode() {
        return false;
    }

    /**
     * Joins the stored numeric setting, the stored string setting, the current time in
     * milliseconds and the device id, each preceded by its own fixed text.
     */
    protected String buildQueryParams() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[] {}, ""));
        sb.append(StoredSettings.getStoredLong());
        sb.append(StringDecoder.decode(new byte[] {}, ""));
        sb.append(StoredSettings.getStoredString());
        sb.append(StringDecoder.decode(new byte[] {}, ""));
        sb.append(System.currentTimeMillis());
        sb.append(StringDecoder.decode(new byte[] {}, ""));
        sb.append(AppConfig.getInstance().getDeviceId());
        final String str = sb.toString();
        return str;
    }

    protected String buildEndpointUrl(final String path) {
        return this.composeUrl(StringDecoder.decode(new byte[] {}, ""), path);
    }

    /**
     * The base URL comes from stored preferences and defaults to an empty string.
     */
    protected String getBaseUrl() {
        return AppUtils.readString(AppContextHolder.getAppContext(), StringDecoder.decode(new byte[] {}, ""), "");
    }

    protected String buildSignedUrl(final String queryParams) {
        return this.composeUrl(StringDecoder.decode(new byte[] {}, ""), queryParams);
    }

    /**
     * Only the scheme, host and path of the base URL are used. The given query is appended after
     * the base query unless that query is empty or equals a fixed value, in which case the given
     * query replaces it. Any exception makes it return an empty string.
     */
    protected String composeUrl(final String path, final String queryParams) {
        String url = "";
        try {
            final String srvUrl = getBaseUrl();
            if (DebugLog.isEnabled()) {
                getLogTag();
                StringDecoder.decode(new byte[] {}, "");
            }
            final Uri srvUri = Uri.parse(srvUrl);
            final String scheme = srvUri.getScheme();
            final String host = srvUri.getHost();
            String uriPath = srvUri.getPath();
            String query = srvUri.getQuery();
            if (!TextUtils.isEmpty(queryParams)) {
                if (!TextUtils.isEmpty(query) && !TextUtils.equals(query, StringDecoder.decode(new byte[] {}, ""))) {
                    query = query + StringDecoder.decode(new byte[] {}, "") + queryParams;
                } else {
                    query = queryParams;
                }
            }
            if (DebugLog.isEnabled()) {
                getLogTag();
                StringDecoder.decode(new byte[] {}, "");
                StringDecoder.decode(new byte[] {}, "");
                StringDecoder.decode(new byte[] {}, "");
                StringDecoder.decode(new byte[] {}, "");
            }
            // A trailing slash is removed so that the path joins without a doubled slash, for
            // example "/api/" becomes "/api".
            if (!TextUtils.isEmpty(uriPath) && uriPath.length() > 0 && uriPath.charAt(uriPath.length() - 1) == '/') {
                uriPath = uriPath.substring(0, uriPath.length() - 1);
            }
            url = scheme + StringDecoder.decode(new byte[] {}, "") + host + uriPath + path + (TextUtils.isEmpty(query) ? "" : (StringDecoder.decode(new byte[] {}, "") + query));
            if (DebugLog.isEnabled()) {
                getLogTag();
                StringDecoder.decode(new byte[] {}, "");
                StringDecoder.decode(new byte[] {}, "");
            }
        } catch (final Exception ex) {
        }
        return url;
    }
}
