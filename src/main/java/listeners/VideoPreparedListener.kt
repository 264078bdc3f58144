package listeners

import android.media.MediaPlayer
import android.view.TextureView
import com.lannetec.app.ui.sections.loginFlow.new_.LoginFlowContainerFragment

/** Sizes the login background video to cover its view, then starts it. */
class VideoPreparedListener(
    private val fragment: LoginFlowContainerFragment,
    private val textureView: TextureView,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        fragment.videoWidth = mp.videoWidth.toFloat()
        fragment.videoHeight = mp.videoHeight.toFloat()
        fragment.updateVideoTransform(textureView.width, textureView.height)
        mp.start()
    }
}
