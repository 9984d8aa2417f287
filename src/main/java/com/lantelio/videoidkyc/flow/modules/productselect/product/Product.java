/*
 * Holds one selectable product: its display text, icon resource, optional flow id and codes, and a
 * nested list of sub-products that forms a tree. The short constructor starts with its own empty
 * list, so addSubProduct works at once. The long constructor stores the caller's list as given, so
 * later additions also appear in the caller's list. Only the option and sub-option codes can
 * change after construction.
 */
package com.lantelio.videoidkyc.flow.modules.productselect.product;

import java.util.ArrayList;
import java.util.List;

public class Product {
    /**
     * Boxed Integer, so a product may carry null here instead of a flow id.
     */
    private Integer flowId;
    private int iconResId;
    private String productCode;
    private String optionCode;
    private String subOptionCode;
    private String name;
    private String description;
    private List<Product> subProductList;

    /**
     * optionCode and subOptionCode stay null until the setters fill them.
     */
    public Product(String productCode, String name, String description, Integer flowId, int iconResId) {
        this.productCode = productCode;
        this.name = name;
        this.description = description;
        this.subProductList = new ArrayList<>();
        this.flowId = flowId;
        this.iconResId = iconResId;
    }

    public Product(String productCode, String name, String description, List<Product> subProductList, Integer flowId, int iconResId, String optionCode, String subOptionCode) {
        this.productCode = productCode;
        this.name = name;
        this.description = description;
        this.subProductList = subProductList;
        this.flowId = flowId;
        this.iconResId = iconResId;
        this.optionCode = optionCode;
        this.subOptionCode = subOptionCode;
    }

    /**
     * Throws NullPointerException if the list passed to the long constructor was null.
     */
    public void addSubProduct(Product subProduct) {
        subProductList.add(subProduct);
    }

    public String getDescription() {
        return description;
    }

    public Integer getFlowId() {
        return flowId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getSubOptionCode() {
        return subOptionCode;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter this product's tree.
     */
    public List<Product> getSubProductList() {
        return subProductList;
    }

    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }

    public void setSubOptionCode(String subOptionCode) {
        this.subOptionCode = subOptionCode;
    }
}
