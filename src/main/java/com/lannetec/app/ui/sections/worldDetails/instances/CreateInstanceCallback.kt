/*
 * Handles the Retrofit reply to an instance creation request for InstanceCreationFragment. A
 * successful reply with a body closes the sheet and starts the client with the instance's
 * location, its world name, the fragment's worldId and the instance id; anything else goes through
 * fail.
 */
package com.lannetec.app.ui.sections.worldDetails.instances

import android.widget.Toast
import android.util.Log
import app.clientlauncher.ClientLauncher
import app.clientlauncher.ClientLaunchType
import app.files.ToastUtils
import com.lannetec.app.api.data.instances.Instance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A created instance closes the sheet and launches the client into it; a failure re-enables
 * Create and shows the error.
 */
class CreateInstanceCallback(private val fragment: InstanceCreationFragment) : Callback<Instance> {
    override fun onResponse(call: Call<Instance>, response: Response<Instance>) {
        val instance = response.body()
        // A 2xx reply with an empty body is treated as a failure too, since there is no instance
        // to launch into.
        if (response.isSuccessful && instance != null) {
            fragment.dismiss()
            ClientLauncher.launchClient(ClientLaunchType.CREATE, instance.location, instance.world?.name, fragment.worldId, instance.instanceId)
        } else {
            Log.e("InstanceCreationFragment", "Instance creation failed: ${response.code()}")
            fail("Error: " + response.code())
        }
    }

    override fun onFailure(call: Call<Instance>, t: Throwable) {
        Log.e("InstanceCreationFragment", "Instance creation failed", t)
        // A cancelled call is still logged but shows no toast and leaves the button as it is.
        if (!call.isCanceled) fail("Error: " + t.message)
    }

    private fun fail(message: String) {
        ToastUtils.show(Toast.LENGTH_SHORT, message)
        // The ?. chain skips the update when binding is null, which it is after onDestroyView.
        fragment.binding?.createButton?.isEnabled = true
    }
}
