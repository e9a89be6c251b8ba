/*
 * A stand-in for MPAndroidChart's point type (short package g1), written for this project: the
 * type of a description's custom position, which nothing here sets or reads apart from the field.
 */
package g1;

public class PointValue {
}
