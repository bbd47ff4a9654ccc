/*
 * Sets the table's adLoaded flag when a() runs; showAdPopup checks that flag first.
 */
package com.weltedor.blackjackdx;

final class AdLoadListener implements com.google.ads.b {
    final TableLayout table;

    AdLoadListener(TableLayout table_) {
        table = table_;
    }

    @Override public final void a() {
        table.adLoaded = true;
    }
}
