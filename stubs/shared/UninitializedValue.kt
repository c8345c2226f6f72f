// Stand-in for the Kotlin standard library's internal UNINITIALIZED_VALUE marker.
package shared

object UNINITIALIZED_VALUE
