/*
 * The phases the import/export view model moves between: idle, importing or exporting.
 */
package app.album;

public enum ImportExportState {
  Idle,
  Import,
  Export;

  ImportExportState() {
  }
}
