/*
 * Builds the create-instance sheet, keeps the chosen region in selectedRegion and tracks its
 * network calls in pendingCalls. onCreateView inflates once and reads worldId from the arguments.
 * It disables Create and wires the region, close and create buttons and the access group listener.
 * It then highlights the stored region and starts loading the user's groups. The group load fills
 * the group and group type spinners, and choosing a group fills the role list. onDestroyView drops
 * the binding and cancels the calls still held, so callbacks check binding for null before they
 * touch views.
 */
package com.lannetec.app.ui.sections.worldDetails.instances

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.auth.CurrentUserHolder
import app.databinding.InstanceCreationBinding
import app.files.Logger
import app.group.GroupManager
import app.listeners.InstanceCreationCheckListener
import com.lannetec.app.api.data.groups.Group
import com.lannetec.app.ui.customViews.RoundedBottomSheetDialogFragment
import retrofit2.Call

/**
 * Sheet to create an instance of the world named by the "worldId" argument: access type, region,
 * group (with its roles and access kind), name and age gate. Create sends the request
 * (InstanceCreateClickListener) and CreateInstanceCallback joins the new instance.
 */
class InstanceCreationFragment : RoundedBottomSheetDialogFragment() {
    private val logTag = "InstanceCreationFragment"
    /**
     * Public and nullable because CreateInstanceCallback and the listeners reach the views through
     * it; it is null outside the view's lifetime.
     */
    var binding: InstanceCreationBinding? = null
    /**
     * Empty when the worldId argument is absent.
     */
    var worldId: String = ""
    /**
     * Starts at us and is kept across view recreation, since selectRegion stores it even when
     * there is no binding.
     */
    var selectedRegion: String = "us"
    /**
     * Entries may be null, as the element type allows; onDestroyView skips those when cancelling.
     */
    val pendingCalls = ArrayList<Call<*>?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.debug(logTag, "onCreateView()")
        // When a binding is still held, its root is returned as it is and no listeners are wired a
        // second time.
        binding?.let { return it.root }
        val b = InstanceCreationBinding.inflate(inflater, container, false)
        binding = b
        worldId = arguments?.getString("worldId") ?: ""

        // Nothing can be created until an access type is chosen.
        b.createButton.isEnabled = false
        b.createButton.alpha = 0.5f
        b.extraOptions.visibility = View.GONE
        b.accessGroup.setOnCheckedChangeListener(InstanceCreationCheckListener(this))
        b.regionUs.setOnClickListener { selectRegion("us") }
        b.regionUse.setOnClickListener { selectRegion("use") }
        b.regionEu.setOnClickListener { selectRegion("eu") }
        b.regionJp.setOnClickListener { selectRegion("jp") }
        b.closeButton.setOnClickListener { dismiss() }
        b.createButton.setOnClickListener(InstanceCreateClickListener(this))
        // Applies the stored region's highlight to the new buttons, for example us on a fresh
        // sheet.
        selectRegion(selectedRegion)
        loadGroups()
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared before the calls are cancelled, so a callback that still runs
        // sees null and returns.
        binding = null
        for (call in pendingCalls) call?.cancel()
        pendingCalls.clear()
    }

    fun selectRegion(region: String) {
        Logger.debug(logTag, "selectRegion($region)")
        selectedRegion = region
        val b = binding ?: return
        // A button is selected and at full alpha only when its code matches. With eu, regionEu is
        // selected at 1 and the other three drop to 0.5.
        for ((button, value) in listOf(b.regionUs to "us", b.regionUse to "use", b.regionEu to "eu", b.regionJp to "jp")) {
            button.isSelected = value == region
            button.alpha = if (value == region) 1f else 0.5f
        }
    }

    /** Fills the group choice with the user's groups; picking one lists its roles. */
    private fun loadGroups() {
        // Without a current user nothing loads, and both spinners are left without an adapter.
        val userId = CurrentUserHolder.currentUser?.id ?: return
        // The returned call is kept so onDestroyView can cancel it.
        pendingCalls.add(GroupManager.getUserGroups({ groups ->
            val b = binding ?: return@getUserGroups
            // A null group list still gives the spinner an empty adapter.
            val list = groups ?: ArrayList()
            b.groupSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, list)
            // The three group type options are fixed and are set only once the groups have
            // arrived.
            b.instanceTypeSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, listOf(
                GroupInstanceType("Group", "Members of the group", 0, "members", "members"),
                GroupInstanceType("Group+", "Members and their friends", 1, "plus", "plus"),
                GroupInstanceType("Group Public", "Anyone", 2, "public", "public"),
            ))
            b.groupSpinner.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // An item that is not a Group is ignored; the group's roles are copied into a
                    // new list for the adapter.
                    val group = parent?.getItemAtPosition(position) as? Group ?: return
                    binding?.roleList?.adapter = InstanceCreationRoleAdapter(ArrayList(group.roles))
                }

                override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
            }
        }, userId))
    }
}
