package messaging;

import realtime.SocketManager;

/** Sends the game's messages to the realtime server (as notifies). */
public class MessageSender {

    public static void send(String message) {
        SocketManager.getInstance().subscribe(message);
    }
}
