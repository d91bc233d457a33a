/*
 * Builds and shows a modal yes/no confirmation dialog entirely in code, with an HTML-formatted
 * title above a row holding a cancel button and an OK button. The caller's Handler hears the
 * outcome: an OK press calls clickOK and then dismisses, while the cancel button or back key
 * cancels the dialog, which calls clickCancel. The handler may be null, in which case the dialog
 * just closes.
 */
package vn.melvetro.android.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {

    /**
     * May be null; each callback below checks it before use.
     */
    private final Handler handler;

    /**
     * Callbacks for the outcome: clickOK before the dialog is dismissed on OK, clickCancel from
     * the cancel listener.
     */
    public interface Handler {
        public void clickOK();
        public void clickCancel();
    }

    public ConfirmDialog(Context context, final String title, Handler handler) {
        // The translucent, title-less theme leaves only the grey container visible, with no window
        // title bar.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.handler = handler;
        LinearLayout.LayoutParams layoutParams;
        RelativeLayout.LayoutParams wrapLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        wrapLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        RelativeLayout container = new RelativeLayout(getContext());

        container.setGravity(Gravity.CENTER);
        container.setBackgroundColor(Color.parseColor("#efefef"));
        setContentView(container, wrapLayoutParams);
        layoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Vertical column that stacks the title row above the button row.
        final LinearLayout contentView = new LinearLayout(getContext());
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
        container.addView(contentView, layoutParams);
        
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not density-scaled: 50 above the title and 10 on each side.
        layoutParams.topMargin = 50;
        layoutParams.leftMargin = 10;
        layoutParams.rightMargin = 10;
        
        
        LinearLayout titleRow = new LinearLayout(getContext());
        titleRow.setGravity(Gravity.CENTER_HORIZONTAL);
        contentView.addView(titleRow, layoutParams);

        TextView titleText = new TextView(context);
        layoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title is parsed as HTML, so tags in it are shown as styled text rather than printed
        // literally.
        titleText.setText(Html.fromHtml(title), TextView.BufferType.SPANNABLE);
        titleRow.addView(titleText, layoutParams);


        layoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Leaves a 100-pixel gap between the title and the buttons and 20 pixels below them.
        layoutParams.topMargin = 100;
        layoutParams.bottomMargin = 20;
        
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentView.addView(linearLayout, layoutParams);
        
        Button cancelButton = new Button(context);
        cancelButton.setText("Bỏ qua");
        
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // Uses cancel() rather than dismiss() so the cancel listener runs and the handler
                // gets clickCancel before the dialog closes.
                cancel();
            }
        });
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(cancelButton, layoutParams);
        
        Button okButton = new Button(context);
        okButton.setText("Đồng ý");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callback to after clicking ok
                try {
                    // Any exception from clickOK is caught, so dismiss() below still runs whether
                    // the handler returns or throws.
                    if (handler != null) {handler.clickOK();}
                } catch (Exception ex) {}
                dismiss();
            }
        });
        
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 50-pixel left margin separates the OK button from the cancel button.
        layoutParams.leftMargin = 50;
        
        linearLayout.addView(okButton, layoutParams);

        // The cancel button and the back key both cancel the dialog, which tells the handler.
        setCancelable(true);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Runs only on cancel; the OK path calls dismiss(), not cancel(), so an OK press
                // never also reports clickCancel.
                if (handler != null) {handler.clickCancel();}
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
