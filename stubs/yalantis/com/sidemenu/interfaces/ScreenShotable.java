// Part of the small replacement for the side-menu library: the screen behind the menu. This
// replacement takes no screenshots, so it passes none.
package yalantis.com.sidemenu.interfaces;

/**
 * This interface is empty here; the library's version declares takeScreenShot and getBitmap.
 */
public interface ScreenShotable {
}
