package app.files

import android.view.View

/**
 * Binds an instance's join control: it joins (runs onJoin) only when the world runs on Android,
 * the instance is not age-gated and not full; otherwise it is disabled, dimmed and does nothing.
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
        val joinable = isWorldandroidCompatible && !ageGated && !instanceFull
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
