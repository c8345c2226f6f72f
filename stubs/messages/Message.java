// Stand-in for a Firebase message handed to its handler.
package messages;

public class Message {}
