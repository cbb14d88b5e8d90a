/*
 * Declares an empty final class with no fields or methods.
 */
package com.obreza.tester.di.ixtest;

public final class AdapterProvidersHolder {
}
