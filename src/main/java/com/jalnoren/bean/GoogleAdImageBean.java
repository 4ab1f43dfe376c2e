package com.jalnoren.bean;

/**
 * One image of an ad sequence ("image_list" items): its id and the image's URL.
 */
public class GoogleAdImageBean {
    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
