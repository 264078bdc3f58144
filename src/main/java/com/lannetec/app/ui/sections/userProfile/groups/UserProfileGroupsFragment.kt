/*
 * Shows up to five of the profile user's groups as inflated rows inside the profile page, or an
 * empty-state panel when there are none. It observes the parent-scoped profile view model. Each
 * Success state clears the rows, hides the overflow button and empty panel, then asks GroupManager
 * for the user's groups and rebuilds the list in that callback. The pending request is handed to
 * registerCancellable. Separate theme and icon-resource observers restyle the footer text and the
 * root background, independently of the profile state.
 */
package com.lannetec.app.ui.sections.userProfile.groups

import actions.createClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import app.animation.animateSlideIn
import com.lannetec.app.R
import com.lannetec.app.databinding.FragmentUserProfileGroupsBinding
import com.lannetec.app.databinding.QueryBoxGroupBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import com.lannetec.app.ui.sections.userProfile.UserProfileState
import com.lannetec.app.ui.sections.userProfile.UserProfileViewModel
import app.group.GroupManager
import requests.RequestClickListenerEnum

class UserProfileGroupsFragment : AppFragment<FragmentUserProfileGroupsBinding>() {
	// Resolves the generated binding's static inflate method reflectively
	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileGroupsBinding =
        FragmentUserProfileGroupsBinding::inflate

	/**
	 * Scoped to the parent profile page, so this fragment shares the profile state it loads with
	 * the other sections.
	 */
	private val viewModel by viewModels<UserProfileViewModel>(ownerProducer = { requireParentFragment() })
	
	override fun onViewBound() {
		viewModel.stateView.observe(viewLifecycleOwner) { state ->
			when (state) {
				is UserProfileState.Loading -> {
					core.binding?.root?.visibility = View.INVISIBLE
				}
				is UserProfileState.Error -> {
					core.binding?.root?.visibility = View.INVISIBLE
				}
				is UserProfileState.Success -> {
					core.binding?.root?.visibility = View.VISIBLE
					core.binding?.root?.animateSlideIn()
					
					// Clearing first keeps rows from an earlier Success from piling up when the
					// state is emitted again.
					core.binding?.firstLayout?.removeAllViews()
					core.binding?.actionButton?.visibility = View.GONE
					core.binding?.secondLayout?.visibility = View.GONE
					
					val userData = state.data
					val user = userData.profile
					
					registerCancellable(
						GroupManager.checkMembership({ groups ->
							if (groups.isNullOrEmpty()) {
								core.binding?.secondLayout?.visibility = View.VISIBLE
								core.binding?.firstLayout?.visibility = View.GONE
								if (user.isSelf) {
									core.binding?.subtitleView?.text = getString(R.string.me_groups_empty_subtitle)
									core.binding?.titleView?.text = getString(R.string.me_groups_empty_title)
								} else {
									core.binding?.subtitleView?.text = getString(R.string.profile_groups_empty_subtitle)
									core.binding?.titleView?.text = getString(R.string.profile_groups_empty_title)
								}
							} else {
								core.binding?.firstLayout?.visibility = View.VISIBLE
								
								// Only the first five groups get rows; the action button below
								// becomes visible only when there are more than five.
								for (group in groups.take(5)) {
									val groupView = layoutInflater
										.inflate(R.layout.query_box_group, null, false)
									
									val custom =
										QueryBoxGroupBinding.bind(groupView)
									
									custom.imageView.loadImage(group.iconUrl, custom.loadingView) { }
									
									custom.textView.text = group.name
									custom.repIcon.visibility =
										if (group.isRepresenting) View.VISIBLE else View.GONE
									// Falls back to color 0 when no theme value has been emitted
									// yet.
									custom.repIcon.setColorFilter(viewModel.themeView.value?.getIconColorInt ?: 0)
									
									groupView.bindClickListener(
										group.createClickListener()
									)
									
									core.binding?.firstLayout?.addView(groupView)
								}
								
								// Move the represented group to the front
								val repIndex =
									groups.take(5).indexOfFirst { it.isRepresenting }
								// Child indexes match take(5) because rows were added in that
								// order right after the clear. Example: if the third shown group
								// is representing, repIndex is 2, so that child is removed and
								// reinserted at position 0; index 0 needs no move, and -1 means
								// none is representing.
								if (repIndex > 0) {
									val view = core.binding?.firstLayout?.getChildAt(repIndex)
									if (view != null) {
										core.binding?.firstLayout?.removeViewAt(repIndex)
										core.binding?.firstLayout?.addView(view, 0)
									}
								}
								
								core.binding?.actionButton?.visibility =
									if (groups.size > 5) View.VISIBLE else View.GONE
								
								// The listener is bound with the profile user even while the
								// button is hidden.
								core.binding?.actionButton?.bindClickListener(
									RequestClickListenerEnum.QUERY_GROUP_ACTION.createClickListener(user)
								)
							}
						}, user.id)
					)
				}
				is UserProfileState.Editing -> {
					// GONE, unlike the INVISIBLE used for Loading and Error, also frees the layout
					// space.
					core.binding?.root?.visibility = View.GONE
				}
				// A null state leaves the view as it is.
				null -> {}
			}
		}
		
		viewModel.themeView.observe(viewLifecycleOwner) { theme ->
			core.binding?.footerView?.setTextColor(theme.getSubtextColorInt)
		}
		
		viewModel.iconResView.observe(viewLifecycleOwner) { drawableId ->
			core.binding?.root?.let {
				// Setting a background drawable may replace the view's padding with the drawable's
				// own, so the current padding is saved here and reapplied after.
				val paddingLeft = it.paddingLeft
				val paddingTop = it.paddingTop
				val paddingRight = it.paddingRight
				val paddingBottom = it.paddingBottom
				val backgroundDrawable = AppCompatResources.getDrawable(requireActivity(), drawableId)
				it.background = backgroundDrawable
				it.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
			}
		}
	}
	
	companion object
}
