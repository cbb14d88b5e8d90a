// Stand-in for the view binding library's field marker: the field is filled with the view of the
// given id by the class's generated _ViewBinding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    /** The view id; left out where the binding class names it. */
    int value() default -1;
}
