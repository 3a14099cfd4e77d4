/*
 * Holds one product's name, price, image and content as strings, and is Serializable so it can be
 * serialized whole.
 */
package com.travel.manager.entity;

import java.io.Serializable;

/**
 * 旅游产品
 */
public class TravelProductBean implements Serializable {

    private String productName;
    /**
     * The price is text, so it keeps whatever format was set, and nothing here does arithmetic on
     * it.
     */
    private String productPrice;
    /**
     * Stored as given, with no check.
     */
    private String productImg;
    private String productContent;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductContent() {
        return productContent;
    }

    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }
}
