package app.chat

private suspend fun ChatSheetCollector(flow: p1.f0_2, sheetState: d1.h_2) {
    x.y0_2.d(flow) { sheetState.l(false) }
}
