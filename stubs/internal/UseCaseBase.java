// Stand-in for the camera library's use-case base.
package internal;

public class UseCaseBase {}
