/*
 * Starts the app's launch work as a BackendTask that returns no result.
 */
package jp.co.norladex.trainserviceinfo.status

import jp.co.norladex.trainserviceinfo.storage.cache.SiteConstManager
import jp.co.norladex.trainserviceinfo.popinfo.PopinfoLauncher
import jp.co.norladex.trainserviceinfo.startup.AppBootstrap
import jp.co.norladex.trainserviceinfo.storage.DataSync

object LaunchTask : BackendTask<LaunchTask.Param, Unit>() {
    fun startWithOptions(owner: Any, agree: Boolean, reset: Boolean = false, block: ((Unit?, Throwable?) -> Unit)? = null): Boolean {
        if (agree) {
            // This runs on the caller's thread before launch, even if launch then returns false.
            PopinfoLauncher.requestToken()
        }
        return launch(owner, null, Param(agree, reset), block)
    }

    override suspend fun run(param: Param?) {
        val agree = param?.agree ?: false
        val reset = param?.reset ?: false
        // Without agreement, only the site constants are checked.
        if (!agree) {
            SiteConstManager.instance.checkUpdate(reset, false)
            return
        }

        // A missing id throws here, so neither sync runs. Otherwise the steps run in order: site
        // constants, then data, then user.
        PopinfoLauncher.fetchId() ?: throw RuntimeException("popinfo id not found.")
        SiteConstManager.instance.checkUpdate(reset, true)
        DataSync.INSTANCE.syncAll(reset)
        AppBootstrap.instance.syncUser()
    }

    data class Param(val agree: Boolean, val reset: Boolean)
}
