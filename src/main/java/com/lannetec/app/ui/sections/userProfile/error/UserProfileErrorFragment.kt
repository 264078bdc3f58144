/*
 * Shows an error panel for the user profile screen while the shared profile state is Error. It
 * hides the panel in every other state. State and theme come from the view model scoped to the
 * parent fragment, so this fragment must be hosted as a child of the profile screen, because
 * requireParentFragment throws otherwise. The theme's button color tints the frame, and tapping
 * the frame sends a back press to the activity.
 */
package com.lannetec.app.ui.sections.userProfile.error

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.lannetec.app.databinding.FragmentUserProfileErrorBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel

class UserProfileErrorFragment() : AppFragment<FragmentUserProfileErrorBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileErrorBinding =
        FragmentUserProfileErrorBinding::inflate

    companion object {
    }

    // Shares the profile state of the hosting profile screen
    val viewModel by viewModels<UserProfileViewModel>({ requireParentFragment() })

    override fun onViewBound() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and the
        // null-safe binding calls do nothing if the binding is already cleared.
        viewModel.stateView.observe(viewLifecycleOwner) {
            when (it) {
                is UserProfileState.Loading -> {
                    core.binding?.root?.isVisible = false
                }

                is UserProfileState.Error -> {
                    val message = it.message

                    core.binding?.root?.isVisible = true
                }

                is UserProfileState.Success -> {
                    core.binding?.root?.isVisible = false
                }

                is UserProfileState.Editing -> {
                    core.binding?.root?.isVisible = false
                }
            }
        }
        viewModel.themeView.observe(viewLifecycleOwner) {
            // valueOf builds a single-color list, so the frame keeps the same tint in pressed,
            // focused and normal states.
            core.binding?.frameLayout?.backgroundTintList = ColorStateList.valueOf(it.getButtonColorInt)
        }
        core.binding?.run {
            frameLayout.setOnClickListener {
                // Going through the dispatcher lets any enabled back callbacks, such as one
                // registered by the profile screen, handle the press first.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
