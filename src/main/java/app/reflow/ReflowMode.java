/*
 * Four display modes, of which ModeSwitchMap labels only the first three.
 */
package app.reflow;

public enum ReflowMode {
    Normal, Fullscreen, Slideshow, Empty
}
