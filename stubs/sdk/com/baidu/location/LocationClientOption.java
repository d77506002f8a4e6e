// Stand-in for the Baidu SDK: a small working replacement written from the app's calls.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	boolean openGps;
	int scanSpan;

	/** Every fix comes from the device, so the mode changes nothing here. */
	public void setLocationMode(LocationMode mode) {
	}

	/** Fixes are handed on in the device's own coordinates. */
	public void setCoorType(String coorType) {
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
