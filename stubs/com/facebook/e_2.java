// Stand-in (stubs/) for the Play Billing product builder (id a, type b).
package com.facebook;

import billing.ProductEntry;

public final class e_2 {
    public String a;
    public String b;

    public ProductEntry a() {
        return new ProductEntry(a, b);
    }
}
