// Stand-in for a Firebase transport query column list.
package columns;

public final class Columns {}
