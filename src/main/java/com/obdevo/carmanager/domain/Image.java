/*
 * Holds one image row as six strings with plain getters and setters and no checks.
 */
package com.obdevo.carmanager.domain;

/**
 * 车辆照片（image表）
 */
public class Image {

    private String imageId;
    private String carId;
    private String uid;
    /**
     * imageType is free text; no fixed set of values is defined here.
     */
    private String imageType;
    private String imageName;
    /**
     * show is a string, not a boolean, so whatever value marks an image as shown has to be
     * compared as text.
     */
    private String show;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }
}
