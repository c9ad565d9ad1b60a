package app.android.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

abstract class MainHandlerFactory {
  companion object {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
      // Builds the main-thread wrapper eagerly; any failure is ignored
      runCatching { createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    /**
     * Uses reflection to create an async Handler, falling back to a plain Handler
     * when the needed constructor is not available.
     */
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
      // From API 28, createAsync is called reflectively. Earlier versions use the (Looper,
      // Callback, Boolean) constructor, where true asks for async messages.
      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          val method = Handler::class.java.getDeclaredMethod(
            "createAsync",
            Looper::class.java
          )
          method.invoke(null, looper) as Handler
        } else {
          try {
            val constructor = Handler::class.java
              .getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
              )
            constructor.newInstance(looper, null, true)
          } catch (e: NoSuchMethodException) {
            Handler(looper)
          }
        }
    }
  }
}
