/*
 * Presents the shared TaskQueue as an OfferwallAd. The constructor sets a bid token and registers
 * the listener field with TaskQueue. That listener relays all four events to the base listener
 * with this adapter as the argument. Readiness and show both require pending work first. Readiness
 * then needs an active item, and show removes the first queued item. Revenue is the queue's top
 * priority, reported even when the queue is empty.
 */
package ad.mediation;

import android.content.Context;

import app.ads.OfferwallAd;

import app.ads.OfferwallListener;

import ads2.TaskQueue;

/**
 * Adapter wrapping TaskQueue as an offerwall source.
 */
public class PricedRewardAdapter extends OfferwallAd {

    public PricedRewardAdapter(Context ctx, String unitId) {
        super(ctx, unitId);
        // The bid token is set before registration, so callbacks fired during registration already
        // see it.
        setBidToken(strings.StringDecoder.decode(new byte[]{}, ""));
        // registerListener reads the listener field, which field initialisation has set by the
        // time this call runs.
        registerListener();
    }

    @Override
    public boolean isLoaded() {
        // Reports false with an empty queue; with pending work it is loaded only when the queue
        // also has an active item.
        if (TaskQueue.getInstance().hasPending()) {
            return TaskQueue.getInstance().hasActive();
        }
        return false;
    }

    @Override
    public void show() {
        // Showing removes the queue's first entry when work is pending; on an empty queue it does
        // nothing.
        if (TaskQueue.getInstance().hasPending()) {
            TaskQueue.getInstance().removeFirst();
        }
    }

    @Override
    public double getRevenue() {
        // Uses the queue's top priority as the revenue value, with no pending check.
        return TaskQueue.getInstance().getTopPriority();
    }

    private void registerListener() {
        TaskQueue.getInstance().setListener(listener);
    }

    private OfferwallListener listener = new OfferwallListener() {
        @Override
        public void onLoaded(OfferwallAd ad) {
            // Each relay checks for a null listener and drops the event if none is set.
            if (getListener() != null) {
                getListener().onLoaded(PricedRewardAdapter.this);
            }
        }

        @Override
        public void onFailed(OfferwallAd ad) {
            if (getListener() != null) {
                getListener().onFailed(PricedRewardAdapter.this);
            }
        }

        @Override
        public void onShown(OfferwallAd ad) {
            if (getListener() != null) {
                getListener().onShown(PricedRewardAdapter.this);
            }
        }

        @Override
        public void onClosed(OfferwallAd ad) {
            if (getListener() != null) {
                getListener().onClosed(PricedRewardAdapter.this);
            }
        }
    };
}
