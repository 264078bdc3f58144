/*
 * Inflates view-binding classes by name, through reflection, inside a themed Robolectric context,
 * and checks that every public View field of each binding is non-null. Names are built from four
 * package prefixes. Each class's static three-argument inflate is called with a fresh FrameLayout
 * parent and attachToParent false. Assertion messages carry the class name, and the field name
 * where relevant, so a failure points at the exact binding or view that came back null.
 */
package com.lannetec.app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.lannetec.app.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Runs with a plain Application rather than the app's own, so only layout inflation is exercised.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileBindingsInflateTest {
    /**
     * Layouts that refer to theme attributes need AppTheme on the context to inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** The profile, friends, boop and emoji screens' bindings find every view in their layouts. */
    @Test
    fun profileBindingsInflateTheirLayoutsAndFindTheirViews() {
        // Each group is split on spaces and given its package prefix. A misspelt name fails in
        // Class.forName with ClassNotFoundException.
        val names = ("BadgeCardBinding CustomizationPreviewBinding EmojiPickerBinding FragmentFavoriteWorldListEditBinding FragmentMutualsBinding " +
            "FragmentUserFavoriteBinding FragmentUserProfileActionsBinding FragmentUserProfileAvatarBinding " +
            "FragmentUserProfileBadgesBinding FragmentUserProfileBadgesListBinding FragmentUserProfileBioBinding " +
            "FragmentUserProfileChangeStatusBinding FragmentUserProfileCustomizationAddButtonBinding " +
            "FragmentUserProfileCustomizationBackgroundColorPickerBinding FragmentUserProfileCustomizationDialogBinding " +
            "FragmentUserProfileCustomizationOptionBinding FragmentUserProfileCustomizationThemeColorPickerBinding " +
            "FragmentUserProfileCustomizationTitleBinding FragmentUserProfileCustomizationVrcPlusRequiredBinding " +
            "FragmentUserProfileEditBinding FragmentUserProfileErrorBinding FragmentUserProfileEventsListBinding " +
            "FragmentUserProfileGroupsBinding FragmentUserProfileInfoBinding FragmentUserProfileLanguageSelectBinding " +
            "FragmentUserProfileMutualFriendsBinding FragmentUserProfileMutualGroupsBinding FragmentUserProfileNoteBinding " +
            "FragmentUserProfileStatusHistoryBinding FragmentUserProfileWorldsBinding QueryBoxGroupBinding " +
            "UserProfileHeaderBinding UserProfileScreenBinding").split(" ").map { "com.lannetec.app.databinding.$it" } +
            ("ErrorHandler FragmentFavoriteWorldListBinding FragmentUserProfileLocationBinding FragmentUserProfileOptionsBinding " +
                "FragmentWorldListSortOptionsBinding FriendsListBinding WorldListItemBinding").split(" ").map { "databinding.$it" } +
            listOf("bindings.EmojiCategoryBinding", "bindings.EmojiImageBinding") +
            ("AvatarLoadingBinding ShopProfileHeaderPreviewBinding BoopBinding FriendsListCardBinding FriendsListLocationCardBinding FriendsListLocationListBinding " +
                "InviteToLannetecSheetBinding ItemMutualGroupBinding ProfilePreviewBinding").split(" ").map { "app.databinding.$it" }
        for (name in names) {
            val cls = Class.forName(name)
            // The static and size checks pick the inflater, parent, attach form. If a class has
            // none, first throws NoSuchElementException.
            val factory = cls.methods.first {
                it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.size == 3
            }
            // The receiver is null because the method is static. With attach set to false, the
            // views are built without being added to the FrameLayout.
            val binding = factory.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
            assertNotNull(name, binding.root)
            // cls.fields lists only public fields, which is how bindings expose views with ids.
            // Fields that are not Views are skipped.
            for (field in cls.fields.filter { View::class.java.isAssignableFrom(it.type) }) {
                assertNotNull("$name.${field.name}", field.get(binding))
            }
        }
    }
}
