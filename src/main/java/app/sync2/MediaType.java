/*
 * Constants for the kinds of media an item can hold.
 */
package app.sync2;

public enum MediaType {
    photo,
    video,
    document
}
