package app.files

import android.view.View
import app.auth.CurrentUserHolder

/**
 * Binds an instance's join control: it joins (runs onJoin) only when the world runs on Android,
 * the instance is not full, and an age-gated instance only for a signed-in user who is age
 * verified and adult (the rule the notification join applies); otherwise it is disabled, dimmed
 * and does nothing.
 */
object InstanceClickBinder {
    @JvmStatic
    fun bind(
        binding: View,
        isWorldandroidCompatible: Boolean,
        ageGated: Boolean,
        instanceFull: Boolean,
        onJoin: () -> Unit,
    ) {
        val user = CurrentUserHolder.currentUser
        val userVerified = user != null && user.ageVerified == true && user.isAdult == true
        val joinable = isWorldandroidCompatible && !instanceFull && (!ageGated || userVerified)
        binding.isEnabled = joinable
        binding.alpha = if (joinable) 1f else 0.5f
        binding.setOnClickListener(if (joinable) View.OnClickListener { onJoin() } else null)
    }

    @JvmStatic
    fun bindJoinButton(
        binding: View,
        isWorldandroidCompatible: Boolean,
        ageGated: Boolean,
        instanceFull: Boolean,
        onJoin: () -> Unit,
    ) = bind(binding, isWorldandroidCompatible, ageGated, instanceFull, onJoin)
}
