/*
 * Handles the result of a Retrofit purchase call for one listing by logging the outcome and
 * reporting it to onResult. A transport failure passes the exception message, an HTTP error passes
 * the error body text, and a success passes an empty error string.
 */
package shop

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.util.Log
import app.files.Logger
import app.files.MainThreadRunner

internal class PurchaseCallback(
    private val onResult: (success: Boolean, error: String) -> Unit,
    private val listingName: String,
) : Callback<Any> {
  override fun onFailure(
    call: Call<Any>,
    e: Throwable,
  ) {
    Log.e("ShopManager", "Failed to purchase listing: ${e.message}", null)

    // onResult always runs through MainThreadRunner, whatever thread Retrofit delivers this
    // callback on.
    MainThreadRunner.runOnMainThread {
      onResult(false, e.message ?: "Unknown error")
    }
  }

  override fun onResponse(
    call: Call<Any>,
    response: Response<Any>,
  ) {
    val raw = response.raw()
    // Success is judged by a 2xx HTTP status on the raw response, not by the body.
    if (raw.isSuccessful) {
      Logger.info(
        tag = "ShopManager",
        message = "Successfully purchased listing: $listingName",
      )
      MainThreadRunner.runOnMainThread {
        onResult(true, "")
      }
    } else {
      // Read only when raw.isSuccessful is false; a missing body falls back to "Unknown error".
      val errorBody = response.errorBody()?.string() ?: "Unknown error"
      Log.e("ShopManager", "Failed to purchase listing: ${raw.code} ${raw.message}", null)
      Log.e("ShopManager", "Response body: $errorBody", null)

      MainThreadRunner.runOnMainThread {
        onResult(false, errorBody)
      }
    }
  }
}
