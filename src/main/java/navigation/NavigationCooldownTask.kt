/*
 * Ends the navigation cooldown by resetting Navigator.cooling when the timer fires after the delay
 * that navigateTo schedules.
 */
package navigation

import java.util.TimerTask

class NavigationCooldownTask : TimerTask() {
    override fun run() {
        Navigator.cooling = false
    }
}
