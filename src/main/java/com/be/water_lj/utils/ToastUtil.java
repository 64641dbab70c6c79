/*
 * Shows short messages as toasts through the context returned by MyApp.getContext(). showText
 * builds a fresh plain toast each time. The icon variants inflate toast_dialog_layout, put a
 * success, error or warning icon in its image and the message in its text, and show it on the
 * single static toast. The success and error variants create that toast lazily and then keep
 * reusing it, while the warning variants replace it with a new one on every call.
 */
package com.be.water_lj.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.be.water_lj.MyApp;
import com.be.water_lj.R;

public class ToastUtil {
  /**
   * Shared by all icon methods; it stays null until one of them first runs.
   */
  public static Toast toast;
  
  /**
   * Leaves the shared toast alone, so it never replaces the custom view set by the icon methods.
   */
  public static void showText(String message) {
    Toast.makeText(MyApp.getContext(), message, Toast.LENGTH_SHORT).show();
  }
  
  public static void showIconText(String message) {
    // The duration given here matters only for the first creation, since the duration is set again
    // further down on every call.
    if (toast == null) {
      toast = Toast.makeText(MyApp.getContext(), "", Toast.LENGTH_SHORT);
    }
    // A new view is inflated on every call, so the reused toast never keeps text or an icon from
    // an earlier message.
    View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.toast_dialog_layout, null);
    ImageView imageView = view.findViewById(R.id.image);
    TextView textView = view.findViewById(R.id.text);
    imageView.setImageResource(R.mipmap.toast_success);
    textView.setText(message);
    toast.setView(view);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setGravity(17, 0, 0);
    toast.show();
  }
  
  /**
   * Same as showIconText except for the vertical offset: a yOffset of 200 moves the toast 200
   * pixels from the gravity position.
   */
  public static void showSuccessTextAtOffset(String message, int yOffset) {
    if (toast == null) {
      toast = Toast.makeText(MyApp.getContext(), "", Toast.LENGTH_SHORT);
    }
    View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.toast_dialog_layout, null);
    ImageView imageView = view.findViewById(R.id.image);
    TextView textView = view.findViewById(R.id.text);
    imageView.setImageResource(R.mipmap.toast_success);
    textView.setText(message);
    toast.setView(view);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setGravity(17, 0, yOffset);
    toast.show();
  }
  
  public static void showLongIconText(String message) {
    if (toast == null) {
      // LENGTH_LONG here takes effect only if this method creates the toast; the duration is set
      // to long again below either way.
      toast = Toast.makeText(MyApp.getContext(), "", Toast.LENGTH_LONG);
    }
    View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.toast_dialog_layout, null);
    ImageView imageView = view.findViewById(R.id.image);
    TextView textView = view.findViewById(R.id.text);
    imageView.setImageResource(R.mipmap.toast_success);
    textView.setText(message);
    toast.setView(view);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setGravity(17, 0, 0);
    toast.show();
  }
  
  public static void showErrorText(String message) {
    if (toast == null) {
      toast = Toast.makeText(MyApp.getContext(), "", Toast.LENGTH_SHORT);
    }
    View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.toast_dialog_layout, null);
    ImageView imageView = view.findViewById(R.id.image);
    TextView textView = view.findViewById(R.id.text);
    imageView.setImageResource(R.mipmap.toast_error);
    textView.setText(message);
    toast.setView(view);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setGravity(17, 0, 0);
    toast.show();
  }
  
  public static void showErrorTextAtOffset(String message, int yOffset) {
    if (toast == null) {
      toast = Toast.makeText(MyApp.getContext(), "", Toast.LENGTH_SHORT);
    }
    View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.toast_dialog_layout, null);
    ImageView imageView = view.findViewById(R.id.image);
    TextView textView = view.findViewById(R.id.text);
    imageView.setImageResource(R.mipmap.toast_error);
    textView.setText(message);
    // The view is attached after duration and gravity here, but show() still comes last, so the
    // shown toast has all three.
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setGravity(17, 0, yOffset);
    toast.setView(view);
    toast.show();
  }
  
  public static void showWarningText(String message) {
    // Unlike the success and error variants, this always builds a new toast. The next success or
    // error call then reuses this one.
    toast = Toast.makeText(MyApp.getContext(), "", Toast.LENGTH_SHORT);
    View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.toast_dialog_layout, null);
    ImageView imageView = view.findViewById(R.id.image);
    TextView textView = view.findViewById(R.id.text);
    imageView.setImageResource(R.mipmap.toast_warning);
    textView.setText(message);
    toast.setView(view);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setGravity(17, 0, 0);
    toast.show();
  }
  
  public static void showWarningTextAtOffset(String message, int yOffset) {
    // Also replaces the shared toast on each call, then positions it with the caller's yOffset.
    toast = Toast.makeText(MyApp.getContext(), "", Toast.LENGTH_SHORT);
    View view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.toast_dialog_layout, null);
    ImageView imageView = view.findViewById(R.id.image);
    TextView textView = view.findViewById(R.id.text);
    imageView.setImageResource(R.mipmap.toast_warning);
    textView.setText(message);
    toast.setView(view);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setGravity(17, 0, yOffset);
    toast.show();
  }
}
