package app.share

/** Whether shared items are being imported into the vault. */
enum class ImportState { Idle, Import }
