/*
 * Inflates a plain single_view layout that serves as a title entry in the hero category feed. It
 * keeps the same binding reuse and teardown as the item fragment, but with no arguments and no
 * listeners.
 */
package com.lannetec.app.ui.sections.home.heroCategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lannetec.app.R
import app.databinding.SingleViewBinding
import app.files.Logger
import retrofit2.Call

class HeroCategoryFeedTitleFragment : Fragment() {
    private var binding: SingleViewBinding? = null
    private val tag = "HeroCategoryFeedTitleFragment"
    private val calls: ArrayList<Call<*>?> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug(tag, "onCreateView()")

        // While a binding survives, the existing root is returned instead of inflating a second
        // view.
        if (binding != null) return binding!!.root
        val rootView = inflater.inflate(R.layout.single_view, container, false)
        binding = SingleViewBinding.bind(rootView)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(tag, "onDestroyView()")
        // Dropping the binding releases the view hierarchy after destruction, and the calls are
        // cancelled and forgotten in the loop below.
        if (binding != null) binding = null
        for (call in calls) call?.cancel()
        calls.clear()
    }
}
