// Part of the small replacement for the side-menu library: an entry of the menu.
package yalantis.com.sidemenu.interfaces;

public interface Resourceble {

    String getName();

    int getImageRes();
}
