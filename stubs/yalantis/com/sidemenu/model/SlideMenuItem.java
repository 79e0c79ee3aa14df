// Part of the small replacement for the side-menu library: an entry with a name and an icon.
package yalantis.com.sidemenu.model;

import yalantis.com.sidemenu.interfaces.Resourceble;

public class SlideMenuItem implements Resourceble {

    private final String name;
    private final int imageRes;

    public SlideMenuItem(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getImageRes() {
        return imageRes;
    }
}
