// Stand-in for the camera library's config factory.
package impl;

public interface ConfigFactory {}
