package app.dispatch3

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

// Null when the dispatcher for the main looper cannot be created.
private val mainDispatcher: HandlerDispatcherBase? = runCatching {
	// Any failure here, including a failed reflective lookup, leaves this null instead of
	// throwing.
	HandlerDispatcher(createAsyncHandler(Looper.getMainLooper()), false)
}.getOrNull()

/**
 * Handler.createAsync is looked up by reflection. Its messages are not held back by sync barriers
 * on the looper.
 */
fun createAsyncHandler(looper: Looper): Handler = Handler::class.java.getDeclaredMethod(
	"createAsync",
	Looper::class.java
).invoke(null, looper) as Handler
