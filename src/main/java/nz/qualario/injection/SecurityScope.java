package nz.qualario.injection;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per AuthenticatedFragment or UnauthenticatedFragment subcomponent: what lives as long as one signed-in or signed-out state.
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface SecurityScope {}
