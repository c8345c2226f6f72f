// Stand-in for kotlinx.coroutines' internal resumable node.
package deferred

interface DeferredNode {
    fun resumeWith(result: Any?): Any?
    fun tryResume(result: Any?, idempotent: Any?): Boolean
}
