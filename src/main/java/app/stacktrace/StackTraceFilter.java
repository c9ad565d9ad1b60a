package app.stacktrace;

/**
 * A filter that filters out unwanted [StackTraceElement]s.
 */
public interface StackTraceFilter {
  /**
   * Filters out unwanted parts of a given [stackTraceElements].
   *
   * @return the filtered [stackTraceElements].
   */
  StackTraceElement[] filter(StackTraceElement[] stackTraceElements);
}
