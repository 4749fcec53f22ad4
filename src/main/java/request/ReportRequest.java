/*
 * An event payload carrying a report's category, description and link strings.
 */
package request;

import messages.EventPayload;

public class ReportRequest extends EventPayload {
    public String category;
    public String description;
    public String link;
}
