package app.dispatch;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the serializer class to use.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeWith {
    /**
     * When no class is named, this defaults to the Serializer interface itself.
     */
    Class with() default Serializer.class;

}
