/*
 * An immutable pair; the size is kept by reference, so changes to its public fields show through
 * getLogoSize.
 */
package com.ty.mapsdk;

/**
 * A brand shown on a POI as its logo: the logo's drawable name and size.
 */
class BrandInfo {
    private String logoName;
    private SymbolSize logoSize;

    public BrandInfo(String logoName, SymbolSize logoSize) {
        this.logoName = logoName;
        this.logoSize = logoSize;
    }

    public String getLogoName() {
        return logoName;
    }

    public SymbolSize getLogoSize() {
        return logoSize;
    }
}
