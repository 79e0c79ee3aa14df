// Part of the small replacement for the rate-us dialog library: the store whose page Rate now opens.
package hotchemi.android.rate;

public enum StoreType {
    /**
     * Only Google Play is offered here; the library's enum also has AMAZON.
     */
    GOOGLEPLAY("market://details?id=");

    final String pageOf;

    StoreType(String pageOf) {
        this.pageOf = pageOf;
    }
}
