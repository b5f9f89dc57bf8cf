/*
 * A dialog with no title bar and a transparent window background that shows a thank-you and rating
 * prompt with yes and no choices. Tapping either choice reports it to the listener field and then
 * dismisses the dialog. Neither click handler checks for null, so the listener must be assigned
 * before the user can tap.
 */
package com.syralio.free.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.learnapp.learnkorean.R;

public final class ExitDialog extends Dialog {

    /**
     * No constructor argument or setter fills this; it has package visibility, so code in the same
     * package has to assign it before the dialog is used.
     */
    ExitListener listener;
    private TextView titleView;
    private TextView yesView;
    private TextView noView;

    public ExitDialog(Context context) {
        super(context);
    }

    public interface ExitListener {
        public void onYes();
        public void onNo();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android refuses window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping outside cancels the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.exit_dialog);

        titleView = (TextView) findViewById(R.id.alarm_note_title);
        titleView.setText("Thanks for learning!\n" + "Please vote 5*, if you like Learn Korean Basic!");
        yesView = (TextView) findViewById(R.id.tvYes);
        noView = (TextView) findViewById(R.id.tvNo);

        yesView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onYes();
                dismiss();
            }
        });

        noView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onNo();
                dismiss();
            }
        });
    }
}
