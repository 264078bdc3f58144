package app.push

/**
 * The screens told when the notification list changes (badge, notifications page, challenges).
 */
class NotificationListeners {
    val items = ArrayList<NotificationListener?>()
    val list: ArrayList<NotificationListener?> get() = items
    val cues: ArrayList<NotificationListener?> get() = items

    fun add(listener: NotificationListener) {
        if (!items.contains(listener)) items.add(listener)
    }

    fun remove(listener: NotificationListener) {
        items.remove(listener)
    }

    /** Calls onChanged on a copy of the registered listeners, so one may unregister meanwhile. */
    fun notifyListeners() {
        for (listener in ArrayList(items)) {
            listener?.onChanged()
        }
    }
}
