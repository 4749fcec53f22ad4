/*
 * An event payload that carries one string id for a request.
 */
package request;

import messages.EventPayload;

public class LinkRequest extends EventPayload {
    public String id;
}
