// Stand-in for an open base class merged by the code shrinker; it has no members of its own.
package android.support.v4.media

open class a_2
