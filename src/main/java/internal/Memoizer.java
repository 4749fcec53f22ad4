package internal;

/**
 * Wraps a provider so that its value is made once, on the first get, and shared after.
 */
public final class Memoizer implements ValueProvider {
    private static final Object UNSET = new Object();
    private ValueProvider provider;
    private volatile Object value = UNSET;

    private Memoizer(ValueProvider provider) {
        this.provider = provider;
    }

    public static ValueProvider memoize(ValueProvider provider) {
        return provider instanceof Memoizer ? provider : new Memoizer(provider);
    }

    @Override
    public Object get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = provider.get();
                    value = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
