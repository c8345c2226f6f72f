// Stand-in for the lifecycle library's CreationExtras, whose map is internal there.
package app.extras

open class Extras {
    val map: MutableMap<Any?, Any?> = LinkedHashMap()
}
