/*
 * Stand-in for the watch pay SDK's ProductInfo (device billing service, not rebuilt): one item of an
 * order. The app sends a list of them as JSON (Gson, so the field names are the JSON keys).
 */
package com.brirevan.payapi.contact;

import java.math.BigDecimal;

public class ProductInfo {
    private String productId;
    private String productName;
    private BigDecimal price;
    private int number;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
