/*
 * An event payload carrying a numeric id, a string map of values and an action.
 */
package request;

import java.util.Map;

import messages.EventPayload;

public class UpdateRequest extends EventPayload {
    public int id;
    public Map<String, String> values;
    public String action;
}
