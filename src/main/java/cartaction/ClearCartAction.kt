package cartaction

import com.google.android.gms.internal.mlkit_vision_common.LocalCartAction

/** Empties the local cart back to its start state, dropping the additions still waiting for the back end. */
object ClearCartAction : LocalCartAction()
