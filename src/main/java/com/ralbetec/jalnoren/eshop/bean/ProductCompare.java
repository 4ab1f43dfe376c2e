package com.ralbetec.jalnoren.eshop.bean;

/**
 * Holds the two items shown side by side; either may be null until its setter is called.
 */
public class ProductCompare {
    private Item primary, secondary;

    public Item getSecondary() {
        return secondary;
    }

    public void setSecondary(Item secondary) {
        this.secondary = secondary;
    }

    public Item getPrimary() {
        return primary;
    }

    public void setPrimary(Item primary) {
        this.primary = primary;
    }

    /**
     * One compared item; the string fields default to null and quantity defaults to 0.
     */
    public static class Item {
        private String name, brand, price, sku, imageUrl;
        private int quantity;

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getSku() {
            return sku;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getBrand() {
            return brand;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getName() {
            return name;
        }
    }
}
