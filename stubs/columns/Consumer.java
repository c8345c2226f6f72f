// Stand-in for a Firebase transport cursor consumer.
package columns;

public interface Consumer {}
