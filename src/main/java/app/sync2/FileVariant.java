/*
 * The two on-disk forms of a repository file. RepositoryFile switches on their ordinals, so their
 * order matters.
 */
package app.sync2;

public enum FileVariant {
    data,
    thumb
}
