package app.settings2

/** The reply callback of a repository key removal: the server's error, or null once removed. */
interface ResultHandler : (Any?) -> Any?
