/* Stand-in for the Huawei HMS SDK, which no registry here serves (see com.huawei.hms.iap.Iap). */
package com.huawei.hms.iap.entity;

/** A product known only by its id: the stand-in has no catalogue, so name is the id and price is empty. */
public class ProductInfo {

    private final String productId;
    private final int priceType;

    public ProductInfo(String productId, int priceType) {
        this.productId = productId;
        this.priceType = priceType;
    }

    public String getProductId() {
        return productId;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getProductName() {
        return productId;
    }

    public String getProductDesc() {
        return "";
    }

    public String getPrice() {
        return "";
    }
}
