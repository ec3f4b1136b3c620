/*
 * Pairs two strings for one row of a car-model table, with plain getters and setters.
 */
package com.obdevo.carmanager.domain;

/**
 * 车型（carmodel表）
 */
public class CarModel {

    /**
     * Both fields stay null until their setters are called.
     */
    private String carPinpai;
    private String carXinhao;

    public String getCarPinpai() {
        return carPinpai;
    }

    public void setCarPinpai(String carPinpai) {
        this.carPinpai = carPinpai;
    }

    public String getCarXinhao() {
        return carXinhao;
    }

    public void setCarXinhao(String carXinhao) {
        this.carXinhao = carXinhao;
    }
}
