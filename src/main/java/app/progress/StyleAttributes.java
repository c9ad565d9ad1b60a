/*
 * Keeps 28 attribute resource ids in one public static array so they can be shared from one place;
 * the abstract class has no other members.
 */
package app.progress;

public abstract class StyleAttributes {

    /**
     * Attribute resource ids of the view's styleable
     */
    public static final int[] ids = {2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781,
            2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790,
            2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799,
            2130969800, 2130969801, 2130969802};
}
