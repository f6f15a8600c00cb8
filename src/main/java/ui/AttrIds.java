/*
 * Holds two static arrays of attribute resource ids for styled-attribute lookups; each value's
 * position in its array is the index it is read back at.
 */
package ui;

/**
 * Attribute resource id arrays.
 */
public abstract class AttrIds {

    public static final int[] attrIds = {2130968716, 2130968718, 2130969061, 2130969062, 2130969063, 2130969067,
            2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
            2130969076, 2130969144, 2130969156, 2130969627, 2130969863};

    public static final int[] styleableIds = {2130969134, 2130969135, 2130969136, 2130969137};
}
