/*
 * Shows a date picker in a dialog, starting on today's date, and tracks the chosen year, month and
 * day as the user scrolls. Tapping tv_save hands the date to OnBirthSelectListener as a
 * zero-padded year-month-day string, then closes the dialog. The picker's listener and the save
 * button share the years, months and days fields, which always hold a 1-based month.
 */
package com.ixrivex.forest.view;

import androidx.appcompat.app.AppCompatDialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixrivex.forest.R;

import java.util.Calendar;

public class DataPickerDialog extends AppCompatDialog {

    public Context mContext;
    public DatePicker mDataPicker;
    public TextView tvSave;
    public View view;

    public int years;
    public int months;
    public int days;

    public OnBirthSelectListener onBirthSelectListener;

    public DataPickerDialog(Context context) {
        super(context, R.style.mdialog);
        mContext = context;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(mContext).inflate(R.layout.view_data_picker, null);
        mDataPicker = view.findViewById(R.id.date_picker);
        tvSave = view.findViewById(R.id.tv_save);

        Calendar calendar = Calendar.getInstance();
        years = calendar.get(Calendar.YEAR);
        // months holds the 1-based month; the picker expects it 0-based
        months = calendar.get(Calendar.MONTH) + 1;
        days = calendar.get(Calendar.DAY_OF_MONTH);
        mDataPicker.init(years, months - 1, days, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                DataPickerDialog.this.years = year;
                // The picker reports months 0-based, so one is added to keep the same 1-based
                // convention as the initial value.
                DataPickerDialog.this.months = monthOfYear+1;
                DataPickerDialog.this.days = dayOfMonth;
            }
        });



        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the dialog still closes and the choice is discarded.
                if(onBirthSelectListener != null) onBirthSelectListener.onSelect(getBirth(years, months, days));
                DataPickerDialog.this.dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * Pads the month and day to two digits but leaves the year unpadded: month 3 and day 7 become
     * "03" and "07", while 12 and 25 stay as they are.
     */
    private String getBirth(int year, int month, int day){
        String monthStr = month < 10 ? "0"+month:String.valueOf(month);
        String dayStr = day < 10 ? "0"+day : String.valueOf(day);

        return year+"-"+monthStr+"-"+dayStr;
    }

    public void setOnBirthSelectListener(OnBirthSelectListener l){
        this.onBirthSelectListener = l;
    }

    public interface OnBirthSelectListener{
        void onSelect(String birth);
    }
}
