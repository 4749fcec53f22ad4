/*
 * Wraps one OkHttp WebSocket: it is the listener OkHttp calls back, records a connection state
 * from those callbacks, and forwards each event to its own listener list on the main thread. The
 * state is written on the callback thread before the event is posted, so a listener reading
 * getState sees that state or a later one. Creation, open, close and failure are each reported to
 * EventReporter with the URL and the milliseconds since construction. Sending and closing go
 * straight to the wrapped socket.
 */
package app.socket2;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import app.analytics3.EventReporter;
import app.sdk.core.AppState;
import strings.StringDecoder;

public class SocketClient extends WebSocketListener
		implements WebSocket {

	/**
	 * Starts at STATE_CONNECTING and is changed only by the open, close and failure callbacks;
	 * nothing sets it back to STATE_CONNECTING.
	 */
	public interface SocketState {
		int STATE_CONNECTING = 0x30;
		int STATE_OPEN = 0x40;
		int STATE_CLOSED = 0x50;
		int STATE_FAILED = 0x60;
	}

	private int state = SocketState.STATE_CONNECTING;

	private final String url;
	private long startedAt = 0;
	private final WebSocket socket;
	/**
	 * Added to and iterated on the main handler's thread; clearListeners empties it on whatever
	 * thread calls it.
	 */
	private final List<WebSocketListener> listeners = new LinkedList<>();

	public SocketClient(String url, WebSocketListener listener) {
		this.url = url;
		state = SocketState.STATE_CONNECTING;

		addListener(listener);
		// Each client builds its own OkHttpClient with a 15-second connect timeout and a 60-second
		// ping interval.
		final OkHttpClient client = new OkHttpClient().newBuilder().pingInterval(60, TimeUnit.SECONDS)
				.connectTimeout(15, TimeUnit.SECONDS)
				.retryOnConnectionFailure(true)
				.build();

		// Start time for the elapsed values sent to EventReporter on open, close and failure.
		startedAt = System.currentTimeMillis();
		EventReporter.getInstance().reportDetailed(
				StringDecoder.decode(new byte[] {  }, ""), url, 0, "");

		Request request = new Request.Builder()
				.url(url)
				.build();
		// Passing this routes every event to the callbacks below; the add posted by addListener is
		// queued on the main handler before any event can be posted, so the first listener sees
		// the first event.
		socket = client.newWebSocket(request, this);
	}

	/**
	 * After this, events reach only listeners added later; the connectors call it on the winning
	 * socket so their own listener stops getting its events.
	 */
	public void clearListeners() {
		try {
			listeners.clear();
		}
		catch (Exception ignored) {}
	}

	@Override
	public void cancel() {
		try {
			clearListeners();
			if (socket != null)
				socket.cancel();
		}
		catch (Exception ignored) {}
	}

	@Override
	public boolean close(int code, String reason) {
		return socket.close(code, reason);
	}

	@Override
	public long queueSize() {
		return 0;
	}

	@Override
	public boolean send(String text) {
		return socket.send(text);
	}

	@Override
	public boolean send(ByteString bytes) {
		return socket.send(bytes);
	}

	@Override
	public Request request() {
		return null;
	}

	public String getUrl() {
		return url;
	}

	public int getState() {
		return state;
	}

	/**
	 * Runs on the main handler, so the add takes effect after any events already queued there, and
	 * a listener already present is not added twice.
	 */
	public void addListener(final WebSocketListener listener) {
		AppState.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (listeners.contains(listener))
					return;
				listeners.add(listener);
			}
		});
	}

	/**
	 * Performs the same steps as cancel.
	 */
	public void abort() {
		try {
			clearListeners();
			if (socket != null)
				socket.cancel();
		}
		catch (Exception ignored) {}
	}

	@Override
	public void onClosed(WebSocket webSocket, final int code, final String reason) {
		state = SocketState.STATE_CLOSED;
		AppState.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				for (WebSocketListener l : listeners) {
					l.onClosed(SocketClient.this, code, reason);
				}
			}
		});
		EventReporter.getInstance().reportDetailed(
				StringDecoder.decode(new byte[] {  }, ""),
				url, System.currentTimeMillis() - startedAt, reason);
	}

	@Override
	public void onClosing(WebSocket webSocket, final int code, final String reason) {
		AppState.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				for (WebSocketListener l : listeners) {
					l.onClosing(SocketClient.this, code, reason);
				}
			}
		});
	}

	@Override
	public void onFailure(WebSocket webSocket, final Throwable t, final Response response) {
		state = SocketState.STATE_FAILED;
		AppState.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				for (WebSocketListener l : listeners) {
					l.onFailure(SocketClient.this, t, response);
				}
			}
		});
		final String error = t != null ? t.getMessage() : "";
		EventReporter.getInstance().reportDetailed(
				StringDecoder.decode(new byte[] {  }, ""),
				url, System.currentTimeMillis() - startedAt, error);
	}

	@Override
	public void onMessage(WebSocket webSocket, final String text) {
		AppState.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				for (WebSocketListener l : listeners) {
					l.onMessage(SocketClient.this, text);
				}
			}
		});
	}

	@Override
	public void onMessage(WebSocket webSocket, final ByteString bytes) {
		AppState.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				for (WebSocketListener l : listeners) {
					l.onMessage(SocketClient.this, bytes);
				}
			}
		});
	}

	@Override
	public void onOpen(WebSocket webSocket, final Response response) {
		state = SocketState.STATE_OPEN;
		AppState.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				for (WebSocketListener l : listeners) {
					l.onOpen(SocketClient.this, response);
				}
			}
		});

		EventReporter.getInstance().reportDetailed(
				StringDecoder.decode(new byte[] {  }, ""),
				url, System.currentTimeMillis() - startedAt, "");
	}
}
