/*
 * Opens the camera to store a photo at the given Uri and reports only whether the capture returned
 * RESULT_OK; any returned data intent is ignored.
 */
package d

import androidx.activity.result.contract.ActivityResultContract as a_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

public class TakePicture : a_2<Uri, Boolean>() {

    override fun createIntent(context: Context, input: Uri): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)

    /**
     * Null means there is no shortcut, so the camera is always launched.
     */
    override fun getSynchronousResult(context: Context, input: Uri): a_2.SynchronousResult<Boolean>? {
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK
}
