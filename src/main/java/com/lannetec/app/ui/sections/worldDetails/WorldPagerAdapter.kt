/*
 * Supplies the pages of the world detail pager. Position 0 is a WorldInfoFragment that gets the
 * world id and the auto-join flag, and position 1 is a WorldInstancesFragment that gets only the
 * world id.
 */
package com.lannetec.app.ui.sections.worldDetails

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.files.Logger
import com.lannetec.app.ui.sections.worldDetails.info.WorldInfoFragment
import com.lannetec.app.ui.sections.worldDetails.instances.WorldInstancesFragment

class WorldPagerAdapter(fragment: Fragment, private val worldId: String, private val autoJoin: Boolean) :
    FragmentStateAdapter(fragment) {

    private val logTag = "WorldPagerAdapter"

    /**
     * Only the Info and Instances tabs are supported.
     */
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * The pager asks only for positions below getItemCount. Any position other than 0 or 1 throws
     * an IllegalArgumentException.
     */
    override fun createFragment(position: Int): Fragment {
        Logger.debug(logTag, "createFragment(position=$position)")

        return when (position) {
            0 -> {
                WorldInfoFragment().apply {
                    arguments = Bundle().apply {
                        // Both values are stored as Serializable under the keys "worldId" and
                        // "autoJoin", so the page must read them back under the same keys.
                        putSerializable("worldId", worldId)
                        putSerializable("autoJoin", autoJoin)
                    }
                }
            }

            1 -> {
                WorldInstancesFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("worldId", worldId)
                    }
                }
            }

            else -> {
                throw IllegalArgumentException("Invalid Position")
            }
        }
    }
}
