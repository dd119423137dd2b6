/*
 * Startup helpers for Popinfo that use the application supplied by PopinfoContext. fetchId polls
 * the SDK on IO until a Popinfo ID appears or a time limit passes. requestToken fetches a
 * messaging token, and only when one arrives passes it to Popinfo and starts the SDK.
 */
package jp.co.norladex.trainserviceinfo.popinfo

import jp.co.norladex.trainserviceinfo.fcm.TokenProvider
import jp.co.norladex.trainserviceinfo.log.MessagingLogger
import jp.co.norladex.trainserviceinfo.log.PopinfoLogger
import jp.iridge.popinfo.sdk.Popinfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// ----------------------------------------------------------------------------
// launcher utils
// ----------------------------------------------------------------------------

object PopinfoLauncher : PopinfoContext {
	suspend fun fetchId(): String? {
		// Popinfo ID が取得できるまで 100ms 間隔で約5秒待つ
		val deadline = System.currentTimeMillis() + 5000L + 100L
		return withContext(Dispatchers.IO) {
			var id: String?
			do {
				// The first read always happens, even if the deadline has already passed.
				id = Popinfo.getPopinfoId(application)
				if (id != null) {
					break
				}

				delay(100L)
			} while (System.currentTimeMillis() < deadline)

			// On timeout id is still null, and it is logged and returned either way.
			PopinfoLogger.instance.logIdValue("PopinfoLaunch", id)
			return@withContext id
		}
	}

	fun hasUserId(): Boolean {
		return Popinfo.getUserId(application) != null
	}

	fun requestToken() {
		TokenProvider.INSTANCE.fetchToken { token, ex ->
			MessagingLogger.instance.logToken("PopinfoLaunch", token, ex)
			// With a null token Popinfo is neither given a token nor started, but the token and ID
			// are still logged.
			if (token != null) {
				Popinfo.setToken(application, token)
				Popinfo.start(application)
			}

			PopinfoLogger.instance.logToken("PopinfoLaunch", application)
			PopinfoLogger.instance.logId("PopinfoLaunch", application)
		}
	}
}
