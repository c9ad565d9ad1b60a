package callbacks

/** What the fingerprint prompt does when it is cancelled (kind 6): the screen stays as it is, locked, with its password button. */
class DialogCallback(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
