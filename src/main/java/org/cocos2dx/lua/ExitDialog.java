/*
 * Builds an Android dialog entirely in code: a white, 400dp-wide body holding a title, a divider,
 * a message area and two side-by-side buttons. Callers chain setters on ExitDialog.Builder and
 * then call create(). create() calls initLayout() to build a fresh view tree and store its key
 * views in builder fields, then fills those views from the stored settings. Those view fields are
 * set only by initLayout, so create() must run it before touching them. Button taps forward to the
 * caller's DialogInterface.OnClickListener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE,
 * and this code never dismisses the dialog itself.
 */
package org.cocos2dx.lua;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantarix.sdk.R;

public class ExitDialog extends Dialog {


    /**
     * requestWindowFeature has to run before any content is added to the window, and create() adds
     * content only after constructing the dialog.
     */
    public ExitDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    /**
     * Applies the given theme style but, unlike the one-argument constructor, does not request
     * FEATURE_NO_TITLE; create() uses the one-argument constructor.
     */
    public ExitDialog(Context context, int themeResId) {
        // style id
        super(context, themeResId);
    }

    /**
     * Stores text, content and listeners through setters that each return this, so calls can be
     * chained; no view exists until create() runs.
     */
    public static class Builder {
        private Context context;
        /**
         * create() gives message precedence over contentView, and the custom view is inserted only
         * when message is null.
         */
        private String message;
        private String title;
        /**
         * A null button text hides that button. A text with a null listener leaves the button
         * visible, but this builder attaches no click handler to it.
         */
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

       /**
        * These hold views made by initLayout(); they are null until it runs, and each create()
        * call replaces them, so they always refer to the most recently built dialog.
        */
       private TextView t_message;
       private TextView t_title;
       private TextView t_positiveTextView;
       private TextView t_negativeTextView;
       private LinearLayout l_content;
        public Builder(Context context) {
            this.context = context;
        }
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        /**
         * The resource overloads cast the CharSequence from context.getText to String, so a
         * resource with styled text returns a non-String CharSequence and the cast throws
         * ClassCastException.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Example: with only setMessage("Quit?") and setPositiveButton("Yes", l), the message view
         * shows "Quit?" and the negative button is GONE, so the positive button's weight of 1
         * fills the footer; tapping Yes calls l.onClick(dialog, BUTTON_POSITIVE).
         */
        public ExitDialog create() {
            // The dialog is final so the anonymous click listeners below can capture it and hand
            // it to the caller's listeners.
            final ExitDialog dialog = new ExitDialog(context);
            FrameLayout layout = initLayout();
            dialog.addContentView(layout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // This overwrites the default text that initLayout put in the title from
            // R.string.tips01.
            t_title.setText(title);
            if (positiveButtonText != null) {
                // set the confirm button
                t_positiveTextView.setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    t_positiveTextView
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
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

                    t_negativeTextView
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener
                                            .onClick(
                                                    dialog,
                                                    DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {

                t_negativeTextView.setVisibility(View.GONE);
            }

            // When message is set, contentView is ignored. Otherwise a contentView replaces the
            // default message TextView, because l_content is cleared first. When both are null,
            // the message view keeps its default R.string.tips01 text.
            if (message != null) {
                t_message.setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                l_content.removeAllViews();
                // The inserted view is asked to match l_content, which itself wraps its height
                // around its children.
                l_content.addView(contentView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Each call creates a new tree of root frame, body, title, divider, content area and
         * footer with two buttons, and overwrites the builder's view fields. All sizes are dp
         * values converted with the display density; at density 2.0, d10 is 20 px, d50 is 100 px,
         * d60 is 120 px and the body is 800 px wide.
         */
        public FrameLayout initLayout(){

            Resources r = context.getResources();

            // applyDimension returns a float and the int cast truncates it; at density 1.33, 10dp
            // gives 13.3, which becomes 13 px.
            int d10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics());
            int d50 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
            int d60 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());
            int dialogWidth= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400, r.getDisplayMetrics());
            FrameLayout fl_root = new FrameLayout(context);
            // A clickable root consumes the touch events that reach it instead of letting them
            // fall through.
            fl_root.setClickable(true);
            fl_root.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

            LinearLayout l_body=new LinearLayout(context);
            l_body.setBackgroundColor(Color.WHITE);
            l_body.setGravity(Gravity.CENTER);
            l_body.setOrientation(LinearLayout.VERTICAL);
            // The body has a fixed 400dp width rather than matching the window, and its height
            // wraps its children.
            l_body.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth,LayoutParams.WRAP_CONTENT));
            fl_root.addView(l_body);
            //title
            TextView textView=new TextView(context);
            textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,d50));
            textView.setTextSize(20);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);

            textView.setText(context.getResources().getString(R.string.tips01));
            l_body.addView(textView);
            // create() later replaces this default title text through t_title.
            t_title = textView;

            View v_line=new View(context);
            // The divider is d10/10, using integer division, and at least 1 px. At density 2.0 that
            // is 20/10 = 2 px; at 0.75, d10 = 7 and 7/10 = 0, so it is kept at 1 px.
            v_line.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, d10/10)));
            v_line.setBackgroundColor(Color.parseColor("#E4E4E4"));
            l_body.addView(v_line);

            //content
            LinearLayout l_content=new LinearLayout(context);
            l_content.setGravity(Gravity.CENTER);
            l_body.setBackgroundColor(Color.WHITE);
            l_content.setOrientation(LinearLayout.VERTICAL);
            l_content.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
            l_body.addView(l_content);
            this.l_content=l_content;

            TextView m_textView=new TextView(context);
            // The message view has a fixed 50dp height with 10dp margins on every side.
            LinearLayout.LayoutParams m_params=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,d50);
            m_params.setMargins(d10,d10,d10,d10);
            m_textView.setLayoutParams(m_params);
            m_textView.setTextSize(20);
            m_textView.setTextColor(Color.parseColor("#b8b8b8"));
            m_textView.setGravity(Gravity.CENTER);

            m_textView.setText(context.getResources().getString(R.string.tips01));
            l_content.addView(m_textView);
            t_message = m_textView;



            // The footer is a fixed 60dp high and lays the two buttons out horizontally.
            LinearLayout l_footer=new LinearLayout(context);
            l_footer.setBackgroundColor(Color.WHITE);
            l_footer.setGravity(Gravity.BOTTOM);
            l_footer.setOrientation(LinearLayout.HORIZONTAL);
            l_footer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,d60));
            l_body.addView(l_footer);

            Button positiveButton=new Button(context);

            // Width 0 with weight 1 splits the footer width equally between the visible buttons.
            // The margins are half of d10 on top and d10 elsewhere, so at density 2.0 that is 10
            // px on top and 20 px on the other sides.
            LinearLayout.LayoutParams positiveParams=new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,1);
            positiveParams.leftMargin=d10;
            positiveParams.topMargin= d10/2;
            positiveParams.rightMargin= d10;
            positiveParams.bottomMargin= d10;

            positiveButton.setLayoutParams(positiveParams);

            positiveButton.setTextSize(16);
            positiveButton.setTextColor(Color.WHITE);
            positiveButton.setGravity(Gravity.CENTER);
            // create() sets the text again from positiveButtonText, or hides the button when that
            // is null.
            positiveButton.setText("ok");
            positiveButton.setClickable(true);
            positiveButton.setBackgroundColor(Color.RED);

            GradientDrawable positiveBackground = new GradientDrawable();
            positiveBackground.setShape(GradientDrawable.RECTANGLE);
            // setCornerRadius takes pixels, so this 30 px radius is not scaled by display density;
            // this drawable replaces the plain red background set above.
            positiveBackground.setCornerRadius(30);
            positiveBackground.setColor(Color.RED);

            positiveButton.setBackground(positiveBackground);
            // This clips the button's drawing to the outline of its background, here the rounded
            // rectangle.
            positiveButton.setClipToOutline(true);

            l_footer.addView(positiveButton);
            t_positiveTextView = positiveButton;

            Button negativeButton=new Button(context);
            LinearLayout.LayoutParams negativeParams=new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,1);
            negativeParams.leftMargin=d10;
            negativeParams.topMargin= d10/2;
            negativeParams.rightMargin= d10;
            negativeParams.bottomMargin= d10;
            negativeButton.setLayoutParams(negativeParams);
            negativeButton.setTextSize(16);
            negativeButton.setTextColor(Color.WHITE);
            negativeButton.setGravity(Gravity.CENTER);
            // create() sets this text again from negativeButtonText, or hides the button when that
            // is null.
            negativeButton.setText("ok");
            negativeButton.setClickable(true);

            GradientDrawable negativeBackground = new GradientDrawable();
            negativeBackground.setShape(GradientDrawable.RECTANGLE);
            negativeBackground.setCornerRadius(30);
            // This uses the same 30 px rounded shape as the positive button, but in a blue fill.
            negativeBackground.setColor(Color.parseColor("#33a3dc"));
            negativeButton.setBackground(negativeBackground);
            negativeButton.setClipToOutline(true);

            l_footer.addView(negativeButton);
            t_negativeTextView = negativeButton;

            return fl_root;
        }


    }
}
