/*
 * Runs a curve fit off the calling thread and posts one message to the Handler: arg1 1 with the
 * Result in obj, or arg1 0 and null obj when anything throws.
 */
package com.jalnolor.math.curvefitterfree.code;

import android.os.Handler;
import android.os.Message;

import com.jalnolor.math.curvefitterfree.math.Simple_Test;

public class ProcessHandler extends Thread {
	Handler handler;
	private int size;
	private int type;
	private double[] x, y;
	private double[] _x, _y, _x2, _y2;

	public ProcessHandler(Handler h, int t, int s, double[] x, double[] y) {
	  this.handler = h;
		this.size = s;
		this.type = t;
		this.x = x;
		this.y = y;
	}

	public void run() {
	  Message _msg = handler.obtainMessage();
	  
	  try {
      Result _r;
  		_x = new double[size];
  		_y = new double[size];
  		_x2 = new double[size];
  		_y2 = new double[size];
  
  		// Entries 1 through size are copied, so x and y need at least size+1 elements; index 0 is
  		// never read.
  		for (int i = 0; i < size; i++) {
  			_x[i] = x[i + 1];
  			_y[i] = y[i + 1];
  			// The second copies stay in input order, since Calculate sorts _x in place.
  			_x2[i] = x[i + 1];
  			_y2[i] = y[i + 1];
  		}
  
  		_r = Simple_Test.Calculate(type, size, _x, _y);
  
  		// return x2, y2 for original x-y

  		_r.setOrX(_x2);
  		_r.setOrY(_y2);

			_msg.obj = _r;
			_msg.arg1 = 1;
			handler.sendMessage(_msg);
		} catch (Exception e) {
		  _msg.obj = null;
		  _msg.arg1 = 0;
		  handler.sendMessage(_msg);
		} 
	}

}
