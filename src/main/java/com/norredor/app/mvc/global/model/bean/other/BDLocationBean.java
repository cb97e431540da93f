/*
 * Holds one location result: address parts and coordinates as doubles.
 */
package com.norredor.app.mvc.global.model.bean.other;

/**
 * 定位结果(地址、城市、省、区、街道、经纬度)
 */
public class BDLocationBean {

    private String address;
    private String city;
    private String province;
    private String district;
    private String street;
    /**
     * Latitude and longitude stay 0.0 after the no-argument constructor, and no setter can change
     * them afterwards.
     */
    private double lat;
    private double lng;

    public BDLocationBean() {
    }

    /**
     * This constructor leaves street null. Only setStreet fills it, and address, city and province
     * have no setters, so they can be set only here.
     */
    public BDLocationBean(String address, String city, String province, String district, double lat, double lng) {
        this.address = address;
        this.city = city;
        this.province = province;
        this.district = district;
        this.lat = lat;
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
