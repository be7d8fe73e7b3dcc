/*
 * Holds a string constant used as an event category name.
 */
package nz.qualario.util;

public class EventCategories {

    public static final String CLICK = "Click";
}
