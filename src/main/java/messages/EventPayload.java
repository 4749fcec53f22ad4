package messages;

/** The body of a request sent over the realtime link (each request type extends it). */
public class EventPayload {
}
