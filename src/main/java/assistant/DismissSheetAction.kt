package assistant

import d1.h_2

class DismissSheetAction(
    val sheetState: h_2
) : () -> Unit {
    override fun invoke() {
        // Passes false to sheetState.l on every call; holds no other state.
        sheetState.l(false)
    }
}
