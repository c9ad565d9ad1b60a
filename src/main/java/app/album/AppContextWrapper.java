/*
 * Wraps a base Context and overrides nothing, so all calls reach the wrapped context.
 */
package app.album;

import android.content.Context;
import android.content.ContextWrapper;

public final class AppContextWrapper extends ContextWrapper {
  public AppContextWrapper(Context base) {
    super(base);
  }
}
