package app.core;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

    private SoftReference<Stack<Activity>> stackRef;
    private static ActivityStack instance;

    private ActivityStack() {
        stackRef = new SoftReference<>(new Stack<>());
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void finishAll() {
        Stack<Activity> stack = stackRef.get();
        if (stack != null) {
            for (Iterator<Activity> iterator = stack.iterator(); iterator.hasNext(); ) {
                Activity activity = iterator.next();
                activity.finish();
                iterator.remove();
            }
        }
    }

    public void removeActivity(Activity activity) {
        Stack<Activity> stack = stackRef.get();
        if (stack != null) {
            synchronized (ActivityStack.class) {
                for (Iterator<Activity> iterator = stack.iterator(); iterator.hasNext(); ) {
                    Activity item = iterator.next();
                    if (item.getClass() == activity.getClass()) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    public boolean hasSingleActivity() {
        Stack<Activity> stack = stackRef.get();
        return stack != null && stack.size() == 1;
    }

    public boolean hasActivities() {
        Stack<Activity> stack = stackRef.get();
        return stack != null && stack.size() > 0;
    }

    public void finishTop() {
        Stack<Activity> stack = stackRef.get();
        if (stack != null) {
            Activity activity = stack.lastElement();
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        removeActivity(activity);
    }

    public Activity getTopActivity() {
        Stack<Activity> stack = stackRef.get();
        if (stack != null) {
            return stack.lastElement();
        }
        return null;
    }

    public Activity findActivity(Class<Activity> activityClass) {
        Activity targetActivity = null;
        Stack<Activity> stack = stackRef.get();
        if (stack != null) {
            for (Activity activity : stack) {
                if (activity.getClass() == activityClass) {
                    targetActivity = activity;
                    break;
                }
            }
        }
        return targetActivity;
    }

    public void push(Activity activity) {
        if (stackRef.get() != null) {
            stackRef.get().add(activity);
        }
    }
}
