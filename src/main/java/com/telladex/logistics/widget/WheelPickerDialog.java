/*
 * Builds and at once shows a dialog with two wheels, one of recent dates and one of day periods,
 * from its constructor. The confirm button dismisses it and passes the selected date and period,
 * joined by a space, to the listener; cancel and outside taps only dismiss.
 */
package com.telladex.logistics.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telladex.logistics.R;
import com.telladex.logistics.util.CalendarUtils;

import java.util.Arrays;

public class WheelPickerDialog implements View.OnClickListener{
  /**
   * Items of the time wheel, in display order.
   */
  public static final String[] PERIOD_LABELS = {"不确定", "上午", "中午", "下午", "晚上"};

  private Dialog dialog;
  private Context context;
  private WheelView dateWheel;
  private WheelView timeWheel;

  private OnDateTimeSelectedListener listener;

  /**
   * The dialog is already showing when setOnSelectedListener can be called; the listener is only
   * read when confirm is tapped.
   */
  public WheelPickerDialog(Context context) {
    this.context = context;
    initView();
    show();
  }

  private void show() {
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
  }

  private void initView() {
    dialog = new Dialog(context, R.style.DialogList);
    dialog.setContentView(R.layout.dlg_wheel_view);

    Button btnSure = (Button) dialog.findViewById(R.id.dlg_btn_sure);
    Button btnCancel = (Button) dialog.findViewById(R.id.dlg_btn_cancel);
    btnSure.setOnClickListener(this);
    btnCancel.setOnClickListener(this);

    TextView title = (TextView) dialog.findViewById(R.id.dlg_txv_title);
    title.setText(R.string.tv_lost_found_selected_contact_title);

    dateWheel = (WheelView) dialog.findViewById(R.id.date);
    timeWheel = (WheelView) dialog.findViewById(R.id.time);
    timeWheel.setItems(Arrays.asList(PERIOD_LABELS));
    dateWheel.setItems(CalendarUtils.getRecentDates(31));
    // Selects index 30, the last entry when the list holds 31 dates.
    dateWheel.setSeletion(30);
  }

  public void setOnSelectedListener(OnDateTimeSelectedListener listener) {
    this.listener = listener;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.dlg_btn_cancel:
        dialog.dismiss();
        break;
      case R.id.dlg_btn_sure:
        // Dismisses before notifying, so the listener runs with the dialog already closed.
        dialog.dismiss();
        if (listener != null) {
          listener.onSelected(getSelectedText());
        }
        break;
    }
  }

  private String getSelectedText() {
    return dateWheel.getSeletedItem() + " " + timeWheel.getSeletedItem();
  }

  public interface OnDateTimeSelectedListener {
    void onSelected(String text);
  }

}
