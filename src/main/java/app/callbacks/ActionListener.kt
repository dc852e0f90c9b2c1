package app.callbacks

import android.view.View

/** An action run with the view that was used, such as a clicked button. */
typealias ActionListener = (View) -> Unit
