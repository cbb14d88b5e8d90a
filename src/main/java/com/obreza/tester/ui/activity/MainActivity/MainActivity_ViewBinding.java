/*
 * Connects MainActivity's seven view fields to the views with matching ids under a given root
 * view, and sets them back to null on unbind. The constructor has to run before unbind. A second
 * unbind throws, because the first one drops the target reference.
 */
package com.obreza.tester.ui.activity.MainActivity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obreza.tester.R;
import com.obreza.tester.ui.widgets.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Each lookup passes the field's name as a string so that a failed lookup can say which field
     * it was for. The fields are filled in this order, and the first failure stops the ones after
     * it.
     */
    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        this.target = mainActivity;
        mainActivity.appBar = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appBar'", AppBarLayout.class);
        mainActivity.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", RelativeLayout.class);
        mainActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
        mainActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        mainActivity.fab = Utils.findRequiredViewAsType(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        mainActivity.typespinner = Utils.findRequiredViewAsType(view, R.id.types, "field 'typespinner'", AppCompatSpinner.class);
        mainActivity.navigationView = Utils.findRequiredViewAsType(view, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    }

    @Override
    public void unbind() {
        MainActivity mainActivity = this.target;
        // A null target means unbind has already run. Failing here stops a repeat call from
        // quietly clearing the views a second time.
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that any later unbind call hits the check
        // above. Each view field is then nulled so the activity stops referring to the views.
        this.target = null;
        mainActivity.appBar = null;
        mainActivity.banner = null;
        mainActivity.viewPager = null;
        mainActivity.toolbar = null;
        mainActivity.fab = null;
        mainActivity.typespinner = null;
        mainActivity.navigationView = null;
    }
}
