package dto;

import java.util.List;

/** The realtime server's answer to a link request: code 0 and the link's entries, or an error. */
public class LinkResponse {
    public long code;
    public String message;
    public List<Object> data;
}
