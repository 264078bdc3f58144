package shop

import retrofit2.Call as d_2
import retrofit2.Callback as f_2
import retrofit2.Response as z_2
import android.util.Log
import app.files.Logger
import app.files.MainThreadRunner

/**
 * Every outcome reaches onResult through MainThreadRunner; success passes an empty error string.
 */
internal class PurchaseCallback(
    private val onResult: (success: Boolean, error: String) -> Unit,
    private val listingName: String,
) : f_2<Any> {
  override fun onFailure(
    call: d_2<Any>,
    e: Throwable,
  ) {
    Log.e("ShopManager", "Failed to purchase listing: ${e.message}", null)

    MainThreadRunner.runOnMainThread {
      // A throwable without a message is reported as "Unknown error".
      onResult(false, e.message ?: "Unknown error")
    }
  }

  override fun onResponse(
    call: d_2<Any>,
    response: z_2<Any>,
  ) {
    val raw = response.raw()
    if (raw.isSuccessful) {
      Logger.info(
        tag = "ShopManager",
        message = "Successfully purchased listing: $listingName",
      )
      MainThreadRunner.runOnMainThread {
        onResult(true, "")
      }
    } else {
      // Read only when raw.e() is false; a missing body falls back to "Unknown error".
      val errorBody = response.errorBody()?.string() ?: "Unknown error"
      Log.e("ShopManager", "Failed to purchase listing: ${raw.code} ${raw.message}", null)
      Log.e("ShopManager", "Response body: $errorBody", null)

      MainThreadRunner.runOnMainThread {
        onResult(false, errorBody)
      }
    }
  }
}
