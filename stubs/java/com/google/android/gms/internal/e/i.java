// Stand-in for remote config's internal logging class: only its name is used, as the name of the
// java.util.logging logger that reports lookups of missing values (shown in developer mode).
package com.google.android.gms.internal.e;

public final class i {
}
