/*
 * Holds four public integer constants, fixed at these literal values and named only by their
 * position.
 */
package resources;

public final class ResourceIds {

    public static final int firstResourceId =
            2131886087;

    public static final int secondResourceId =
            2131886580;

    public static final int thirdResourceId =
            2131886592;

    public static final int fourthResourceId =
            2131886593;
}
