package listeners

import android.media.MediaPlayer
import android.util.Log
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment

/** A login background video that cannot play leaves the still image for the rest of the view. */
class VideoErrorListener(private val fragment: LoginFlowContainerFragment) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Log.w(fragment.logTag, "login background video error $what/$extra, keeping still image")
        fragment.useStillImage = true
        fragment.releaseVideo()
        return true
    }
}
