package jp.co.norladex.trainserviceinfo.arch

import android.os.Handler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class Task<P, R>(
  private val p: CoroutineContext,
  private val ctx: CoroutineContext,
  private val before: ((P) -> Unit)?,
  private val after: ((P, R?, Throwable?) -> Unit)?,
  private val exec: suspend CoroutineScope.(P) -> R
) {
  data class Target<R>(
    val owner: Any,
    val context: CoroutineContext?,
    var callback: ((R?, Throwable?) -> Unit)?,
    var job: Job? = null
  )

  private val queue = ArrayList<Target<R>>()

  @Synchronized
  private
  fun notifyResult(target: Target<R>, r: R?, err: Throwable?) {
    // With no callback there is no context, so the target is dropped at once. Otherwise removal
    // waits until the callback has run on the owner's thread.
    target.context?.let { context ->
      GlobalScope.launch(context) {
        target.callback?.invoke(r, err)
        removeTarget(target)
      }
    } ?: queue.remove(target)
  }

  @Synchronized
  private
  fun removeTarget(target: Target<R>) {
    queue.remove(target)
  }

  @Synchronized
  fun execute(owner: Any, param: P, callback: ((R?, Throwable?) -> Unit)?): Job {
    Target<R>(owner, callback?.let { Handler().asCoroutineDispatcher() }, callback).let { target ->
      val job = GlobalScope.launch(p) {
        before?.invoke(param)
        var err: Throwable? = null
        val r = try {
          withContext(ctx) { exec(param) }
        } catch (e: Throwable) {
          err = e
          null
        }
        after?.invoke(param, r, err)
        notifyResult(target, r, err)
      }
      target.job = job
      // notifyResult also takes this lock, so it cannot remove the target before it is added
      // unless the job runs on this thread.
      queue.add(target)
      return job
    }
  }

  @Synchronized
  fun cancel(o: Any, noint: Boolean) {
    queue.removeAll(TaskRemover(o, noint))
  }

  @Synchronized
  fun countTargets(o: Any) = queue.count { it.owner === o }

  private class TaskRemover<R>(
    private val o: Any,
    private val noint: Boolean
  ) : (Target<R>) -> Boolean {
    override
    operator fun invoke(target: Target<R>) =
      if (target.owner === o) {
        target.callback = null
        // With noint the job keeps running; only its result delivery is dropped.
        if (!noint) target.job?.cancel()
        true
      } else false
  }
}
