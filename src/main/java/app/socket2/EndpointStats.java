/*
 * Keeps a per-URL history of latency samples, saves it as JSON, and picks which connector strategy
 * runs on each connect call. connect stores the URLs and callback, creates a SequentialConnector
 * on the first call or when more than five minutes have passed since the last such run, otherwise
 * a StaggeredConnector, and starts it through initEndpoints. Connectors read scores and add
 * samples during setup, then report through notifySucceeded or notifyFailed, which forward to the
 * callback only for the connector currently in charge.
 */
package app.socket2;

import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.AppHelper;
import app.device.DebugFlags;
import app.sdk.core.AppState;
import strings.StringDecoder;

public class EndpointStats {


	public static class LatencySample {

		public int latency;

		public void setLatency(int latency) {
			this.latency = latency;
		}
	}


	/**
	 * Read by ConnectorBase.initEndpoints; connect sets it before building the connector.
	 */
	String[] urls;

	private static String TAG = "";
	static {
		TAG = StringDecoder.decode(new byte[] {  }, "");
	}

	private ConnectorBase connector;

	/**
	 * Each URL keeps at most ten samples, and a sequential run is forced once the last one is more
	 * than five minutes old.
	 */
	private static final int MAX_HISTORY = 10;
	private static final long STALE_MS = 5 * 60 * 1000;
	/**
	 * Keyed by URL; each list holds the newest samples in insertion order, oldest first.
	 */
	private final Map<String, List<LatencySample>> samples = new ArrayMap<>();

	public interface Callback2 {

		void onAllFailed();

		void onConnected(SocketClient socket, Response response);
	}

	private Callback2 callback;

	/**
	 * Set at construction and refreshed only when a stale-triggered sequential run starts, so the
	 * first comparison is against construction time.
	 */
	private long lastAttemptAt = 0;
	private boolean firstRun = true;

	protected EndpointStats() {
		lastAttemptAt = System.currentTimeMillis();
		loadStats();
	}

	private static EndpointStats instance;

	public static EndpointStats getInstance() {
		if (instance == null) {
			instance = new EndpointStats();
		}
		return instance;
	}


	/**
	 * Expects a JSON object mapping each URL to an array of ints; a key whose value is not an
	 * array gets an empty history, non-numeric items become 0, and a parse failure leaves the map
	 * empty.
	 */
	private void loadStats() {
		String stats = AppHelper.getStoredString(AppState.getApplication(), StringDecoder.decode(new byte[] {  }, ""), "");
		try {
			JSONObject jsonObject = new JSONObject(stats);
			Iterator<String> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next();
				final List<LatencySample> list = new LinkedList<>();
				samples.put(key, list);

				JSONArray j = jsonObject.optJSONArray(key);
				if (j == null)
					continue;

				for (int i = 0; i < j.length(); i++) {
					LatencySample sample = new LatencySample();
					sample.latency = j.optInt(i, 0);
					list.add(sample);
				}
			}

		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void saveStats() {
		try {
			JSONObject jsonObject = new JSONObject();

			Set<Map.Entry<String, List<LatencySample>>> entries = samples.entrySet();

			for (Map.Entry<String, List<LatencySample>> entry : entries) {
				String key = entry.getKey();
				JSONArray j = new JSONArray();

				for (LatencySample sample : entry.getValue()) {
					j.put(sample.latency);
				}

				jsonObject.put(key, j);
			}

			AppHelper.putSecureString(AppState.getApplication(), StringDecoder.decode(new byte[] {  }, ""), jsonObject.toString());
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * The score is the plain sum of stored latencies; an unknown URL or an empty history scores 0,
	 * and initEndpoints puts higher sums first.
	 */
	public int getScore(String url) {
		if (!samples.containsKey(url))
			return 0;

		int total = 0;
		List<LatencySample> list = samples.get(url);
		if (list == null) return 0;

		for(LatencySample sample: list) {
			if (sample == null)
				continue;
			total += sample.latency;
		}

		return total;
	}

	/**
	 * Appends a zero-latency sample and drops the oldest once the list exceeds MAX_HISTORY, so an
	 * eleventh sample removes the first. The caller keeps the returned object and sets its latency
	 * later, so saveStats writes the updated value.
	 */
	LatencySample addSample(String url) {
		final LatencySample sample = new LatencySample();

		List<LatencySample> list;
		if (!samples.containsKey(url)) {
			list = new LinkedList<>();
			samples.put(url, list);
		} else {
			list = samples.get(url);
		}

		list.add(sample);
		if (list.size() > MAX_HISTORY) {
			list.remove(0);
		}

		return sample;
	}

	public void notifyFailed(ConnectorBase connector) {
		// Comparing by identity makes reports from a connector replaced by a later connect call
		// have no effect.
		if (this.connector != connector)
			return;
		if (callback != null) {
			callback.onAllFailed();
		}
	}

	public void notifySucceeded(ConnectorBase connector, SocketClient webSocket, Response response) {
		if (this.connector != connector)
			return;

		DebugFlags.logWarning(TAG, connector.label() + StringDecoder.decode(new byte[] {  }, "")
				+ connector.current.url);

		if (callback != null) {
			callback.onConnected(webSocket, response);
		}
	}

	public void connect(String[] urls, Callback2 callback) {
		this.callback = callback;
		this.urls = urls;

		if (firstRun) {
			firstRun = false;
			connector = new SequentialConnector(this);
		}
		else if (System.currentTimeMillis() - lastAttemptAt > STALE_MS) {
			connector = new SequentialConnector(this);
			lastAttemptAt = System.currentTimeMillis();
		}
		else {
			connector = new StaggeredConnector(this);
		}

		connector.initEndpoints();
	}

	public void onFinished() {

	}
}
