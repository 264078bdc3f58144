package d

import android.content.Context
import android.content.Intent

public class e_2 : a_2<c.i_2, c.a_2>() {

    /**
     * The request travels as an extra on a fixed action, not as the launched Intent itself.
     */
    override fun a(context: Context, input: c.i_2): Intent {
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
    }

    override fun c(resultCode: Int, intent: Intent?): c.a_2 =
        c.a_2(resultCode, intent)
}
