/*
 * An event payload that carries a list of string ids.
 */
package request;

import java.util.List;

import messages.EventPayload;

public class ListRequest extends EventPayload {
    public List<String> ids;
}
