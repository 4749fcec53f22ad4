/*
 * Shared base for the two connection strategies: it builds one Endpoint per URL held by
 * EndpointStats, ordered by stored score, and reports to EndpointStats once every endpoint's
 * socket has failed or closed. Subclasses call initEndpoints first, then create sockets and set
 * connected and current as they go.
 */
package app.socket2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ConnectorBase {

	/**
	 * Per-URL state for one run; rank and attempt stay 0 until a subclass sets them, and sample is
	 * this run's new history entry, filled in later.
	 */
	class Endpoint {
		public int rank;
		String url;
		SocketClient socket;

		public EndpointStats.LatencySample sample;
		public int score;
		public int attempt;
	}

	final protected EndpointStats stats;

	protected boolean connected = false;

	protected Endpoint[] endpoints;
	Endpoint current;

	abstract String label();

	ConnectorBase(EndpointStats stats) {
		this.stats = stats;
	}

	public void initEndpoints() {
		String[] urls = stats.urls;

		List<Endpoint> list = new ArrayList<>();
		for(String url : urls) {
			Endpoint e = new Endpoint();
			e.url = url;
			// The score is read before addSample appends this run's zero-latency entry, so the new
			// entry does not affect the ordering.
			e.score = stats.getScore(url);
			e.sample = stats.addSample(url);
			list.add(e);
		}

		// highest score first
		Collections.sort(list, new Comparator<Endpoint>() {
			@Override
			public int compare(Endpoint lhs, Endpoint rhs) {
				if (lhs.score - rhs.score > 0)
					return -1;
				if (lhs.score - rhs.score < 0)
					return 1;
				return 0;
			}
		});


		// Sized from urls, so the array matches the list exactly; with no URLs it is empty.
		endpoints = new Endpoint[urls.length];
		list.toArray(endpoints);
	}

	protected void checkAllFailed() {
		int failCount = 0;
		for (int i = 0; i < endpoints.length; i++) {
			Endpoint e = endpoints[i];
			if (e == null)
				continue;

			if (e.socket != null
					&& (e.socket.getState() == SocketClient.SocketState.STATE_FAILED || e.socket.getState() == SocketClient.SocketState.STATE_CLOSED))
				++failCount;
		}
		// Null slots, and slots whose socket is not yet created, are not counted but still make up
		// endpoints.length, so while any exist the total is not reached.
		if (failCount == endpoints.length) {
			stats.notifyFailed(this);
		}
	}

}
