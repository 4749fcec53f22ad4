package dto;

/** The realtime server's answer to an update: its code (0 when done) and message. */
public class StatusResponse {
    public long code;
    public String message;
}
