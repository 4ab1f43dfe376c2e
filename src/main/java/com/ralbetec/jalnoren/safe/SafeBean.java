/*
 * A Gson-serialisable snapshot of device-environment results. Every field's @SerializedName equals
 * its Java name, so the JSON keys keep prefixes such as "is" and "has". All fourteen fields are
 * filled at once through the constructor, and each can later be changed through its own setter.
 * The nested Cell groups the MCC, MNC, LAC and CID values under the "cell" key.
 */
package com.ralbetec.jalnoren.safe;

import com.google.gson.annotations.SerializedName;

/**
 * 存储当前设备的值对象。
 * 包括Root,Xposed,模拟器,虚拟环境,充电,电量,屏幕亮度,各个APP目录最后修改的时间戳,SIM卡,基站,权限等。
 */
public class SafeBean {

    /**
     * Because the name is pinned to the field, the key stays "isRoot" even though the getter is
     * isRoot() and the setter is setRoot().
     */
    @SerializedName("isRoot")
    private boolean isRoot;

    @SerializedName("isXposedExist")
    private boolean isXposedExist;

    @SerializedName("isInEmulator")
    private boolean isInEmulator;

    @SerializedName("isInVirtual")
    private boolean isInVirtual;

    @SerializedName("isCharging")
    private boolean isCharging;

    /**
     * No range is enforced; whatever the caller measured is stored and serialised as given.
     */
    @SerializedName("batteryLevel")
    private int batteryLevel;

    @SerializedName("brightness")
    private int brightness;

    /**
     * The three timestamps are stored as the constructor or setters receive them, with no
     * conversion.
     */
    @SerializedName("wxLastModified")
    private long wxLastModified;

    @SerializedName("aliLastModified")
    private long aliLastModified;

    @SerializedName("qqLastModified")
    private long qqLastModified;

    @SerializedName("hasSimCard")
    private boolean hasSimCard;

    /**
     * May be null; both the constructor and setCell accept null, and toString then prints
     * "cell=null".
     */
    @SerializedName("cell")
    private Cell cell;

    /**
     * Unlike the other fields, the two permission flags are package-private, so same-package code
     * can read them without the getters; Gson still serialises them through the annotation.
     */
    @SerializedName("hasStoragePermission")
    boolean hasStoragePermission;

    @SerializedName("hasLocationPermission")
    boolean hasLocationPermission;

    /**
     * The arguments are positional, and many neighbours share a type: the booleans, and the wx,
     * ali and qq longs. Swapping two of them compiles without complaint and silently mislabels the
     * data.
     */
    public SafeBean(boolean isRoot,
                    boolean isXposedExist,
                    boolean isInEmulator,
                    boolean isInVirtual,
                    boolean isCharging,
                    int batteryLevel,
                    int brightness,
                    long wxLastModified,
                    long aliLastModified,
                    long qqLastModified,
                    boolean hasSimCard,
                    Cell cell,
                    boolean hasStoragePermission,
                    boolean hasLocationPermission) {
        this.isRoot = isRoot;
        this.isXposedExist = isXposedExist;
        this.isInEmulator = isInEmulator;
        this.isInVirtual = isInVirtual;
        this.isCharging = isCharging;
        this.batteryLevel = batteryLevel;
        this.brightness = brightness;
        this.wxLastModified = wxLastModified;
        this.aliLastModified = aliLastModified;
        this.qqLastModified = qqLastModified;
        this.hasSimCard = hasSimCard;
        this.cell = cell;
        this.hasStoragePermission = hasStoragePermission;
        this.hasLocationPermission = hasLocationPermission;
    }

    public long getAliLastModified() {
        return aliLastModified;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getBrightness() {
        return brightness;
    }

    public Cell getCell() {
        return cell;
    }

    public long getQqLastModified() {
        return qqLastModified;
    }

    public long getWxLastModified() {
        return wxLastModified;
    }

    public boolean isCharging() {
        return isCharging;
    }

    /**
     * Getter names join "is" to the field name, giving isHasLocationPermission, isHasSimCard and
     * isHasStoragePermission.
     */
    public boolean isHasLocationPermission() {
        return hasLocationPermission;
    }

    public boolean isHasSimCard() {
        return hasSimCard;
    }

    public boolean isHasStoragePermission() {
        return hasStoragePermission;
    }

    public boolean isInEmulator() {
        return isInEmulator;
    }

    public boolean isInVirtual() {
        return isInVirtual;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public boolean isXposedExist() {
        return isXposedExist;
    }

    public void setAliLastModified(long aliLastModified) {
        this.aliLastModified = aliLastModified;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setCell(Cell cell) {
        this.cell = cell;
    }

    /**
     * Setters for the "is" fields drop that prefix, for example setCharging, setRoot and
     * setInEmulator.
     */
    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public void setHasLocationPermission(boolean hasLocationPermission) {
        this.hasLocationPermission = hasLocationPermission;
    }

    public void setHasSimCard(boolean hasSimCard) {
        this.hasSimCard = hasSimCard;
    }

    public void setHasStoragePermission(boolean hasStoragePermission) {
        this.hasStoragePermission = hasStoragePermission;
    }

    public void setInEmulator(boolean inEmulator) {
        isInEmulator = inEmulator;
    }

    public void setInVirtual(boolean inVirtual) {
        isInVirtual = inVirtual;
    }

    public void setQqLastModified(long qqLastModified) {
        this.qqLastModified = qqLastModified;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public void setWxLastModified(long wxLastModified) {
        this.wxLastModified = wxLastModified;
    }

    public void setXposedExist(boolean xposedExist) {
        isXposedExist = xposedExist;
    }

    @Override
    public String toString() {
        // The text is labelled DeviceExtraBean rather than SafeBean and lists cell before
        // hasSimCard, so log searches should use that label.
        return "DeviceExtraBean{" +
                "isRoot=" + isRoot +
                ", isXposedExist=" + isXposedExist +
                ", isInEmulator=" + isInEmulator +
                ", isInVirtual=" + isInVirtual +
                ", isCharging=" + isCharging +
                ", batteryLevel=" + batteryLevel +
                ", brightness=" + brightness +
                ", wxLastModified=" + wxLastModified +
                ", aliLastModified=" + aliLastModified +
                ", qqLastModified=" + qqLastModified +
                ", cell=" + cell +
                ", hasSimCard=" + hasSimCard +
                ", hasStoragePermission=" + hasStoragePermission +
                ", hasLocationPermission=" + hasLocationPermission +
                '}';
    }

    /**
     * Static so it can be built and serialised on its own, without an enclosing SafeBean instance.
     */
    public static class Cell {
        /**
         * The no-argument form leaves MCC and MNC null and LAC and CID at 0, to be filled through
         * the setters.
         */
        public Cell() {
        }

        public Cell(String MCC, String MNC, int LAC, int CID) {
            this.MCC = MCC;
            this.MNC = MNC;
            this.LAC = LAC;
            this.CID = CID;
        }

        @SerializedName("MCC")
        private String MCC;

        @SerializedName("MNC")
        private String MNC;

        @SerializedName("LAC")
        private int LAC;

        @SerializedName("CID")
        private int CID;

        public int getCID() {
            return CID;
        }

        public int getLAC() {
            return LAC;
        }

        public String getMCC() {
            return MCC;
        }

        public String getMNC() {
            return MNC;
        }

        public void setCID(int CID) {
            this.CID = CID;
        }

        public void setLAC(int LAC) {
            this.LAC = LAC;
        }

        public void setMCC(String MCC) {
            this.MCC = MCC;
        }

        public void setMNC(String MNC) {
            this.MNC = MNC;
        }

        @Override
        public String toString() {
            // Quotes the two string fields but not the ints, for example Cell{MCC='1', MNC='2',
            // LAC=3, CID=4}.
            return "Cell{" +
                    "MCC='" + MCC + '\'' +
                    ", MNC='" + MNC + '\'' +
                    ", LAC=" + LAC +
                    ", CID=" + CID +
                    '}';
        }
    }


}
