/*
 * Serializable holder for three required string fields.
 */
package app.chat.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames lets decoding accept item_1 or item1 (likewise item_2), while encoding writes item1
 * and item2.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class AlertNotiInfoDto(@JsonNames("item_1") val item1: String, @JsonNames("item_2") val item2: String, val iap: String)
