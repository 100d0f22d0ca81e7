// Stand-in for the ConvenientBanner holder factory interface (not served by any registry).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
