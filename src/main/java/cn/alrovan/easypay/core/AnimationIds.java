/*
 * Integer ids for three animation resources, numbered consecutively from 0x7f040000.
 */
package cn.alrovan.easypay.core;

public final class AnimationIds {
    public static final int slise_in_bottom = 0x7f040000;
    public static final int slise_out_boottom = 0x7f040001;
    public static final int spinner = 0x7f040002;
}
