// Stand-in for the view binding library's unbinder: releases the views a binding set.
package butterknife;

public interface Unbinder {
    void unbind();
}
