package notifications

import android.app.Application

/** The push service's hold on the application it was started in. */
class LifecycleObserver(val application: Application)
