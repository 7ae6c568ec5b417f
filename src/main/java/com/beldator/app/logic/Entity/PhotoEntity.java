/*
 * Pairs an image attachment ID with an image name for an uploaded picture; both are plain Strings
 * that stay null until set.
 */
package com.beldator.app.logic.Entity;

/**
 * 上传图片对象PhotoEntity
 */

public class PhotoEntity {
    private String ImgAttachmentID;
    private String ImgName;

    public String getImgAttachmentID() {
        return ImgAttachmentID;
    }

    public void setImgAttachmentID(String imgAttachmentID) {
        ImgAttachmentID = imgAttachmentID;
    }

    public String getImgName() {
        return ImgName;
    }

    public void setImgName(String imgName) {
        ImgName = imgName;
    }
}
