/*
 * Runs LaunchTask in the background, using agree and reset flags sent as intent extras. It starts
 * the task on the main thread and keeps the work thread blocked until the task's callback fires.
 */
package jp.co.norladex.trainserviceinfo.backgd

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import jp.co.norladex.trainserviceinfo.status.LaunchTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CountDownLatch

class Launch : JobIntentService() {
  companion object {
    fun start(ctx: Context, agree: Boolean, reset: Boolean = false) {
      val intent = Intent().apply {
        putExtra("agree", agree)
        putExtra("reset", reset)
      }
      // Every enqueue uses job id 1 with the same service class.
      enqueueWork(ctx, Launch::class.java, 1, intent)
    }
  }

  override
  fun onHandleWork(intent: Intent) {
    // Missing extras default to false.
    val agree = intent.getBooleanExtra("agree", false)
    val reset = intent.getBooleanExtra("reset", false)
    val done = CountDownLatch(1)
    GlobalScope.launch(Dispatchers.Main) {
      // Both callback arguments are ignored, so any callback releases the latch.
      LaunchTask.startWithOptions(this@Launch, agree, reset) { _, _ ->
        done.countDown()
      }
    }
    // Block the work thread until the launch task reports back.
    done.await()
  }
}
