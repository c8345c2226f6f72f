// Stand-in for a Firebase message handler.
package messages;

public interface MessageHandler {
    void handle(Message message);
}
