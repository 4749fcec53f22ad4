/*
 * Five event type strings, one per purchase step: request, flow launch, flow failure, error,
 * consumption. The string values, not the field names, are what is passed on.
 */
package billing;

/**
 * Types of the purchase events given to BillingFacade.logEvent.
 */
public final class EventNames {
    public static final String purchaseRequested = "purchase_requested";
    public static final String flowLaunched = "purchase_flow_launched";
    public static final String flowFailed = "purchase_flow_failed";
    public static final String purchaseError = "purchase_error";
    public static final String purchaseConsumed = "purchase_consumed";
}
