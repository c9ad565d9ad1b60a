/*
 * Shares three one-element int arrays as static constants; the first two hold the same value.
 */
package app.callbacks;

public abstract class ViewStateAttrs {
	public static final int[] primaryStateAttrs = new int[]{16842755};
	public static final int[] secondaryStateAttrs = new int[]{16842755};
	public static final int[] themeOverrideAttrs = new int[]{2130968971};
}
