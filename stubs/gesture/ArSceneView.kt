// Stand-in for the AR engine's scene view (camera feed, plane tracking and the 3D renderer: a
// device-bound host that is not rebuilt here). It shows no camera picture and finds no surface, so
// no tap on a plane is ever reported; the model handed to it is kept as the one to place, and printed
// (`stand-in: AR scene model ...`), as the screen shows no picture of it.
package gesture

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ArSceneView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /** The model file the scene was given last (null before any). */
    var modelSource: String? = null
        private set

    /** Takes the model to place on the next surface tapped. */
    fun loadModel(source: String?) {
        modelSource = source
        println("stand-in: AR scene model $source")
    }
}
