/*
 * Sets one stored flag; the activity serves only as the context that savePref writes through.
 */
package app.utils

import android.app.Activity
import app.utils.AppHelpers.savePref

class RateUsFlagTask(private val activity: Activity) {

    fun run() {
        // This is the only step: the "rating" preference is written as true.
        savePref(activity, "rating", true)
    }
}
