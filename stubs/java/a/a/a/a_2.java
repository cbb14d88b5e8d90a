// Stand-in for the Android injection library's activity base: injects itself from the
// application's activity injector before creation, and holds the injectors for its fragments.
package a.a.a;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public abstract class a_2 extends AppCompatActivity {
    public a.a.e<Fragment> u;
    public a.a.e<android.app.Fragment> v;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((a.a.c_2) getApplication()).b().a(this);
        super.onCreate(savedInstanceState);
    }
}
