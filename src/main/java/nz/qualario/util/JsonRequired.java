/*
 * Marks fields that must be non-null after Gson deserialization; it is kept at runtime for
 * reflection.
 */
package nz.qualario.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonRequired {}
