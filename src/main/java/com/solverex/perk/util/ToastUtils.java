/*
 * Shows a message in one shared Toast with a view inflated from R.layout.toast_info, centred
 * unless an overload takes gravity and offsets. The overloads without a duration pass LENGTH_SHORT
 * on; each remaining overload creates the shared Toast from the application context on first use,
 * then sets a fresh view, gravity and duration on it and shows it.
 */
package com.solverex.perk.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solverex.perk.R;
import com.solverex.perk.app.AngApplication;

public class ToastUtils extends Toast {

	/**
	 * Created once and reused by every call; only its view, gravity and duration change per
	 * message.
	 */
	private static Toast toast;
	
	public ToastUtils(Context context) {
		super(context);
	}

	public static void showMessage(Context c, String message) {
		showMessage(c, message, Toast.LENGTH_SHORT);
	}

	/**
	 * Same as showMessage(c, message), with the arguments in the other order.
	 */
	public static void showToast(String message,Context context){
		showMessage(context,message, Toast.LENGTH_SHORT);
	}
	public static void showMessage(Context c, int id) {
		showMessage(c, id, Toast.LENGTH_SHORT);
	}

	public static void showMessage(Context c, CharSequence message) {
		showMessage(c, message, Toast.LENGTH_SHORT);
	}

	public static void showMessage(Context c, String message, int duration) {
		// makeText serves only to obtain a Toast; its empty text and short duration are replaced
		// below by setView and setDuration.
		if (null == toast) {
			toast = Toast.makeText(AngApplication.getContext(), "", Toast.LENGTH_SHORT);
		}

		// Inflating from c uses that context's theme for the layout, while the Toast itself comes
		// from the application context.
		LayoutInflater inflater = LayoutInflater.from(c);
		// The layout must hold a TextView with id message; with a null parent the root's layout_
		// attributes are not applied.
		View view = inflater.inflate(R.layout.toast_info, null);
		TextView tv = (TextView) view.findViewById(R.id.message);
		tv.setText(message);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		toast.setView(view);
		toast.show();
	}

	public static void showMessage(Context c, int id, int duration) {
		if (null == toast) {
			toast = Toast.makeText(AngApplication.getContext(), "", Toast.LENGTH_SHORT);
		}
		LayoutInflater inflater = LayoutInflater.from(c);
		View view = inflater.inflate(R.layout.toast_info, null);

		TextView tv = (TextView) view.findViewById(R.id.message);

		tv.setText(id);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		toast.setView(view);
		toast.show();
	}

	public static void showMessage(Context c, CharSequence message, int duration) {
		if (null == toast) {
			toast = Toast.makeText(AngApplication.getContext(), "", Toast.LENGTH_SHORT);
		}
		LayoutInflater inflater = LayoutInflater.from(c);
		View view = inflater.inflate(R.layout.toast_info, null);

		TextView tv = (TextView) view.findViewById(R.id.message);
		tv.setText(message);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(duration);
		toast.setView(view);
		toast.show();
	}

	/**
	 * Unlike the overloads above, gravity and offsets come from the caller rather than a fixed
	 * centre.
	 */
	public static void showMessage(Context c, int id, int gravity, int xOffset, int yOffset, int duration) {
		if (null == toast) {
			toast = Toast.makeText(AngApplication.getContext(), "", Toast.LENGTH_SHORT);

		}
		LayoutInflater inflater = LayoutInflater.from(c);
		View view = inflater.inflate(R.layout.toast_info, null);

		TextView tv = (TextView) view.findViewById(R.id.message);
		tv.setText(id);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.setDuration(duration);
		toast.setView(view);
		toast.show();
	}

	public static void showMessage(Context c, CharSequence message, int gravity, int xOffset, int yOffset, int duration) {
		if (null == toast) {
			toast = Toast.makeText(AngApplication.getContext(), "", Toast.LENGTH_SHORT);

		}
		LayoutInflater inflater = LayoutInflater.from(c);
		View view = inflater.inflate(R.layout.toast_info, null);

		TextView tv = (TextView) view.findViewById(R.id.message);
		tv.setText(message);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.setDuration(duration);
		toast.setView(view);
		toast.show();
	}

}
