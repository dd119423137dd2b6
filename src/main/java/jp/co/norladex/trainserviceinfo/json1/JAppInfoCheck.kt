/*
 * Holds the single integer info value that Moshi builds from JSON.
 */
package jp.co.norladex.trainserviceinfo.json1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JAppInfoCheck(
    val info: Int
)
