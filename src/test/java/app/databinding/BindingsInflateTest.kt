/*
 * Checks the view-binding classes against the layouts they bind. One test finds every binding
 * class by listing the compiled class files next to ArticleCardBinding. It calls each static
 * inflate factory with a themed inflater and a parent, then asserts that the root and every public
 * View field are non-null. The other test removes a view from an inflated layout and expects bind
 * to fail, naming that id.
 */
package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.lannetec.app.R
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric supplies the Android framework so layouts inflate on the JVM; the plain Application
 * replaces the manifest's own, so its start-up does not run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {
    /**
     * Inflation uses AppTheme so that theme attributes referenced by the layouts resolve.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    /** Every binding with an inflate factory finds each view it looks up in its layout. */
    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        // Finds the folder of compiled binding classes through one known class's resource URL;
        // this requires the classes to sit in a directory, since toURI on a jar entry gives no
        // File.
        val dir = File(ArticleCardBinding::class.java.getResource("ArticleCardBinding.class")!!.toURI()).parentFile
        // Names containing $ are nested or synthetic classes and are skipped; only ViewBinding
        // types that declare an inflate method are kept.
        val bindings = dir.list()!!.filter { !it.contains('$') && it.endsWith(".class") }
            .map { Class.forName("app.databinding." + it.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && it.methods.any { m -> m.name == "inflate" } }
        // Stops the loop from passing with nothing checked if the listing finds few or no classes.
        assertTrue(bindings.size >= 30)
        for (cls in bindings) {
            // Uses the first static inflate overload and builds its arguments from whatever
            // parameter types it declares.
            val factory = cls.methods.first { it.name == "inflate" && Modifier.isStatic(it.modifiers) }
            val args = factory.parameterTypes.map {
                when (it) {
                    LayoutInflater::class.java -> inflater
                    // Any parameter that is neither the inflater nor the parent receives false,
                    // which only fits a Boolean parameter.
                    ViewGroup::class.java -> FrameLayout(context)
                    else -> false
                }
            }
            val binding = factory.invoke(null, *args.toTypedArray()) as ViewBinding
            assertNotNull(cls.simpleName, binding.root)
            // cls.fields returns only public fields, so these are the views the binding exposes.
            for (field in cls.fields.filter { View::class.java.isAssignableFrom(it.type) }) {
                assertNotNull(cls.simpleName + "." + field.name, field.get(binding))
            }
        }
    }

    /** A layout missing a looked-up view fails with the id's name, as the bindings say. */
    @Test
    fun bindReportsTheFirstMissingView() {
        val root = inflater.inflate(R.layout.empty_state2, null)
        // On the intact layout, bind must succeed and keep the given view as its root.
        val binding = EmptyStateBinding2.bind(root)
        assertEquals(root, binding.root)
        (root as ViewGroup).removeView(root.findViewById(R.id.loading_indicator))
        // After removing loading_indicator, bind must throw a NullPointerException whose message
        // ends with the missing id's resource name.
        val error = runCatching { EmptyStateBinding2.bind(root) }.exceptionOrNull()
        assertTrue(error is NullPointerException && error.message!!.endsWith("id/loading_indicator"))
    }
}
