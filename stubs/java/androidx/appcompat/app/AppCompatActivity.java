// Stand-in for the app compat library's activity: a FragmentActivity that takes the default night
// mode into its configuration when created and has an AppCompatDelegate for its action bar.
package androidx.appcompat.app;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        AppCompatDelegate.applyDefaultNightMode(this);
    }

    public AppCompatDelegate f() {
        // This makes a new delegate on every call; the library's activity keeps a single delegate.
        return new AppCompatDelegate(this);
    }
}
