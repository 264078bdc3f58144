package d

import android.content.Context
import android.content.Intent

public class d_2 : a_2<Intent, c.a_2>() {

    /**
     * The caller's Intent is launched unchanged.
     */
    override fun a(context: Context, input: Intent): Intent = input

    /**
     * The raw result code and data are handed back without interpretation.
     */
    override fun c(resultCode: Int, intent: Intent?): c.a_2 =
        c.a_2(resultCode, intent)
}
