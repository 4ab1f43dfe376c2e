package com.ralbetec.jalnoren.eshop.bean;

import android.text.TextUtils;

/**
 * Plain product bean; getters other than getTitle return null for fields never set.
 */
public class ProductInfo {
    private String title, brand, cover, subtitle, category;
    private Spec specs;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Spec getSpecs() {
        return specs;
    }

    public void setSpecs(Spec specs) {
        this.specs = specs;
    }

    public String getCover() {
        return cover;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Never returns null: a null or empty title both come back as "", so callers can use it
     * without a null check.
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(this.title)) {
            return this.title;
        }

        return "";
    }

    public String getBrand() {
        return brand;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Product attributes kept as strings; each stays null until its setter is called.
     */
    public static class Spec {
        private String weight;
        private String material;
        private String model;
        private String color;

        public void setColor(String color) {
            this.color = color;
        }

        public String getMaterial() {
            return material;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeight() {
            return weight;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getColor() {
            return color;
        }

        public String getModel() {
            return model;
        }

        public void setMaterial(String material) {
            this.material = material;
        }
    }
}
