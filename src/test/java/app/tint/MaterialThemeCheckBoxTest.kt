/*
 * Checks that MaterialThemeCheckBox sets a theme-derived button tint only while material theme
 * colours are on. When enabled and checked, the tint resolves to the accent colour. Switching the
 * setting off removes the tint list entirely.
 */
package app.tint

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.core.widget.CompoundButtonCompat
import com.lannetec.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialThemeCheckBoxTest {
    @Test
    fun themeColorsTintTheBoxUntilTurnedOff() {
        // The checkbox is built in a context themed with AppTheme, so the theme colours it reads
        // resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val box = MaterialThemeCheckBox(context, null, 0)
        box.setUseMaterialThemeColors(true)
        val tint = CompoundButtonCompat.getButtonTintList(box)!!
        // Checked and enabled shows the activated colour (the theme's secondary) at full strength.
        val checked = tint.getColorForState(intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked), 0)
        // The 0 passed above is only the fallback for an unmatched state, so equality with accent
        // shows the checked and enabled state is really covered.
        assertEquals(context.getColor(R.color.accent), checked)
        box.setUseMaterialThemeColors(false)
        // Switching off leaves no tint list at all, not a neutral one.
        assertNull(CompoundButtonCompat.getButtonTintList(box))
    }
}
