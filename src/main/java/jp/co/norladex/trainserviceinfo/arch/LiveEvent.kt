/*
 * Sends each dispatched event to every registered observer, launching one coroutine per observer
 * on a Handler dispatcher bound to the thread that registered it. A non-null observer adds a
 * target, and a null observer removes all targets of that owner, compared by identity. Changes
 * between having no targets and having some report to onActiveChanged on activeContext.
 */
package jp.co.norladex.trainserviceinfo.arch

import android.os.Handler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class LiveEvent<T>(
  private val activeContext: CoroutineContext = Dispatchers.Main,
  private val onActiveChanged: ((Boolean) -> Unit)? = null
) {
  data class Target<T>(
    val owner: Any,
    val context: CoroutineContext,
    var observer: ((T) -> Unit)?
  )

  private val targets = ArrayList<Target<T>>()

  private
  fun notifyActive(active: Boolean) {
    onActiveChanged?.let { observer -> GlobalScope.launch(activeContext) { observer(active) } }
  }

  @Synchronized
  fun dispatch(event: T) {
    targets.forEach { target ->
      GlobalScope.launch(target.context) { target.observer?.invoke(event) }
    }
  }

  @Synchronized
  fun observe(owner: Any, observer: ((T) -> Unit)?) {
    val wasEmpty = targets.isNullOrEmpty()
    if (observer != null) {
      // Handler() binds to the calling thread's Looper, so observe must be called from a Looper
      // thread.
      targets.add(Target(owner, Handler().asCoroutineDispatcher(), observer))
      // The check is true only when this is the first target.
      if (wasEmpty && targets.isNotEmpty()) notifyActive(true)
    } else {
      targets.removeAll(ObserverRemover(owner))
      // Fires only when this removal emptied the list; removing an owner that has no targets
      // changes nothing.
      if (!wasEmpty && targets.isEmpty()) notifyActive(false)
    }
  }

  private class ObserverRemover<T>(
    private val owner: Any
  ) : (Target<T>) -> Boolean {
    override
    operator fun invoke(target: Target<T>) =
      if (target.owner === owner) {
        // A delivery already launched reads observer when it runs, so clearing it turns that
        // pending call into a no-op.
        target.observer = null
        true
      } else false
  }
}
