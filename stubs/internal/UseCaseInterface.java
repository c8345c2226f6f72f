// Stand-in for the camera library's streaming use-case marker.
package internal;

public interface UseCaseInterface {}
