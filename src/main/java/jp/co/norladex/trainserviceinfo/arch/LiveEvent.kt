package jp.co.norladex.trainserviceinfo.arch

import android.os.Handler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class LiveEvent<T>(
  private val p: CoroutineContext = Dispatchers.Main,
  private val obs: ((Boolean) -> Unit)? = null
) {
  data class Target<T>(
    val owner: Any,
    val context: CoroutineContext,
    var observer: ((T) -> Unit)?
  )

  private val queue = ArrayList<Target<T>>()

  private
  fun notifyActive(a: Boolean) {
    obs?.let { observer -> GlobalScope.launch(p) { observer(a) } }
  }

  @Synchronized
  fun dispatch(event: T) {
    queue.forEach { target ->
      GlobalScope.launch(target.context) { target.observer?.invoke(event) }
    }
  }

  @Synchronized
  fun observe(owner: Any, observer: ((T) -> Unit)?) {
    // Captured before the change, so the active flag is reported only when the list goes from
    // empty to non-empty or back.
    val noobs = queue.isNullOrEmpty()
    if (observer != null) {
      // Handler() binds to the calling thread's Looper, so observe() needs a Looper thread, and
      // events are delivered on that thread.
      queue.add(Target(owner, Handler().asCoroutineDispatcher(), observer))
      if (noobs && queue.isNotEmpty()) notifyActive(true)
    } else {
      queue.removeAll(ObserverRemover(owner))
      if (!noobs && queue.isEmpty()) notifyActive(false)
    }
  }

  private class ObserverRemover<T>(
    private val o: Any
  ) : (Target<T>) -> Boolean {
    override
    operator fun invoke(target: Target<T>) =
      if (target.owner === o) {
        // Nulling the observer makes dispatches already launched for this owner do nothing.
        target.observer = null
        true
      } else false
  }
}
