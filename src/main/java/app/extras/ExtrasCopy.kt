/*
 * Builds an Extras whose map starts out holding every entry of another Extras.
 */
package app.extras

class ExtrasCopy(initialExtras: Extras) : Extras() {

    init {
        this.map.putAll(initialExtras.map)
    }

}
