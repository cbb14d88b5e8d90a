// Stand-in for the view binding library's field marker: the field is filled with the view of the
// given id by the class's generated _ViewBinding.
package butterknife;

/**
 * value has a default of -1 here; the library's value has none and must be given.
 */
public @interface BindView {
    /** The view id; left out where the binding class names it. */
    int value() default -1;
}
