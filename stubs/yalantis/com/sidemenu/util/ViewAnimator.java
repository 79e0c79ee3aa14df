// Small replacement for the side-menu library: fills the DrawerLayout's drawer panel with one
// entry per item, its icon and its name, and tells the listener which entry was tapped. It does
// not animate.
package yalantis.com.sidemenu.util;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import yalantis.com.sidemenu.interfaces.Resourceble;
import yalantis.com.sidemenu.interfaces.ScreenShotable;

public class ViewAnimator<T extends Resourceble> {

    public interface ViewAnimatorListener {

        void onSwitch(Resourceble slideMenuItem, ScreenShotable screenShotable, int position);

        void disableHomeButton();

        void enableHomeButton();

        void addViewToContainer(View view);
    }

    private final Activity activity;
    private final List<T> list;
    private final DrawerLayout drawerLayout;
    private final ViewAnimatorListener animatorListener;

    public ViewAnimator(Activity activity, List<T> items, DrawerLayout drawerLayout,
                        ViewAnimatorListener animatorListener) {
        this.activity = activity;
        this.list = items;
        this.drawerLayout = drawerLayout;
        this.animatorListener = animatorListener;
    }

    /** Fills the drawer panel the first time; later calls find it filled and leave it. */
    public void showMenuContent() {
        ViewGroup panel = drawerPanel();
        if (panel.getChildCount() > 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final T item = list.get(i);
            final int position = i;
            TextView entry = new TextView(activity);
            entry.setText(item.getName());
            entry.setCompoundDrawablesWithIntrinsicBounds(item.getImageRes(), 0, 0, 0);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    animatorListener.onSwitch(item, null, position);
                    animatorListener.enableHomeButton();
                }
            });
            // Each entry goes straight into the drawer panel; the library instead hands entries to
            // the listener's addViewToContainer, which this stub never calls.
            panel.addView(entry);
        }
    }

    private ViewGroup drawerPanel() {
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            View child = drawerLayout.getChildAt(i);
            // DrawerLayout tells drawers apart by layout_gravity, so the first child with one set
            // is taken; the content child keeps NO_GRAVITY.
            if (((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
                return (ViewGroup) child;
            }
        }
        throw new IllegalStateException("The DrawerLayout has no drawer panel");
    }
}
