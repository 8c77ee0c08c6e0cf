/*
 * Date helpers built on java.util.Calendar that take and produce one-based months.
 */
package com.telladex.logistics.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtils {

    /**
     * Moves the passed calendar to the first day of the given month as a side effect; month 2 of a
     * leap year returns 29.
     */
    public static int getMaxDayOfMonth(int year, int month, Calendar calendar){
        // Reset the day first so a day like the 31st cannot roll the month over.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1); // Note: zero based!
        return calendar.getActualMaximum( Calendar.DAY_OF_MONTH );
    }

    /**
     * Walks back from today one day at a time and inserts each date at the front, so the list runs
     * oldest first and ends with today. Dates are unpadded year-month-day strings. From the 1st of
     * month 3 with days 3 in a non-leap year, the result is Y-2-27, Y-2-28, Y-3-1. A days value of
     * zero or less gives an empty list.
     */
    public static List<String> getRecentDates(int days){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);


        List<String> days_ago = new ArrayList<>();
        for(int i=0; i<days; i++){
            if(day <= 0){
                month--;
                if(month <= 0){
                    month = 12;
                    year--;
                }
                day = getMaxDayOfMonth(year, month ,calendar);
            }
            days_ago.add(0,year+"-"+month+"-"+day);
            day--;
        }
        return days_ago;
    }

}
