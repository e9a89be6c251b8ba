/*
 * Receives connection status codes (1 active, 0 error) and decoded text messages.
 */
package app.net;

public interface ClientListener {
    void onStatusChanged(int status);

    void onMessage(Object msg);
}
