/*
 * Reflection test that inflates each listed view binding class and checks that every view it
 * declares exists in its layout. For each name it finds the static three-argument inflate,
 * inflates into a FrameLayout parent without attaching, and fails naming the binding and field for
 * the first public field left null.
 */
package com.lannetec.app.ui.sections.home

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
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
 * The plain Application replaces the manifest's application class, so none of the app's start-up
 * code runs for this inflation-only test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBindingsInflateTest {
    /**
     * Layouts refer to theme attributes, so inflation uses a context themed with AppTheme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** The home, search, events, invites and onboarding bindings find every view in their layouts. */
    @Test
    fun homeBindingsInflateTheirLayoutsAndFindTheirViews() {
        // A misspelled name makes Class.forName throw and fails the test.
        val names = ("databinding.GroupInstanceRowBinding databinding.GroupInstanceItemBinding databinding.EventItemSmallBinding " +
            "databinding.SlideLayoutBinding databinding.SearchFragmentBinding databinding.FragmentGroupListBinding " +
            "databinding.FragmentInviteMessageBinding databinding.ItemInviteMessageBinding " +
            "app.databinding.ChallengeRewardBinding app.databinding.WorldItemSmallBinding app.databinding.WorldItemWidthConstrainedBinding " +
            "app.databinding.FragmentEventTabListBinding com.lannetec.app.databinding.HeaderHolderBinding " +
            "com.lannetec.app.databinding.FragmentWorldItemWidthConstrainedBinding com.lannetec.app.databinding.WorldListFragmentBinding " +
            "com.lannetec.app.ui.sections.events.EventJoinGroupBinding com.lannetec.app.ui.sections.events.EventOptionsBinding").split(" ")
        for (name in names) {
            // first throws if a class has no static inflate(LayoutInflater, ViewGroup, Boolean),
            // which would also fail the test.
            val inflate = Class.forName(name).methods.first {
                it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterTypes.size == 3
            }
            // attachToRoot is false, so the FrameLayout only supplies layout params and the view
            // is not added to it.
            val binding = inflate.invoke(null, LayoutInflater.from(context), FrameLayout(context), false) as ViewBinding
            // fields returns only public fields, which are the view references a binding exposes;
            // the message names the binding and the field when one is null.
            for (field in binding.javaClass.fields) assertNotNull("$name.${field.name}", field.get(binding))
        }
    }
}
