/*
 * Groups five constant int arrays of identifiers, each kept in ascending order. The abstract class
 * has only static fields, so callers read the arrays directly and never need an instance.
 */
package app.attr;

public abstract class ThemeAttrs
{
    public static final int[] LIST_ATTRS = {
        16843173, 16843551, 16844359, 2130968627, 2130969231};

    public static final int[] CHIP_ATTRS = {
        2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
        2130969124, 2130969125
    };

    public static final int[] BUTTON_ATTRS = {
        16844082, 16844083, 16844095, 16844143, 16844144,
        2130969116, 2130969126, 2130969127, 2130969128,
        2130969883,
    };

    public static final int[] VIEW_ATTRS = {
        16843165, 16843166, 16843169, 16843170,
        16843171, 16843172, 16843265, 16843275,
        16844048, 16844049, 16844050, 16844051,
    };

    /**
     * Its first value is also the first entry of LIST_ATTRS, so these two sets overlap.
     */
    public static final int[] DIVIDER_ATTRS = {
        16843173, 16844052
    };
}
