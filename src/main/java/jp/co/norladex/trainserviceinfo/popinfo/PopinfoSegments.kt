/*
 * Reads and writes Popinfo segments for the application from PopinfoContext. Reads turn the SDK's
 * maps into JSegment items, and both reads and failed writes are reported as NetworkException.
 * setSegment wraps a single value for setSegments.
 */
package jp.co.norladex.trainserviceinfo.popinfo

import jp.co.norladex.trainserviceinfo.helper.ErrorMapper
import jp.co.norladex.trainserviceinfo.json3.JSegment
import jp.co.norladex.trainserviceinfo.log.PopinfoLogger
import jp.iridge.popinfo.sdk.PopinfoUtils

// ----------------------------------------------------------------------------
// segment
// ----------------------------------------------------------------------------

object PopinfoSegments : PopinfoContext {
	fun loadSegments(all: Boolean): JSegment {
		PopinfoLogger.instance.logGet("PopinfoSegment", all)
		val segments = when (all) {
			true -> PopinfoUtils.getSegmentsAll(application)
			else -> PopinfoUtils.getSegments(application)
		}
		// An empty result is treated as a network failure, so callers never receive an empty
		// JSegment.
		if (segments.isEmpty()) {
			throw ErrorMapper.NetworkException(null)
		}

		// Every map must hold key_id, key_name, value_id and value_name; a missing key throws from
		// getOrThrow, and a toLong failure is also left to propagate.
		return JSegment(segments.map {
			JSegment.Item(
				it.getOrThrow("key_id").toLong(),
				it.getOrThrow("key_name"),
				it.getOrThrow("value_id").toLong(),
				it.getOrThrow("value_name"),
			)
		})
	}

	fun setSegment(keyId: Long, valueId: Long?) {
		// A null valueId becomes an empty array, so setSegment(3, null) sends key "3" with no
		// values.
		this.setSegments(keyId, valueId?.let { listOf(it) })
	}

	fun setSegments(keyId: Long, valueIds: Collection<Long>?) {
		PopinfoLogger.instance.logSet("PopinfoSegment", keyId, valueIds)
		val keyIdString = keyId.toString()
		val valueIdStrings = valueIds?.map { id -> id.toString() } ?: listOf()
		// When the SDK reports false, the result is a NetworkException with no cause.
		if (!PopinfoUtils.setSegments(application, keyIdString, valueIdStrings.toTypedArray())) {
			throw ErrorMapper.NetworkException(null)
		}
	}

	// キーが無ければ例外を投げる
	private fun <K, V> HashMap<K, V>.getOrThrow(key: K): V {
		// The message names the key, for example "<key_id> not found.".
		return this.getOrElse(key) { throw RuntimeException("<$key> not found.") }
	}
}
