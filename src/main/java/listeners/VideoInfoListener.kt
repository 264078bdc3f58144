package listeners

import android.media.MediaPlayer
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment

/** Fades the login background video in once its first frame is drawn. */
class VideoInfoListener(private val fragment: LoginFlowContainerFragment) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) fragment.fadeInVideo()
        return false
    }
}
