/*
 * Keeps the project and product ids in static fields shared by the whole process, so a value set
 * once is seen by every later getter.
 */
package com.ralbetec.android.analysis.sharjah.util;

/**
 * Project and product ids that every Sharjah event carries.
 */
public class SharjahProjectHelper {
    /**
     * Reads made before any setter is called return 0.
     */
    private static int projectID;
    private static int productID;

    public static int getProjectID() {
        return projectID;
    }

    public static void setProjectID(int id) {
        projectID = id;
    }

    public static int getProductID() {
        return productID;
    }

    public static void setProductID(int id) {
        productID = id;
    }
}
