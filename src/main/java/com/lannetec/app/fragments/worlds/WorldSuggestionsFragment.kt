/*
 * A full-screen dialog pages through three fixed suggestion slides and has a skip button that
 * dismisses it. onCreateView builds the binding once and reuses it until i0 clears it. On that
 * first build it wires the pager adapter and a page callback that shows or hides the skip button
 * for each slide. While the dialog is open, the root layout's navigation and header are hidden,
 * and onDismiss shows them again.
 */
package com.lannetec.app.fragments.worlds

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.n_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2

import com.lannetec.app.MainActivity
import com.lannetec.mobile.playstore.R

import collections.ArrayConversions

import databinding.FragmentWorldSuggestionsBinding

import logging.LogChannel

import views.ChildViews

class WorldSuggestionsFragment
	: DialogFragment()
{
	private var bindings: FragmentWorldSuggestionsBinding? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
	{
		n_2.g(LogChannel.DEFAULT).a("WorldSuggestionsFragment():onCreateView()")

		// A cached binding means setup already ran, so the root is returned without inflating or
		// wiring listeners a second time.
		if(bindings != null)
		{
			return bindings!!.root
		}

		val view = inflater.inflate(R.layout.fragment_world_suggestions, container, false)
		// A missing child view fails fast with a NullPointerException that names the resource id.
		val skipButton = ChildViews.find(view, R.id.skip_button) as TextView?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.skip_button))
		val viewPager = ChildViews.find(view, R.id.world_suggestions_viewpager) as ViewPager2?
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.world_suggestions_viewpager))
		bindings = FragmentWorldSuggestionsBinding(view as ConstraintLayout, skipButton, viewPager)
		// These are hidden here and restored in onDismiss.
		MainActivity.rootLayoutFragment?.setNavigationVisibility(View.GONE)
		MainActivity.rootLayoutFragment?.setHeaderVisibility(View.GONE)

		this.P0(false)
		// A transparent window background lets the layout draw without the default dialog frame.
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

		bindings!!.skipButton.setOnClickListener { dismiss() }

		val list: List<WorldSuggestion>
		// All three slots must be filled, because requireNoNulls below throws
		// IllegalArgumentException otherwise, and the pager adapter serves exactly these three
		// indices.
		val worldSuggestions = arrayOfNulls<WorldSuggestion>(3)
		worldSuggestions[0] =
			WorldSuggestion(
				0,
				R.drawable.onboardgraphic_start,
				getString(R.string.onboarding_dive_into_lannetec),
				getString(R.string.onboarding_we_picked_a_few_worlds),
				getString(R.string.general_next),
				true,
				null
			)
		// The last argument is null on the intro slide and a fixed string on the two slides that
		// carry the join-world button.
		worldSuggestions[1] =
			WorldSuggestion(
				1,
				R.drawable.onboardgraphic_puttputt,
				getString(R.string.onboarding_putt_putt_quest),
				getString(R.string.onboarding_experience_a_hole_in_one_adventure),
				getString(R.string.worlds_join_world),
				false,
				"wrld_0e813689-822d-4537-8e36-ce2f6e5db4d5"
			)
		worldSuggestions[2] =
			WorldSuggestion(
				2,
				R.drawable.onboardgraphic_beyondabit,
				getString(R.string.onboarding_beyond_a_bit),
				getString(R.string.onboarding_from_a_seeds_dream_tails_unravel),
				getString(R.string.worlds_join_world),
				false,
				"wrld_3dcabc45-b66b-4d38-abaa-d2922ca4d678"
			)
		list = ArrayConversions.toList(worldSuggestions.requireNoNulls())

		// Passing this fragment makes the adapter host the slides as child fragments.
		bindings!!.worldSuggestionsViewpager.adapter = WorldSuggestionsFragmentPagerAdapter(this, list)
		bindings!!.worldSuggestionsViewpager.registerOnPageChangeCallback(
			object : ViewPager2.OnPageChangeCallback()
			{
				override fun c(position: Int)
				{
					// Skip visibility follows the suggestion at the page's position, so each slide
					// can hide it on its own.
					bindings!!.skipButton.visibility = if(list[position].showsSkipButton()) View.VISIBLE else View.GONE
				}
			}
		)

		return bindings!!.root
	}

	override fun i0()
	{
		super.i0()
		n_2.g(LogChannel.DEFAULT).a("WorldSuggestionsFragment():onDestroyView()")
		bindings?.let {
			it.skipButton?.setOnClickListener(null)
			// Dropping the binding makes the next onCreateView inflate and wire a fresh layout.
			bindings = null
		}
	}

	override fun o0()
	{
		super.o0()
		dialog?.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
	}

	override fun onDismiss(dialog: DialogInterface)
	{
		super.onDismiss(dialog)
		MainActivity.rootLayoutFragment?.setNavigationVisibility(View.VISIBLE)
		MainActivity.rootLayoutFragment?.setHeaderVisibility(View.VISIBLE)
	}
	
	companion object
	{
		const val DEFAULT_POSITION = 0
	}
}
