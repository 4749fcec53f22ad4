/*
 * Shared error codes; AdLoader retries only failures coded 1000, ERROR_NO_FILL.
 */
package app.model;

public interface ErrorCodes {
    int ERROR_NO_FILL = 1000;
    int ERROR_TIMEOUT = 1001;
    int ERROR_NETWORK = 1002;
}
