package app.ai

/**
 * What the alert notification offers: two topics and the in-app product id.
 */
data class AlertNotiInfo(val item1: String, val item2: String, val iap: String)
