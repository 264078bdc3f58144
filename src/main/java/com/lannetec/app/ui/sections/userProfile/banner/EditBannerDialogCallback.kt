/*
 * Previews the banner option picked in the edit dialog. It first hides all three banner views,
 * then shows only the one the option's type needs. A color option tints the second image view. An
 * image option loads into the first image view, from either the user's current avatar or the
 * option's own URL, with the progress bar handed to loadImage.
 */
package com.lannetec.app.ui.sections.userProfile.banner

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import com.lannetec.app.ui.sections.userProfile.edit.UserProfileCustomizationAdapter.CustomizationOption

internal class EditBannerDialogCallback(private val fragment: UserProfileBannerFragment) : (CustomizationOption) -> Unit {
    override fun invoke(option: CustomizationOption) {
        // Reset every banner view so a previous preview does not stay visible under the new one.
        fragment.core.binding?.imageView?.visibility = View.GONE
        fragment.core.binding?.progressBar?.visibility = View.GONE
        fragment.core.binding?.secondImageView?.visibility = View.GONE
        when (option.customizationType) {
            // A non-null color must be a form Color.parseColor accepts, such as #RRGGBB, or it
            // throws IllegalArgumentException; unlike the fragment, no hash is prepended here.
            CustomizationOption.CustomizationOptionType.COLOR -> {
                fragment.core.binding?.secondImageView?.visibility = View.VISIBLE
                // Falls back to the default banner color resource
                val color = option.color?.let { Color.parseColor(it) } ?: fragment.requireActivity().getColor(2131099810)
                fragment.core.binding?.secondImageView?.backgroundTintList = ColorStateList.valueOf(color)
            }

            CustomizationOption.CustomizationOptionType.IMAGE -> {
                fragment.core.binding?.imageView?.visibility = View.VISIBLE
                // typeKey picks the image source; an unknown key leaves the image view visible
                // with nothing loaded and only logs.
                when (option.typeKey) {
                    "avatarBanner" -> {
                        fragment.core.binding?.imageView?.let {
                            val path = fragment.viewModel.profileData?.user?.currentAvatarImageUrl
                            // with(fragment) makes the fragment the receiver that the loadImage
                            // call on the ImageView resolves against.
                            with(fragment) { it.loadImage(path, fragment.core.binding?.progressBar, BannerSelectedAvatarCallback) }
                        }
                    }

                    "customImage" -> {
                        fragment.core.binding?.imageView?.let {
                            with(fragment) { it.loadImage(option.imageUrl, fragment.core.binding?.progressBar, BannerSelectedCustomCallback) }
                        }
                    }

                    else -> {
                        Log.e(fragment.getScreenName(), "Unknown option. This should not happen.", null)
                    }
                }
            }

            else -> {
                // Any other customization type is only logged, leaving all banner views hidden.
                Log.e(fragment.getScreenName(), "Unknown option. This should not happen.", null)
            }
        }
    }
}
