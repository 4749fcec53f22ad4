package model;

/**
 * A message of the realtime link as the dispatcher hands it on: the route (or push name) it came
 * under and its JSON body.
 */
public class EventMessage {
    public String type;
    public String payload;
}
