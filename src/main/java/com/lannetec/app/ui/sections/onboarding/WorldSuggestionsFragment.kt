/*
 * Shows a full-screen dialog that walks a new user through three world suggestion slides in a
 * ViewPager2. The dialog cannot be cancelled by the user. onCreateView builds the slide list,
 * hides the host's top and bottom navigation, and wires the pager and skip link. onDismiss shows
 * the navigation again, so those two steps stay paired. Each page is a
 * WorldSuggestionsSlideFragment made by the pager adapter, and the skip link's visibility follows
 * the selected page.
 */
package com.lannetec.app.ui.sections.onboarding

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.clicks2.EndLinkClickListener
import app.databinding.PagerLayoutBinding
import app.files.Logger
import navigation.Navigator
import retrofit2.Call

/**
An initial Fragment to onboard new users.
 */
class WorldSuggestionsFragment : DialogFragment() {

    private val TAG = WorldSuggestionsFragment::class.java.simpleName

    private var binding: PagerLayoutBinding? = null

    private val calls = ArrayList<Call<*>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Logger.log(TAG, "onCreateView()")
        // Reuses the existing view if the binding survived; onDestroyView clears it, so normally a
        // fresh layout is inflated.
        binding?.let {
            return it.root
        }

        val rootLayout = inflater.inflate(2131558634, container, false)

        binding = PagerLayoutBinding.bind(rootLayout)

        Navigator.rootLayoutFragment?.setTopNavVisible(false)
        Navigator.rootLayoutFragment?.setBottomNavVisible(false)

        // Fragment Dialog Properties
        isCancelable = false
        // The transparent window background leaves only the inflated layout visible. Together with
        // isCancelable = false, back presses and outside taps do not close the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // One slide per suggestion: image, title, text and button label resources
        val worldSuggestions = listOf(
            WorldSuggestion(0, 2131231524, getString(2131952395), getString(2131952399), getString(2131951982), true, null),
            WorldSuggestion(1, 2131231523, getString(2131952398), getString(2131952396), getString(2131953045), false, "wrld_0e813689-822d-4537-8e36-ce2f6e5db4d5"),
            WorldSuggestion(2, 2131231522, getString(2131952394), getString(2131952397), getString(2131953045), false, "wrld_3dcabc45-b66b-4d38-abaa-d2922ca4d678"),
        )

        // Stops the pager from saving and restoring its own state with the view hierarchy;
        // onViewCreated also forces the first page.
        binding!!.pager.isSaveEnabled = false
        val adapter = WorldSuggestionsFragmentPagerAdapter(this, worldSuggestions)
        binding!!.pager.setAdapter(adapter)
        binding!!.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The skip link shows only on slides whose showSkip is true; with this list, page
                // 0 shows it and pages 1 and 2 hide it.
                binding!!.textView.visibility = if (worldSuggestions[position].showSkip) View.VISIBLE else View.GONE
            }
        })
        binding!!.textView.setOnClickListener(EndLinkClickListener(4, this))


        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(TAG, "onDestroyView()")
        // Detaches the listener and adapter, then drops the binding so the next onCreateView
        // inflates a new layout.
        binding?.let {
            it.textView.setOnClickListener(null)
            it.pager.setAdapter(null)
            binding = null
        }
        for (call in calls) {
            call?.cancel()
        }
        calls.clear()
    }

    // Make the dialog fill the screen
    override fun onStart() {
        super.onStart()
        dialog?.let { it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.log(TAG, "onViewCreated()")
        // Always opens on the first slide, without animation.
        binding!!.pager.setCurrentItem(0, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Restores the navigation hidden in onCreateView.
        Navigator.rootLayoutFragment?.setTopNavVisible(true)
        Navigator.rootLayoutFragment?.setBottomNavVisible(true)
    }

}
