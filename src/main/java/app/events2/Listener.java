/*
 * Callback that the dispatcher calls with the event id and its payload.
 */
package app.events2;

public interface Listener { void onEvent(int event, Object args); }
