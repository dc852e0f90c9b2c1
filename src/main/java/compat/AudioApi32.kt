package compat

import android.media.AudioAttributes
import android.os.Build
import androidx.annotation.RequiresApi

/** Audio attribute settings that need API 32. */
object AudioApi32 {
    /** Lets the platform choose whether to spatialize the sound (the default behaviour). */
    @RequiresApi(Build.VERSION_CODES.S_V2)
    fun configure(builder: AudioAttributes.Builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO)
    }
}
