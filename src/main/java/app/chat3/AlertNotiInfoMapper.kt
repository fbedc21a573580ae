package app.chat3

import app.ai.AlertNotiInfo
import app.chat.model.AlertNotiInfoDto

/**
 * The remote-config alert notification info as the domain type.
 */
fun AlertNotiInfoDto.toAlertNotiInfo(): AlertNotiInfo = AlertNotiInfo(item1 = item1, item2 = item2, iap = iap)
