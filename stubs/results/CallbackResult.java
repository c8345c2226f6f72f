// Stand-in for the result type handed to app.callback.ResultCallback.
package results;

public interface CallbackResult {}
