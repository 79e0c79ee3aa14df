// Part of the small replacement for the rate-us dialog library: hears which dialog button was
// tapped (DialogInterface.BUTTON_POSITIVE for Rate now, BUTTON_NEUTRAL for Later, BUTTON_NEGATIVE
// for Never).
package hotchemi.android.rate;

public interface OnClickButtonListener {

    void onClickButton(int which);
}
