/*
 * Renders one onboarding slide from the WorldSuggestion in its arguments: texts, image, three
 * position dots, and back/next buttons that act on the parent's pager. If the slide has no world
 * id, the primary button gets a notification-dialog listener. Otherwise the button stays disabled
 * until a Retrofit request for that world succeeds, and the fetched world is kept in a field.
 * Pending calls are cancelled when the view is destroyed. dismissWorldSuggestionsFragment lets
 * callers close the enclosing dialog.
 */
package com.lannetec.app.ui.sections.onboarding

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.api.ApiClients
import app.ui.clicks2.ViewClickListener
import com.lannetec.app.api.data.worlds.World
import com.lannetec.app.core.NativeAndroidLayerApplication
import compat.getWorldSuggestion
import databinding.SlideLayoutBinding
import app.ui.clicks3.MultiTargetClickListener
import app.ui.clicks3.NotificationDialogListener
import app.files.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import paging.SuggestionClickListener

/**
A Fragment to show slides.
 */
class WorldSuggestionsSlideFragment : Fragment() {

    companion object {
        /**
         * Stores the suggestion under the "suggestion" key, which onCreateView reads back.
         */
        fun newInstance(worldSuggestion: WorldSuggestion): WorldSuggestionsSlideFragment {
            val fragment = WorldSuggestionsSlideFragment()
            val args = Bundle()
            args.putSerializable("suggestion", worldSuggestion)
            fragment.arguments = args
            return fragment
        }
    }

    private val TAG = WorldSuggestionsSlideFragment::class.java.simpleName

    private var binding: SlideLayoutBinding? = null

    private val calls = ArrayList<Call<*>>()
    internal var suggestionIndex: Int = 0
    /**
     * Belongs to the fragment rather than the view, so a recreated view finds it set and skips the
     * network request.
     */
    internal var world: World? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        Logger.log(TAG, "onCreateView()")
        binding?.let {
            return it.root
        }

        val rootLayout = inflater.inflate(2131558633, container, false)

        binding = SlideLayoutBinding.bind(rootLayout)
        // Android 13 and later read the argument through the getWorldSuggestion extension, older
        // versions through getSerializable. In both cases a missing argument makes the cast throw.
        val worldSuggestion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { arguments?.getWorldSuggestion() as WorldSuggestion } else { arguments?.getSerializable("suggestion") as WorldSuggestion }
        suggestionIndex = worldSuggestion.index
        binding!!.title.text = worldSuggestion.title
        binding!!.description.text = worldSuggestion.text
        binding!!.primaryButton.text = worldSuggestion.buttonLabel
        binding!!.image.setImageResource(worldSuggestion.imageId)
        val context = NativeAndroidLayerApplication.getInstance().appContext
        val activeColor = context.getColor(2131100624)
        val inactiveColor = context.getColor(2131099810)
        // The parent's pager, looked up by id in its view; null if the parent has no view, and
        // then the button listeners receive null.
        val pager = parentFragment?.view?.findViewById<ViewPager2>(2131363611)
        pager?.isSaveEnabled = false
        // Next shows on slides 0 and 1, and back shows on slides 1 and 2; for example, index 2
        // hides next and shows back.
        binding!!.nextButton.visibility = if (worldSuggestion.index < 2) View.VISIBLE else View.GONE
        binding!!.nextButton.setOnClickListener(SuggestionClickListener(worldSuggestion, 0, pager))
        binding!!.backButton.visibility = if (worldSuggestion.index > 0) View.VISIBLE else View.GONE
        binding!!.backButton.setOnClickListener(MultiTargetClickListener(worldSuggestion, 1, pager))
        // Exactly one dot is active; for example, index 1 makes dot2 active and dots 1 and 3
        // inactive.
        binding!!.dot1.setColorFilter(if (worldSuggestion.index == 0) activeColor else inactiveColor)
        binding!!.dot2.setColorFilter(if (worldSuggestion.index == 1) activeColor else inactiveColor)
        binding!!.dot3.setColorFilter(if (worldSuggestion.index == 2) activeColor else inactiveColor)
        // Three cases: no world id, world already fetched, or a fetch is needed and the button
        // stays disabled until it succeeds.
        if (worldSuggestion.worldId.isNullOrEmpty()) {
            binding!!.primaryButton.setOnClickListener(NotificationDialogListener(worldSuggestion, 2, pager))
        } else if (world != null) {
            binding!!.primaryButton.setOnClickListener(ViewClickListener(5, this@WorldSuggestionsSlideFragment))
        } else {
            binding!!.primaryButton.isEnabled = false
            val activeCall = ApiClients.worldsApi.getWorldById(worldSuggestion.worldId, null)
            activeCall.enqueue(object : Callback<World?> {
                override fun onResponse(call: Call<World?>, response: Response<World?>) {
                    // isSuccessful holds for HTTP 2xx codes only; other codes and onFailure leave
                    // the button disabled.
                    if (response.raw().isSuccessful) {
                        // Skips the update if the view was destroyed before the response arrived.
                        binding?.let {
                            binding!!.primaryButton.setOnClickListener(ViewClickListener(5, this@WorldSuggestionsSlideFragment))
                            binding!!.primaryButton.isEnabled = true
                            world = response.body()
                        }
                    }
                }
                override fun onFailure(call: Call<World?>, t: Throwable) {
                    Log.e(TAG, "Failed to get world by ID: ${worldSuggestion.worldId}", t)
                }
            })
            calls.add(activeCall)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log(TAG, "onDestroyView()")
        binding?.let {
            // Releases the listeners, which hold this fragment or the pager, before dropping the
            // binding.
            binding!!.primaryButton.setOnClickListener(null)
            binding!!.nextButton.setOnClickListener(null)
            binding!!.backButton.setOnClickListener(null)
            binding = null
        }
        for (call in calls) {
            call?.cancel()
        }
        calls.clear()
    }

    fun dismissWorldSuggestionsFragment() {
        (parentFragment?.parentFragmentManager?.findFragmentByTag("onboardingWorldSuggestionsFragment") as WorldSuggestionsFragment?)?.let {
            Logger.log(TAG, "Dismissing worldSuggestionsFragment")
            it.dismiss()
        }
    }

}
