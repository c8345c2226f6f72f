// Stand-in for a Firebase event subscriber.
package events;

public interface EventSink {
    void accept(EventData event);
}
