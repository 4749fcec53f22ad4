/*
 * Opens a socket to every endpoint at once and takes the first to open as the connection. Once the
 * race has settled, it turns the open order into latency samples, cancels the other sockets and
 * saves the stats.
 */
package app.socket2;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import strings.StringDecoder;

public class SequentialConnector extends ConnectorBase {

	private boolean done;
	/**
	 * Counts opens across all endpoints; each opened endpoint gets the next value as its attempt,
	 * starting at 1.
	 */
	private int nextOpenOrder = 0;
	private int openCount;

	SequentialConnector(EndpointStats stats) {
		super(stats);
	}

	@Override
	String label() {
		return StringDecoder.decode(new byte[] {  }, "");
	}

	// Once a winner is chosen and at most one socket is still connecting (or none are),
	// record latency ranks, cancel the others and persist the stats.
	private void settle() {
		if (done)
			return;

		int connectingCount = 0;
		for (Endpoint e : endpoints) {
			if (e.socket.getState() == SocketClient.SocketState.STATE_CONNECTING) {
				++connectingCount;
			}
		}

		// Waits while sockets are still connecting, unless a winner exists and at most one is
		// still connecting; with none connecting it settles even if nothing opened.
		if ((!connected || connectingCount > 1) && connectingCount != 0)
			return;

		done = true;
		for (Endpoint e : endpoints) {
			// Endpoints that never opened (attempt 0) and the one that opened last of all
			// endpoints are skipped. With 3 endpoints and 2 opens, attempt 1 gets 6-1-2-1 = 2 and
			// attempt 2 gets 1.
			if (e.attempt != 0 && e.attempt != endpoints.length)
				e.sample.setLatency(endpoints.length * 2 - e.attempt - openCount - 1);

			if (e != current) {
				e.socket.cancel();
			}
		}
		stats.saveStats();
	}

	WebSocketListener listener = new WebSocketListener() {
		@Override
		public void onClosed(WebSocket webSocket, int code, String reason) {
			settle();
			checkAllFailed();
		}

		@Override
		public void onFailure(WebSocket webSocket, Throwable t, Response response) {
			settle();
			checkAllFailed();
		}

		@Override
		public void onOpen(WebSocket webSocket, Response response) {
			for (int i = 0; i < endpoints.length; i++) {
				Endpoint e = endpoints[i];
				if (e == null)
					continue;
				if (e.socket != null && e.socket == webSocket) {
					++openCount;
					e.attempt = ++nextOpenOrder;

					if (!connected) {
						connected = true;
						current = e;
						// Clearing the winner's listeners detaches this connector before the
						// socket is handed to the callback, so later events on it no longer reach
						// settle or checkAllFailed.
						try {
							((SocketClient) webSocket).clearListeners();
						}
						catch (Exception ignored) {}
						stats.notifySucceeded(SequentialConnector.this, (SocketClient) webSocket, response);
					}
				}
			}
			settle();
		}
	};

	@Override
	public void initEndpoints() {
		super.initEndpoints();

		for (Endpoint e : endpoints) {
			e.socket = new SocketClient(e.url, listener);
		}

	}
}
