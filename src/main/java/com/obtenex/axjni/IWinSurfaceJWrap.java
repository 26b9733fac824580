package com.obtenex.axjni;

import java.awt.Graphics;
import java.awt.Point;

interface IWinSurfaceJWrap {

	/**
	 * get corresponding wrap.
	 */
	IWinSurfaceWrap getWrap();

	/**
	 * @see java.awt.Component#setSize(int width, int height)
	 */
	public void setSize(int width, int height);

	/**
	 * @see java.awt.Component#revalidate()
	 */
	public void revalidate();

	/**
	 * @see java.awt.Canvas#paint(Graphics g)
	 */
	public void onPaint(Graphics g);
	
	void internalSetBounds(int x, int y, int width, int height, Point prevLocation);
}
