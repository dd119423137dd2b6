/*
 * Runs subclass work through a Task built on the main dispatcher and on one single-thread
 * dispatcher shared by every BackendTask subclass. Subclasses call launch with an owner, then use
 * that owner with cancel and countFor.
 */
package jp.co.norladex.trainserviceinfo.status

import androidx.lifecycle.ViewModelStoreOwner
import jp.co.norladex.trainserviceinfo.arch.Task
import jp.co.norladex.trainserviceinfo.helper.ProgressTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

abstract class BackendTask<P, R> {
    /**
     * The first lambda calls onStart and then marks progress active. The second marks progress
     * inactive before it calls onFinished.
     */
    private val runner = Task<Param<P>, R>(
        Dispatchers.Main, dispatcher,
        { param -> onStart(param?.store, param?.param); ProgressTracker.INSTANCE.setActive(this, true) },
        { param, result, error -> ProgressTracker.INSTANCE.setActive(this, false); onFinished(param?.store, param?.param, result, error) },
        { param -> this@BackendTask.run(param?.param) }
    )

    fun cancel(owner: Any, cancelled: Boolean = false) {
        runner.cancel(owner, cancelled)
    }

    fun countFor(owner: Any): Int {
        return runner.countTargets(owner)
    }

    protected fun launch(owner: Any, store: ViewModelStoreOwner?, param: P?, block: ((R?, Throwable?) -> Unit)?): Boolean {
        // Returns true only when execute returns non-null.
        return runner.execute(owner, Param(store, param), block) != null;
    }

    protected open fun onStart(store: ViewModelStoreOwner?, param: P?) {
    }

    protected open fun onFinished(store: ViewModelStoreOwner?, param: P?, result: R?, error: Throwable?) {
    }

    protected abstract suspend fun run(param: P?): R

    private data class Param<P>(
        val store: ViewModelStoreOwner?,
        val param: P?
    )

    private companion object {
        // One background thread shared by all tasks
        private val dispatcher: ExecutorCoroutineDispatcher =
            Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
}
