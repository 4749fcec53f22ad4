/*
 * Opens endpoints one at a time in score order with growing gaps, keeps the first socket to open,
 * cancels and drops the sockets already started, and turns the winner's position in the order into
 * a latency sample.
 */
package app.socket2;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import strings.StringDecoder;

public class StaggeredConnector extends ConnectorBase {

	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Index of the endpoint the next run of staggerTask opens.
	 */
	private int nextIndex = 0;

	StaggeredConnector(EndpointStats stats) {
		super(stats);
	}

	@Override
	String label() {
		return StringDecoder.decode(new byte[] {  }, "");
	}

	WebSocketListener listener = new WebSocketListener() {
		@Override
		public void onClosed(WebSocket webSocket, int code, String reason) {
			checkAllFailed();
		}

		@Override
		public void onFailure(WebSocket webSocket, Throwable t, Response response) {
			checkAllFailed();
		}

		@Override
		public void onOpen(WebSocket webSocket, Response response) {
			// Only the first open counts; later opens from sockets not yet cancelled are ignored.
			if (connected) {
				return;
			}
			connected = true;

			// Stops further endpoints from being opened once one has connected.
			handler.removeCallbacks(staggerTask);

			for (int i = 0; i < endpoints.length; i++) {
				Endpoint e = endpoints[i];
				// Endpoints not yet opened have no socket and stay in the array untouched.
				if (e == null || e.socket == null)
					continue;

				if (e.socket == webSocket) {
					current = e;
					// Rank is the opening position, so a win by the third endpoint (rank 2)
					// records 2*3-1 = 5, while rank 0 keeps its zero sample.
					if (e.rank != 0)
						e.sample.setLatency(e.rank * 3 - 1);
				}
				else {
					e.socket.cancel();
					endpoints[i] = null;
				}
			}

			stats.saveStats();

			try {
				if (webSocket instanceof SocketClient)
					((SocketClient) webSocket).clearListeners();
			}
			catch (Exception ignored) {}

			stats.notifySucceeded(StaggeredConnector.this, (SocketClient) webSocket, response);
		}
	};

	// opens the endpoints one by one, waiting a little longer before each next one
	Runnable staggerTask = new Runnable() {
		@Override
		public void run() {
			// Returns at once for an empty endpoint list.
			if (nextIndex > endpoints.length - 1)
				return;

			final Endpoint p = endpoints[nextIndex];
			p.rank = nextIndex;
			p.socket = new SocketClient(p.url, listener);

			if (nextIndex >= endpoints.length - 1)
				return;

			++nextIndex;

			// After the increment, index 1 opens 2 s after index 0, index 2 another 3 s later, and
			// so on.
			handler.postDelayed(staggerTask, (nextIndex + 1) * 1000L);
		}

	};

	@Override
	public void initEndpoints() {
		super.initEndpoints();

		// Opens the first endpoint synchronously; the rest follow through the handler.
		staggerTask.run();
	}



}
