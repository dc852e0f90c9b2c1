package notifications

/** The push service's notification helper; the service declares it, nothing here calls it yet. */
class NotificationManagerHelper
