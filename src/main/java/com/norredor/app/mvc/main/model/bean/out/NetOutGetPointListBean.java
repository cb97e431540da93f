/*
 * Holds a boxed total of points and a list of point log entries, each with description, boxed
 * points value and long time. All members are plain getters and setters with no checks.
 */
package com.norredor.app.mvc.main.model.bean.out;

import java.util.List;

public class NetOutGetPointListBean {

    /**
     * A Double, not a double, so it can be null; unboxing a null into a double throws
     * NullPointerException.
     */
    private Double totalPoints;
    private List<PointsListBean> pointsList;

    public Double getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Double totalPoints) {
        this.totalPoints = totalPoints;
    }

    public List<PointsListBean> getPointsList() {
        return pointsList;
    }

    public void setPointsList(List<PointsListBean> pointsList) {
        this.pointsList = pointsList;
    }

    public static class PointsListBean {

        private String pointsLogDescription;
        /**
         * Also a boxed Double that may be null; the points total is stored separately and is not
         * summed from these entries here.
         */
        private Double pointsLogPoints;
        /**
         * A long, so it reads 0 when never set.
         */
        private long pointsLogTime;

        public String getPointsLogDescription() {
            return pointsLogDescription;
        }

        public void setPointsLogDescription(String pointsLogDescription) {
            this.pointsLogDescription = pointsLogDescription;
        }

        public Double getPointsLogPoints() {
            return pointsLogPoints;
        }

        public void setPointsLogPoints(Double pointsLogPoints) {
            this.pointsLogPoints = pointsLogPoints;
        }

        public long getPointsLogTime() {
            return pointsLogTime;
        }

        public void setPointsLogTime(long pointsLogTime) {
            this.pointsLogTime = pointsLogTime;
        }
    }
}
