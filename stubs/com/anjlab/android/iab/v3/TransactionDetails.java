// Stand-in for the in-app billing library's purchase record: no store can be reached here, so
// none is ever made.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
