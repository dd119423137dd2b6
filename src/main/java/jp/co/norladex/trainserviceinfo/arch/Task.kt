/*
 * Runs exec on execContext inside a coroutine on hookContext, wrapped by the before and after
 * hooks. The result or error is passed back to each caller's callback on the thread that called
 * execute. Every call registers a Target for its owner, compared by identity, which stays listed
 * until delivery ends. cancel removes an owner's targets and may cancel their jobs.
 */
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
  private val hookContext: CoroutineContext,
  private val execContext: CoroutineContext,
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

  private val targets = ArrayList<Target<R>>()

  @Synchronized
  private
  /**
   * With a callback, delivery runs on the caller's dispatcher and the target is removed afterward;
   * without one, the target is removed at once.
   */
  fun notifyResult(target: Target<R>, result: R?, err: Throwable?) {
    target.context?.let { context ->
      GlobalScope.launch(context) {
        target.callback?.invoke(result, err)
        removeTarget(target)
      }
    } ?: targets.remove(target)
  }

  @Synchronized
  private
  fun removeTarget(target: Target<R>) {
    targets.remove(target)
  }

  @Synchronized
  fun execute(owner: Any, param: P, callback: ((R?, Throwable?) -> Unit)?): Job {
    // A dispatcher is created only when there is a callback, so a null context marks a target
    // whose result is dropped.
    Target<R>(owner, callback?.let { Handler().asCoroutineDispatcher() }, callback).let { target ->
      val job = GlobalScope.launch(hookContext) {
        before?.invoke(param)
        var err: Throwable? = null
        val result = try {
          withContext(execContext) { exec(param) }
        } catch (e: Throwable) {
          // Any Throwable from exec becomes err with a null result, and both after and the
          // callback receive it.
          err = e
          null
        }
        after?.invoke(param, result, err)
        notifyResult(target, result, err)
      }
      target.job = job
      // Because execute and notifyResult share the same monitor, a job finishing on another thread
      // waits until the target is listed before removing it.
      targets.add(target)
      return job
    }
  }

  @Synchronized
  fun cancel(owner: Any, keepRunning: Boolean) {
    targets.removeAll(TaskRemover(owner, keepRunning))
  }

  @Synchronized
  fun countTargets(owner: Any) = targets.count { it.owner === owner }

  private class TaskRemover<R>(
    private val owner: Any,
    private val keepRunning: Boolean
  ) : (Target<R>) -> Boolean {
    override
    operator fun invoke(target: Target<R>) =
      if (target.owner === owner) {
        // A delivery already launched reads callback when it runs, so the caller never hears back.
        target.callback = null
        // With keepRunning the job keeps running; only its result delivery is dropped.
        if (!keepRunning) target.job?.cancel()
        true
      } else false
  }
}
