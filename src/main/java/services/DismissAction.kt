package services

/** SaveLocationDialog's cancel: nothing to undo. */
class DismissAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
