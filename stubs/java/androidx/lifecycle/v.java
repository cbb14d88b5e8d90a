// Stand-in for the lifecycle library's view model: state that outlives a configuration change.
package androidx.lifecycle;

/**
 * Has no onCleared hook, unlike the library's view model.
 */
public abstract class v {
}
