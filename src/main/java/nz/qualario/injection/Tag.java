package nz.qualario.injection;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the String that names a fragment (its TAG), for the tabs and helpers built for it.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {}
