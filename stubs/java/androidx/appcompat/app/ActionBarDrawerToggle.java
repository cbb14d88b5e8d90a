// Stand-in for the app compat library's drawer toggle: puts the drawer arrow icon on the toolbar,
// opens or closes the drawer when that icon is tapped, and follows the drawer's state.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.b.a.d_2;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    /** Sets the toolbar's navigation icon. */
    public final ToolbarDelegate a;
    public final DrawerLayout b;
    /** The icon: three bars that turn into an arrow as the drawer opens. */
    public final d_2 c;
    /** Whether the drawer icon is shown; nothing turns it off. */
    public boolean d = true;
    /**
     * Descriptions of the icon while closed (e) and open (f): 0, none, as the library's strings
     * are not among the app's resources.
     */
    public int e, f;
    /** Set once the "icon may not show" warning has been given. */
    public boolean h;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        a = new ToolbarDelegate(toolbar);
        b = drawerLayout;
        c = new d_2(toolbar.getContext());
        // The tap always toggles and d is ignored; the library's toggle passes the tap to the
        // toolbar's own listener when the indicator is off.
        toolbar.setNavigationOnClickListener(v -> {
            if (b.b()) {
                b.a();
            } else {
                b.open();
            }
        });
    }

    /** Moves the icon between bars (0) and arrow (1). */
    public void b(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The icon jumps straight to the arrow or to the bars; the library's toggle also follows
        // the drawer while it slides.
        b(1f);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        b(0f);
    }

    /** Shows the toggle's icon as the toolbar's navigation button. */
    public static class ToolbarDelegate {
        private final Toolbar toolbar;

        ToolbarDelegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation button can show: a toolbar shows it whenever it has an icon. */
        public boolean c() {
            return true;
        }

        /** Sets the navigation icon and its description (0: none). */
        public void a(Drawable icon, int contentDescriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(contentDescriptionRes);
        }
    }
}
