/*
 * An event payload that carries a single string of data.
 */
package request;

import messages.EventPayload;

public class MessageRequest extends EventPayload {
    public String data;
}
