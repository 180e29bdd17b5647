/*
 * Serializable holder for one fit's output: the coefficients, R-squared, per-point fitted values
 * and percent errors, the sampled curve, and the original points. Setters keep the given array
 * references rather than copying them, so later writes to those arrays show through.
 */
package com.jalnolor.math.curvefitterfree.code;

import java.io.Serializable;

public class Result implements Serializable {

	/**
	 * X1 and Y1 hold the sampled curve, intrp and per the per-point prediction and percent error,
	 * and OrX and OrY the input points in their original order.
	 */
	double[] OrX, OrY, X2, Y2, X1, Y1, intrp, per;
	double R2, resultArray[];

	private String msg;

	public double[] getOrX() {
		return OrX;
	}

	public void setOrX(double[] orX) {
		OrX = orX;
	}

	public double[] getOrY() {
		return OrY;
	}

	public void setOrY(double[] orY) {
		OrY = orY;
	}

	public double[] getX2() {
		return X2;
	}

	public void setX2(double[] x2) {
		X2 = x2;
	}

	public double[] getY2() {
		return Y2;
	}

	public void setY2(double[] y2) {
		Y2 = y2;
	}

	public double[] getX1() {
		return X1;
	}

	public void setX1(double[] x1) {
		X1 = x1;
	}

	public double[] getY1() {
		return Y1;
	}

	public void setY1(double[] y1) {
		Y1 = y1;
	}

	public double[] getIntrp() {
		return intrp;
	}

	public void setIntrp(double[] intrp) {
		this.intrp = intrp;
	}

	public double[] getPer() {
		return per;
	}

	public void setPer(double[] per) {
		this.per = per;
	}

	public double getR2() {
		return R2;
	}

	public void setR2(double r2) {
		R2 = r2;
	}

	public double[] getresultArray() {
		return resultArray;
	}

	public void setresultArray(double[] resultArray) {
		this.resultArray = resultArray;
	}

	public Result() {

	}

	public Result(String _msg) {
		msg = _msg;
	}

}
