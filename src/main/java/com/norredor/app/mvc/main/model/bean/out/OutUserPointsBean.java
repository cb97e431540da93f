/*
 * Holds two primitive doubles, available points and price per point, through plain getters and
 * setters.
 */
package com.norredor.app.mvc.main.model.bean.out;

public class OutUserPointsBean {

    /**
     * Primitive doubles cannot be null, unlike the Double fields of the point list bean, and read
     * 0.0 when unset.
     */
    private double businessOwnerAvailablePoints;
    private double pricePerPoint;

    public double getBusinessOwnerAvailablePoints() {
        return businessOwnerAvailablePoints;
    }

    public void setBusinessOwnerAvailablePoints(double businessOwnerAvailablePoints) {
        this.businessOwnerAvailablePoints = businessOwnerAvailablePoints;
    }

    public double getPricePerPoint() {
        return pricePerPoint;
    }

    public void setPricePerPoint(double pricePerPoint) {
        this.pricePerPoint = pricePerPoint;
    }
}
