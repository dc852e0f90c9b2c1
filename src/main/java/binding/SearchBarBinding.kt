package binding

import android.widget.ImageView
import android.widget.LinearLayout
import com.sap.cloud.mobile.fiori.search.FioriSearchView

/** View binding of res/layout/view_search_bar.xml (AribaSearchBar's views), as the Android build would generate it. */
class SearchBarBinding(
    val root: LinearLayout,
    val menu: ImageView,
    val barcode: ImageView,
    val back: ImageView,
    val buttonContainer: LinearLayout,
    val searchView: FioriSearchView,
)
