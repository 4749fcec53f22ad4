package app.analytics2;

import events.Event;

public interface ReportCallback {

    public void onStart();

    public void onEvent(String key, Event event, boolean isPush);

    public void onStop();

    public void onPause();

    public void onResume();

    public void setFlushing(boolean isFlushing);

    public void onFlush();

}
