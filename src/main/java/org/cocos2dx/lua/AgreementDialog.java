/*
 * Builds a modal Android dialog entirely in code, with a title, a scrollable body and up to two
 * buttons. Builder collects texts, listeners and font sizes. create calls initLayout to build the
 * view tree and keep references to its title, body and button views, then fills those views with
 * the collected values. Buttons without text are hidden, and a custom body view replaces the
 * default message area only when no message was set. The dialog made by create has no title bar
 * and cannot be cancelled, so the back key and outside touches do not close it.
 */
package org.cocos2dx.lua;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantarix.sdk.R;

public class AgreementDialog extends Dialog {

	/**
	 * The title bar is removed here, before any content is added, because requestWindowFeature
	 * must come before the content is set.
	 */
	public AgreementDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(false);
	}

	/**
	 * This themed variant skips both the no-title request and the non-cancelable setting; create
	 * never uses it.
	 */
	public AgreementDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private OnClickListener positiveButtonClickListener;
		private String negativeButtonText;
		private OnClickListener negativeButtonClickListener;
		/**
		 * View references assigned by initLayout and read by create, so they stay null until
		 * initLayout has run.
		 */
		private TextView t_title, t_message, t_positiveTextView, t_negativeTextView;
		/**
		 * Font sizes in dip, read by initLayout. setTitleSize and setContentSize must therefore be
		 * called before create to take effect.
		 */
		private int title_size = 20;
		private int content_size = 15;
		/**
		 * The ScrollView body; create empties it when a custom content view is used.
		 */
		private ScrollView l_content;
		private View contentView;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 * 
		 * @param message
		 */
		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 * 
		 * @param title
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * 
		 * @param title
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set the Dialog original content view
		 * 
		 * @param contentView
		 */
		public Builder setContentView(View contentView) {
			this.contentView = contentView;
			return this;
		}

		/**
		 * The listener receives the dialog and BUTTON_POSITIVE; the dialog is not dismissed unless
		 * the listener does that itself.
		 */
		public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
			this.positiveButtonText = (String) context.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Same contract as setPositiveButton, with BUTTON_NEGATIVE passed to the listener.
		 */
		public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
			this.negativeButtonText = (String) context.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setTitleSize(int size) {
			this.title_size = size;
			return this;
		}

		public Builder setContentSize(int size) {
			this.content_size = size;
			return this;
		}

		public AgreementDialog create() {
			final AgreementDialog dialog;

			// Created before the views so that the click handlers below can capture it as a final
			// local.
			dialog = new AgreementDialog(context);

			// Must come before every t_* access below, because initLayout assigns those
			// references.
			FrameLayout dialog_layout = initLayout();

			dialog.addContentView(dialog_layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));

			// Replaces the placeholder tips01 title set in initLayout; a null title leaves the
			// title row empty.
			t_title.setText(title);
			// set the confirm button
			if (positiveButtonText != null) {
				t_positiveTextView.setText(positiveButtonText);
				// Without a listener the button is shown, but tapping it does nothing.
				if (positiveButtonClickListener != null) {
					t_positiveTextView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				t_positiveTextView.setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				t_negativeTextView.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					t_negativeTextView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				t_negativeTextView.setVisibility(View.GONE);
			}
			// set the content message
			if (message != null) {
				// The message wins when both a message and a content view are set.
				t_message.setText(message);
			} else if (contentView != null) {
				// if no message set
				// add the contentView to the dialog body
				l_content.removeAllViews();
				// The removeAllViews before this line is needed because a ScrollView holds only
				// one direct child; it drops the default message layout so the custom view fills
				// the body.
				l_content.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
			dialog.setContentView(dialog_layout);
			return dialog;
		}

		/**
		 * 初始化Layout
		 */
		public FrameLayout initLayout() {
			// Pixel sizes from dip: on a screen with density 2.0, the 30 dip side margin becomes
			// 60 px and the 40 dip title row becomes 80 px.
			Resources res = context.getResources();
			int buttonMarginLit = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
					res.getDisplayMetrics());
			int titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
					res.getDisplayMetrics());
			DisplayMetrics dm = new DisplayMetrics();// dm就是你要的各种屏幕参数
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			// Full display size in pixels; only the height is used, to size the body.
			windowManager.getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			System.out.println("rentsl width" + width);
			System.out.println("rentsl height" + height);

			FrameLayout dialog_layout = new FrameLayout(context);
			dialog_layout.setClickable(true);
			dialog_layout.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

			LinearLayout main_layout = new LinearLayout(context);
			// set a white background
			main_layout.setBackgroundColor(Color.WHITE);
			main_layout.setGravity(Gravity.CENTER);
			main_layout.setOrientation(LinearLayout.VERTICAL);

			// set the main layout
			main_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			// add to FrameLayout
			dialog_layout.addView(main_layout);

			/**
			 * set a title
			 */
			TextView title = new TextView(context);
			// The title row has a fixed 40 dip height whatever title_size is.
			title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight));
			// set the title size and padding
			title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, title_size);
			title.setTextColor(Color.BLACK);
			title.setGravity(Gravity.CENTER);
			// Placeholder text that create always overwrites with the builder's title.
			title.setText(context.getResources().getString(R.string.tips01));

			main_layout.addView(title);
			t_title = title;

			// set a line
			View line1 = new View(context);
			// A view 1 px tall, used as a divider line.
			LinearLayout.LayoutParams line1_layoutparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);

			line1.setLayoutParams(line1_layoutparam);
			line1.setBackgroundColor(Color.parseColor("#E4E4E4"));
			main_layout.addView(line1);

			// set a message/view area
			ScrollView l_dialogMessage = new ScrollView(context);
			// The body height is fixed at 60 percent of the screen height, rounded down, whatever
			// the message length; a 1920 px screen gives 1152 px, and longer text scrolls.
			l_dialogMessage.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, (int)Math.floor(height * 0.6)));
			main_layout.addView(l_dialogMessage);
			l_content = l_dialogMessage;

			/**
			 * set a content
			 */
			LinearLayout l_message_content = new LinearLayout(context);
			l_message_content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			l_message_content.setOrientation(LinearLayout.VERTICAL);

			// This LinearLayout is the ScrollView's single child and holds the message TextView.
			l_dialogMessage.addView(l_message_content);
			/**
			 * Message text area
			 */
			TextView message = new TextView(context);
			android.widget.LinearLayout.LayoutParams mesparam = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			// Side margins keep the message text 30 dip from each edge.
			mesparam.leftMargin = buttonMarginLit;
			mesparam.rightMargin = buttonMarginLit;
			message.setLayoutParams(mesparam);
			// set the message font
			message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, content_size);
			// add to the message layout

			l_message_content.addView(message);
			t_message = message;

			// set a line
			View line2 = new View(context);
			LinearLayout.LayoutParams line2_layoutparam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);

			line2.setLayoutParams(line2_layoutparam);
			line2.setBackgroundColor(Color.parseColor("#E4E4E4"));
			main_layout.addView(line2);

			// set Layout to contain 2 buttons
			LinearLayout l_buttonPanel = new LinearLayout(context);
			l_buttonPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			l_message_content.setOrientation(LinearLayout.HORIZONTAL);

			// add to the main layout
			main_layout.addView(l_buttonPanel);

			/**
			 * set OK/negative Button
			 */
			TextView l_negativeButton = new Button(context);

			// Both buttons have wrap width and weight 1.0, so the panel's spare width is split
			// evenly between them; the negative button is added first and sits on the left.
			android.widget.LinearLayout.LayoutParams negaparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, 1.0f);

			l_negativeButton.setLayoutParams(negaparam);
			l_negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			l_negativeButton.setTextColor(Color.BLACK);
			l_negativeButton.setGravity(Gravity.CENTER);
			// Placeholder text; create replaces it or hides the button.
			l_negativeButton.setText("ok");
			l_negativeButton.setClickable(true);
			l_negativeButton.setBackgroundColor(Color.WHITE);
			l_buttonPanel.addView(l_negativeButton);
			t_negativeTextView = l_negativeButton;

			/**
			 * set OK/positive Button
			 */
			TextView l_positiveButton = new Button(context);
			android.widget.LinearLayout.LayoutParams posiparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, 1.0f);

			l_positiveButton.setLayoutParams(posiparam);
			l_positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			l_positiveButton.setTextColor(Color.WHITE);
			l_positiveButton.setGravity(Gravity.CENTER);
			l_positiveButton.setText("ok");
			l_positiveButton.setClickable(true);
			// The positive button is drawn as the highlighted action, with white text on a
			// coloured fill.
			l_positiveButton.setBackgroundColor(Color.parseColor("#33a3dc"));
			l_buttonPanel.addView(l_positiveButton);
			t_positiveTextView = l_positiveButton;
			// Only the root is returned; create reaches the child views later through the t_* and
			// l_content fields.
			return dialog_layout;
		}
	}
}
