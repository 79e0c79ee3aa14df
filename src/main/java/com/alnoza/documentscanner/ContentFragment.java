/*
 * Groups eight string constants so code shares one spelling of each key; each value is the
 * constant name in title case, e.g. CLOSE1 is "Close1".
 */
package com.alnoza.documentscanner;

public class ContentFragment {
    public static final String HOME = "Home";
    public static final String REMOVE = "Remove";
    public static final String RATE = "Rate";
    public static final String SHARE = "Share";
    /**
     * CLOSE1 and CLOSE2 differ only by their final digit, so matching must use the exact string.
     */
    public static final String CLOSE1 = "Close1";
    public static final String CLOSE2 = "Close2";
    public static final String PRIVACY = "Privacy";
    public static final String MORE = "More";
}
