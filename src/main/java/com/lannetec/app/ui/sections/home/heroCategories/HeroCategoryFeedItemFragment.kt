/*
 * Shows one hero category as a tappable image inside the home feed, configured only through its
 * arguments Bundle. onCreateView reads the "worldId", "imageSrcId" and "categoryName" arguments
 * and passes the id and name to a ClickHandler on the image. onDestroyView undoes the setup by
 * clearing the listener and the binding and by cancelling any calls held in the list.
 */
package com.lannetec.app.ui.sections.home.heroCategories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.click.ClickHandler
import com.lannetec.app.R
import app.databinding.GridImageBinding
import app.files.Logger
import retrofit2.Call

class HeroCategoryFeedItemFragment : Fragment() {
    private var binding: GridImageBinding? = null
    private val tag = "HeroCategoryFeedItemFragment"
    private val calls: ArrayList<Call<*>?> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug(tag, "onCreateView()")

        // Reuses the view already built while binding is still set; onDestroyView nulls it, so the
        // next creation inflates fresh.
        if (binding != null) return binding!!.root

        val rootView = inflater.inflate(R.layout.grid_image, container, false)

        binding = GridImageBinding.bind(rootView)

        val args = arguments
        val url = args?.getString("worldId")
        val imageSrcId = args?.getInt("imageSrcId")
        val categoryName = args?.getString("categoryName")

        // imageSrcId is null only when the fragment has no arguments at all.
        if (imageSrcId != null) binding!!.imageView.setImageResource(imageSrcId)

        // The trailing 0 is forwarded unchanged to ClickHandler together with the fragment, name
        // and id.
        binding!!.imageView.setOnClickListener(ClickHandler(this, categoryName, url, 0))

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.debug(tag, "onDestroyView()")
        if (binding != null) {
            binding!!.imageView.setOnClickListener(null)
            binding = null
        }

        // Cancels every call still held so that no callback outlives the view; the list is then
        // emptied for the next view.
        for (call in calls) call?.cancel()
        calls.clear()
    }
}
