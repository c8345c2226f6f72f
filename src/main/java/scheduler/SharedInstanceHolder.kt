/*
 * Declares an empty singleton object with no state or members.
 */
package scheduler

object SharedInstanceHolder
