/*
 * Sends a ModalEvent with the modal name and the last page name, then records each distinct modal
 * name once in shownModals, in first-shown order.
 */
package analytics

import navigation.Navigator

object ModalTracker {
    val shownModals = ArrayList<String>()

    @JvmStatic
    fun trackModal(modalName: String) {
        val map = arrayOf(
            AmplitudeWrapper.EventProperty.MODALNAME to modalName,
            AmplitudeWrapper.EventProperty.PAGENAME to Navigator.lastPageName
        )
        AmplitudeWrapper.trackEvent(
            eventName = 53, // "ModalEvent"
            properties = map.toMap()
        )

        if (!shownModals.contains(modalName)) {
            shownModals.add(modalName)
        }
    }
}
