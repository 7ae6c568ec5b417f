/*
 * Plain data for one row of ImageTextAdapter: type picks the row layout, image is what Glide loads
 * for type 1, and text is shown for every other type.
 */
package com.beldator.app.ui.adapters;

/**
 * 图文列表的一项：type 1 为图片（image 为图片地址），type 0 为文字
 */
public class ImageTextBean {
    private String image;
    private String text;
    /**
     * Defaults to 0, which the adapter shows as a text row.
     */
    private int type;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
