package assistant

import app.chat2.TextLength

/**
 * Exposes each TextLength's label, loosely typed as Any?.
 */
val contentLengthValueMapper: (TextLength) -> Any? = { size -> size.label }
